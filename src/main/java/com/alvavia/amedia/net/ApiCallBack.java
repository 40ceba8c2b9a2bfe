/*
 * Callback pair for one request; requestCode tells apart several requests that share the same
 * receiver.
 */
package com.alvavia.amedia.net;

/**
 * 接口回调。requestCode 是发起请求时给的请求码；code 为 HTTP 状态码，0 表示没有收到应答（无网络、超时）。
 */
public interface ApiCallBack<T> {

    void success(int requestCode, T response);

    void failure(int requestCode, int code, Throwable ex);
}
