/*
 * Sets up process-wide state at application start. A static block registers default
 * SmartRefreshLayout header and footer builders. onCreate publishes the instance in app, installs
 * a fastjson-backed JsonParser on ApiClient, and then starts the Hyphenate chat SDK and the Baidu
 * map SDK. The chat setup keeps a listener that, on each disconnect, logs back in with credentials
 * read from SharedPreferenceUtil. handleSSLHandshake is a static helper that resets the default
 * HTTPS socket factory to one built on the platform trust store.
 */
package com.alvavia.amedia.app;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.mivatec.mivatecUtil.http.api.ApiClient;
import com.mivatec.mivatecUtil.http.api.JsonParser;
import com.mivatec.mivatecUtil.http.api.TypeInfo;
import com.mivatec.lororboot.MivatecApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.alvavia.amedia.R;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class APP extends MivatecApplication {
    /**
     * Null until onCreate assigns it; initEaseIm and initBaidu pass it to their SDKs, so they must
     * run after that assignment.
     */
    public static APP app;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs for each layout that gets no explicit header: it colours the layout with
            // app_color on white, then hands back the header view.
            layout.setPrimaryColorsId(R.color.app_color, android.R.color.white); //全局设置主题颜色
            return new ClassicsHeader(context); //指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        //设置json解析方式
        ApiClient.setJsonParser(new JsonParser() {
            @Override
            public Object jsonToObject(String json, TypeInfo typeInfo) {
                // Checks run in order. Raw JSONObject and JSONArray come back untyped. A list type
                // parses each element as typeClass. Anything else binds to typeClass directly.
                Class typeClass = typeInfo.getTypeClass();
                if (typeClass == JSONObject.class) {
                    return JSON.parseObject(json);
                }
                if (typeClass == JSONArray.class) {
                    return JSON.parseArray(json);
                }
                // Example: with isList true and typeClass Order, the text "[{...},{...}]" becomes
                // a List of two Order objects; the element class comes from typeClass, not from
                // the JSON.
                if (typeInfo.isList()) {
                    return JSON.parseArray(json, typeClass);
                }
                return JSON.parseObject(json, typeClass);
            }

            @Override
            public String objectToJson(Object object) {
                // Uses fastjson's default settings, which read values through public getters, so a
                // getter that rewrites its field (such as the image URL getters in the bean
                // classes) changes what is written.
                return JSON.toJSONString(object);
            }
        });
        initEaseIm();
        initBaidu();
    }

    private void initEaseIm() {
        // Captured by the connection listener; the flag and credentials are read at each
        // disconnect, not now, so a later login or logout changes what the listener does.
        final SharedPreferenceUtil util = new SharedPreferenceUtil(app);
        //初始化
        EMOptions options = new EMOptions();
        // 添加好友时需要验证
        options.setAcceptInvitationAlways(false);
        //设置是否自动上传消息附件
        options.setAutoTransferMessageAttachments(true);
        //设置是否自动下载缩略图
        options.setAutoDownloadThumbnail(true);
        //设置是否自动登录
        options.setAutoLogin(false);
        // The same options object also goes to EaseIM.init below; debug mode and the reconnect
        // listener are set up only when that call returns true.
        EMClient.getInstance().init(app, options);
        //初始化SDK
        if (EaseIM.getInstance().init(app, options)){
            EMClient.getInstance().setDebugMode(false);
            EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
                @Override
                public void onDisconnected(int errorCode) {
                    //断线后若仍处于登录状态则重新登录
                    if (util.getBoolean("isLogin", false)) {
                        // Starts a new thread for each disconnect; a missing stored user id or
                        // password is passed as an empty string.
                        new Thread(() -> EMClient.getInstance().login(util.getString("imUserId", ""), util.getString("imUserPwd", ""), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                Log.e("启动app", "环信登录成功");
                            }

                            @Override
                            public void onError(int code, String error) {

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        })).start();
                    }
                }

                @Override
                public void onConnected() {

                }
            });
        }
    }

    @Override
    protected Class<?> getIdClass() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so classes in secondary dex files are
        // loadable by the time onCreate runs.
        MultiDex.install(APP.this);
    }

    /**
     * 使用系统默认的https证书验证
     */
    public static void handleSSLHandshake() {
        // A null KeyStore makes the factory use the platform's default trust anchors, and the
        // resulting TLS context becomes the default for HttpsURLConnection instances created
        // afterwards. Any exception is discarded, which leaves the previous default factory in
        // place.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
        }
    }

    private void initBaidu(){
        // Initialise first, then select BD09LL, Baidu's latitude/longitude coordinate system, as
        // the type the SDK uses for coordinates.
        SDKInitializer.initialize(app);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
}
