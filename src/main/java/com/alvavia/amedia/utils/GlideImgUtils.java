/*
 * Image helpers built on the easeui utility class. The two Glide loaders fall back to the logo.
 * uploadNumInspect gives a count for the picture picker. savePicture downloads a bitmap through
 * Glide on a worker thread, passes it to writeToPictures to be written as JPEG, and reports the
 * result with CentralToastUtil toasts.
 */
package com.alvavia.amedia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alvavia.amedia.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's image helpers. GlideImgHeadUtils (default head image) comes from the easeui class this
 * one builds on; the app adds plain and rounded loading, saving to the gallery and the
 * remaining-upload count.
 */
public class GlideImgUtils extends com.hyphenate.easeui.utils.GlideImgUtils {

    /**
     * 加载网络（或本地路径）图片，失败或为空时显示logo
     */
    public static void GlideImgUtils(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_logo)
                .error(R.drawable.ic_logo)
                .fallback(R.drawable.ic_logo);
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆角图片，radius单位为dp
     */
    public static void GlideImgCircularUtils(Context context, String url, ImageView imageView, int radius) {
        // Converts dp to px, rounding to the nearest pixel: 8 dp at density 2.75 gives 22.5, which
        // becomes 22. The value is kept at least 1 px because RoundedCorners rejects a radius of
        // 0.
        int px = Math.max(1, (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f));
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(px))
                .error(R.drawable.ic_logo)
                .fallback(R.drawable.ic_logo);
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? null : url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 还能选择几张图片：max减去已有的数量，至少为1（选择器不接受0）
     */
    public static int uploadNumInspect(int max, int current) {
        // For example, max 9 and current 9 give 1, not 0; a current count above max also gives 1.
        return Math.max(1, max - current);
    }

    /**
     * 下载图片并保存到本地图片目录，在子线程中完成，结果用toast提示
     */
    public static void savePicture(Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            CentralToastUtil.error("图片地址为空");
            return;
        }
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                // submit().get() blocks until the download ends, which is why this runs on its own
                // thread; any failure, including a missing directory, lands in the catch.
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                String name = "IMG_" + System.currentTimeMillis() + ".jpg";
                writeToPictures(app, bitmap, name);
                // CentralToastUtil posts to the main thread itself, so calling it from this worker
                // thread is allowed.
                CentralToastUtil.info("图片已保存");
            } catch (Exception e) {
                e.printStackTrace();
                CentralToastUtil.error("图片保存失败");
            }
        }).start();
    }

    /**
     * 写入应用的图片目录（外部存储不可用时用内部目录），再通知媒体库扫描
     */
    private static void writeToPictures(Context context, Bitmap bitmap, String name) throws Exception {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        // mkdirs is only tried when the directory is missing; a false result stops the save
        // through the exception.
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("no pictures dir");
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The scan makes the new file visible to the media library; no completion callback is
        // needed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }
}
