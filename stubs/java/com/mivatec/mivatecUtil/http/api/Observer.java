/**
 * Stand-in for the in-house HTTP client's Observer. Both methods run on the main thread.
 */
package com.mivatec.mivatecUtil.http.api;

public interface Observer<T> {

    void success(T t);

    /**
     * @param code the HTTP status, or 0 when no answer came (no connection, timeout)
     */
    void failed(int code, Throwable ex);
}
