/*
 * Offers one shared instance with two small helpers: getTime formats the current moment with a
 * caller's pattern, and getTimeSub cuts a server timestamp down to its date.
 */
package com.alvavia.amedia.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    private static final DateUtil instance = new DateUtil();

    private DateUtil() {
    }

    public static DateUtil getInstance() {
        return instance;
    }

    /**
     * 按pattern格式化当前时间，例如"yyyy-MM-dd"、"MM月dd日EEEE"（EEEE为星期几）
     */
    public String getTime(String pattern) {
        // A new SimpleDateFormat is made on every call because the class is not thread-safe;
        // Locale.CHINA makes EEEE produce Chinese weekday names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 截取服务器时间"yyyy-MM-dd HH:mm:ss"的日期部分"yyyy-MM-dd"；null返回空串，更短的原样返回
     */
    public String getTimeSub(String time) {
        if (TextUtils.isEmpty(time)) return "";
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
