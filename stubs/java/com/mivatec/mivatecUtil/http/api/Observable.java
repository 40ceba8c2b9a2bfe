/**
 * Stand-in for the in-house HTTP client's Observable: one service call. Every subscribe sends the
 * request again on a background thread and answers on the main thread: success(body), or
 * failed(httpCode, ex) for a non-2xx status, or failed(0, ex) when no answer came. After cancel()
 * nothing more is delivered.
 */
package com.mivatec.mivatecUtil.http.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Observable<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "api-request");
        thread.setDaemon(true);
        return thread;
    });

    private final ApiRequest request;
    private final TypeInfo typeInfo;
    private volatile boolean cancelled;
    private ObservableManager manager;

    Observable(ApiRequest request, TypeInfo typeInfo) {
        this.request = request;
        this.typeInfo = typeInfo;
    }

    /** Registers this call with the manager; it is unregistered when an answer is delivered. */
    public Observable<T> manage(ObservableManager manager) {
        this.manager = manager;
        if (manager != null)
            manager.registerObservable(this);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void subscribe(final Observer<T> observer) {
        if (cancelled)
            return;
        EXECUTOR.execute(() -> {
            Object result = null;
            Throwable error = null;
            int code = 0;
            try {
                String body = request.call();
                result = typeInfo == null ? body : ApiClient.getJsonParser().jsonToObject(body, typeInfo);
            } catch (ApiRequest.HttpException e) {
                code = e.getCode();
                error = e;
            } catch (Throwable e) {
                error = e;
            }
            final Object value = result;
            final Throwable ex = error;
            final int httpCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cancelled)
                    return;
                if (manager != null)
                    manager.unRegisterObservable(Observable.this);
                if (ex == null)
                    observer.success((T) value);
                else
                    observer.failed(httpCode, ex);
            });
        });
    }

    /** Stops delivery; the manager's own list is left to the manager (it may be iterating it). */
    public void cancel() {
        cancelled = true;
    }
}
