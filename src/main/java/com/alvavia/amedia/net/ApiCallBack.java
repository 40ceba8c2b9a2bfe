package com.alvavia.amedia.net;

/**
 * 接口回调。what 是发起请求时给的请求码；code 为 HTTP 状态码，0 表示没有收到应答（无网络、超时）。
 */
public interface ApiCallBack<T> {

    void success(int what, T response);

    void failure(int what, int code, Throwable ex);
}
