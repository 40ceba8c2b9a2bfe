/**
 * Stand-in for the in-house async helper: doBack runs on a background thread, then result gets
 * its return value (null if doBack threw) on the main thread.
 */
package com.mivatec.mivatecUtil.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "AsyncUtil");
        thread.setDaemon(true);
        return thread;
    });

    public interface Excute<T> {
        T doBack();

        void result(T result);
    }

    public static <T> void excute(Excute<T> excute) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                result = excute.doBack();
            } catch (RuntimeException e) {
                // A failed job still reports, with null, so the caller can recover.
                e.printStackTrace();
            }
            T value = result;
            main.post(() -> excute.result(value));
        });
    }
}
