package com.alvavia.amedia.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps the open activities: a stack (added in onCreate, removed in onDestroy) and a registry by
 * class. closeActivity() and removeAllActivity() finish everything that is still open.
 */
public class ActivityTaskManeger {

    private static volatile ActivityTaskManeger instance;
    /**
     * The latest activity of each class. Weak, so a destroyed activity is never kept alive here.
     */
    private static final Map<Class<?>, WeakReference<Activity>> activityMap = new LinkedHashMap<>();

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
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈（不结束它）
     */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
        synchronized (activityMap) {
            WeakReference<Activity> ref = activityMap.get(activity == null ? null : activity.getClass());
            if (ref != null && ref.get() == activity) {
                activityMap.remove(activity.getClass());
            }
        }
    }

    /**
     * 退出应用：结束所有打开的页面
     */
    public void closeActivity() {
        removeAllActivity();
    }

    /**
     * 按类登记页面
     */
    public static void addActivity(Activity activity, Class<?> clazz) {
        synchronized (activityMap) {
            activityMap.put(clazz, new WeakReference<>(activity));
        }
    }

    /**
     * 结束所有页面（栈中的和按类登记的）
     */
    public static void removeAllActivity() {
        List<Activity> all = new ArrayList<>();
        ActivityTaskManeger manager = getInstance();
        synchronized (manager) {
            all.addAll(manager.activityStack);
            manager.activityStack.clear();
        }
        synchronized (activityMap) {
            for (WeakReference<Activity> ref : activityMap.values()) {
                Activity activity = ref.get();
                if (activity != null && !all.contains(activity)) all.add(activity);
            }
            activityMap.clear();
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
