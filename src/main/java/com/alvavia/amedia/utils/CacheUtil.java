/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * up both trees through folderSize, then turns the byte count into text with formatSize and round.
 * clearAllCache walks the same two directories with deleteContents, so the roots themselves stay
 * in place.
 */
package com.alvavia.amedia.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部缓存目录和外部缓存目录）的大小与清理
 */
public class CacheUtil {

    /**
     * 缓存总大小，例如"0K"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // then counts it as zero.
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 删除两个缓存目录里的所有内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error; the directory is then left as it is.
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete only removes empty directories; a
            // failed delete is ignored and the walk goes on.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long size) {
        double kb = size / 1024d;
        // Below 1024 bytes the text is always "0K"; 1536 bytes gives kb 1.5 and so "1.50KB".
        if (kb < 1) return "0K";
        double mb = kb / 1024d;
        if (mb < 1) return round(kb) + "KB";
        double gb = mb / 1024d;
        if (gb < 1) return round(mb) + "MB";
        return round(gb) + "GB";
    }

    private static String round(double value) {
        // Rounds to two decimals, half up; toPlainString keeps trailing zeros, so 3.2 prints as
        // "3.20".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
