/**
 * Stand-in for the IM SDK's EMCallBack: the result of an asynchronous call such as login or logout.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
