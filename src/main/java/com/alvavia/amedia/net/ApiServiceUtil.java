package com.alvavia.amedia.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivatec.mivatecUtil.http.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建接口代理。登录后保存的 token（"amediaVip" 配置文件，键 "token"）在每次请求时重新读取，
 * 非空时作为请求头 Authorization 发送。
 */
public class ApiServiceUtil {

    public static ApiService getApiService(Context context) {
        final Context appContext = context == null ? null : context.getApplicationContext();
        return ApiClient.create(ApiService.class, Constans.HTTP, () -> {
            Map<String, String> headers = new HashMap<>();
            if (appContext != null) {
                SharedPreferences sp = appContext.getSharedPreferences("amediaVip", Context.MODE_PRIVATE);
                String token = sp.getString("token", "");
                if (!TextUtils.isEmpty(token))
                    headers.put("Authorization", token);
            }
            return headers;
        });
    }
}
