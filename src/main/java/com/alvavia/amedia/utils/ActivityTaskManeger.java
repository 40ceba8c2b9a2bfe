/*
 * Process-wide singleton registry of activities: every method goes through the one lazily created
 * instance, and the stack is guarded by that instance's monitor, which removeAllActivity also
 * locks.
 */
package com.alvavia.amedia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the open activities in a stack (added in onCreate, removed in onDestroy).
 * closeActivity() and removeAllActivity() finish everything that is still open.
 */
public class ActivityTaskManeger {

    /**
     * Declared volatile so the double-checked lock in getInstance never hands out a partly built
     * object.
     */
    private static volatile ActivityTaskManeger instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityTaskManeger() {
    }

    public static ActivityTaskManeger getInstance() {
        if (instance == null) {
            synchronized (ActivityTaskManeger.class) {
                if (instance == null) {
                    instance = new ActivityTaskManeger();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈
     */
    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are skipped, so registering the same activity twice leaves a single
        // entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈（不结束它）
     */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：结束所有打开的页面
     */
    public void closeActivity() {
        removeAllActivity();
    }

    /**
     * 按类登记页面：与addActivity(Activity)是同一个栈，已在栈中的不再加入
     */
    public static void addActivity(Activity activity, Class<?> clazz) {
        getInstance().addActivity(activity);
    }

    /**
     * 结束所有页面
     */
    public static void removeAllActivity() {
        List<Activity> all;
        ActivityTaskManeger manager = getInstance();
        synchronized (manager) {
            // Copying and clearing under the lock, then finishing outside it, keeps removeActivity
            // calls from onDestroy from changing the list being iterated.
            all = new ArrayList<>(manager.activityStack);
            manager.activityStack.clear();
        }
        for (Activity activity : all) {
            // Skips activities that are already finishing, so finish() is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
