/*
 * Shows centred toasts from any thread. error and info only choose the duration. show drops empty
 * text or a missing APP.app, then runs make directly on the main thread or posts it there through
 * the shared MAIN handler.
 */
package com.alvavia.amedia.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.alvavia.amedia.app.APP;

/**
 * Toasts shown in the middle of the screen through the application context. Safe to call from any
 * thread: the toast is posted to the main thread.
 */
public class CentralToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 错误提示（显示时间稍长）
     */
    public static void error(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * 普通提示
     */
    public static void info(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg) || APP.app == null) return;
        // A toast needs a looper thread, so work from other threads is posted to the main looper,
        // while main-thread callers skip the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            make(msg, duration);
        } else {
            MAIN.post(() -> make(msg, duration));
        }
    }

    private static void make(String msg, int duration) {
        Toast toast = Toast.makeText(APP.app, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
