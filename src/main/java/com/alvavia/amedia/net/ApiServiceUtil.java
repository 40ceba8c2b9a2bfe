/*
 * Builds an ApiService client for the base address Constans.HTTP, with a header callback that
 * reads the stored token again for every request.
 */
package com.alvavia.amedia.net;

import android.content.Context;
import android.text.TextUtils;

import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.mivatec.mivatecUtil.http.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建接口代理。登录后保存的 token（"amediaVip" 配置文件，键 "token"）在每次请求时重新读取，
 * 非空时作为请求头 Authorization 发送。
 */
public class ApiServiceUtil {

    public static ApiService getApiService(Context context) {
        // The application context keeps the SharedPreferenceUtil held by the header callback from
        // holding on to an activity.
        final SharedPreferenceUtil sp = new SharedPreferenceUtil(context.getApplicationContext());
        return ApiClient.create(ApiService.class, Constans.HTTP, () -> {
            Map<String, String> headers = new HashMap<>();
            String token = sp.getString("token", "");
            // An empty or missing token means no Authorization header at all, not an empty one.
            if (!TextUtils.isEmpty(token))
                headers.put("Authorization", token);
            return headers;
        });
    }
}
