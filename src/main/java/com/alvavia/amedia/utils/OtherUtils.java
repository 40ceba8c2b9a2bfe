/*
 * Groups unrelated helpers: the debug flag and version name from the package, dialer and
 * notification-settings intents, screen height, a typed-length counter for an EditText, and one
 * click throttle. None of them keeps state except preventRepeatClick, whose last accepted time is
 * shared by every caller in the process.
 */
package com.alvavia.amedia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

/**
 * 杂项工具
 */
public class OtherUtils {

    /**
     * 防重复点击，全局共用一个
     */
    public static final PreventRepeatClick preventRepeatClick = new PreventRepeatClick();

    /**
     * 备注输入框默认最多字数（输入框没设maxLength时）
     */
    private static final int DEFAULT_MAX_INPUT = 200;

    /**
     * 是否是debug包
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开拨号界面并填好号码（ACTION_DIAL，不需要拨打电话权限）
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 版本名，取不到时返回空串
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be missing from the package info; callers always get a string back.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 系统是否允许本应用发通知
     */
    public static boolean isOpenSystemNotificat(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统通知设置页
     */
    public static void gotoNotificationSetting(Activity activity) {
        Intent intent;
        // Android 8.0 added a per-app notification settings page; older systems open the app
        // details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * 备注字数提示：tv显示"已输入/最多"，最多取输入框的maxLength，没有则为200并加上这个限制
     */
    public static void showInputNum(final EditText editText, final TextView tv) {
        int max = -1;
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                // If several LengthFilters are set, the last one found gives the limit.
                max = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        if (max < 0) {
            max = DEFAULT_MAX_INPUT;
            // The new filter is appended to a copy, so filters already on the field are kept.
            InputFilter[] old = editText.getFilters();
            InputFilter[] filters = new InputFilter[old.length + 1];
            System.arraycopy(old, 0, filters, 0, old.length);
            filters[old.length] = new InputFilter.LengthFilter(max);
            editText.setFilters(filters);
        }
        final int limit = max;
        // The count is shown once now, so existing text is counted before any edit: 35 characters
        // with no maxLength prints "35/200".
        tv.setText(editText.length() + "/" + limit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tv.setText(s.length() + "/" + limit);
            }
        });
    }

    /**
     * isFastClick()返回true表示这次点击可以执行（距上次放行已超过间隔），返回false表示点得太快
     */
    public static class PreventRepeatClick {
        private static final long INTERVAL = 1000;
        /**
         * Starting at -INTERVAL lets the first click pass even while elapsedRealtime is still
         * under one second.
         */
        private long lastClickTime = -INTERVAL;

        public synchronized boolean isFastClick() {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so
            // changing the clock cannot block clicks.
            long now = SystemClock.elapsedRealtime();
            // For example, clicks at 5000, 5600 and 6000 ms return true, false and true; a refused
            // click does not move lastClickTime.
            if (now - lastClickTime >= INTERVAL) {
                lastClickTime = now;
                return true;
            }
            return false;
        }
    }
}
