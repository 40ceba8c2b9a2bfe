/*
 * Provides the shared base for screens. onCreate fixes portrait orientation, registers the screen
 * with ActivityTaskManeger, sets the subclass's getLayout(), binds views with ViewUtil.find, then
 * runs the initView and initData hooks in that order. Network calls go through apiCenter, which
 * sends each result to a per-call ApiCallBack or to the activity's own success and failure. Failed
 * requests, and requests made while offline, are kept in errorRequests and replayed when the user
 * taps a full-screen disconnect view laid over the content. Observables registered with the
 * activity are cancelled in onDestroy, and helpers cover the wait dialog, the title bar, login
 * checks and Gson conversion.
 */
package com.alvavia.amedia.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.http.api.Observable;
import com.mivatec.mivatecUtil.http.api.ObservableManager;
import com.mivatec.mivatecUtil.http.api.Observer;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.startable.MivatecActivity;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.ActivitySign;
import com.alvavia.amedia.dialog.ProgressViewDialog;
import com.alvavia.amedia.net.ApiCallBack;
import com.alvavia.amedia.net.ApiService;
import com.alvavia.amedia.net.ApiServiceUtil;
import com.alvavia.amedia.net.NetWorkUtil;
import com.alvavia.amedia.utils.ActivityTaskManeger;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends MivatecActivity implements ApiCallBack<String>, ObservableManager, View.OnClickListener {
    /**
     * Set to this in onCreate and used in onDestroy to take the screen off the task manager.
     */
    private BaseActivity mActivity;
    private ProgressViewDialog progressViewDialog;//等待框
    private ApiService apiService;
    private boolean lightStatus = false;
    private View disconnectView;//无网络界面

    /**
     * Requests kept in arrival order for replay. apiCenter adds one for each offline call and for
     * each failure, and the disconnect view's retry tap or close button empties the list.
     */
    private List<SaveRequest> errorRequests = new ArrayList<>();//无网络时请求存储
    /**
     * Observables added through registerObservable. Each one is cancelled and the list is emptied
     * in onDestroy, so work for this screen stops when the screen is destroyed.
     */
    private List<Observable> observables = new LinkedList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Holds what apiCenter needs to rerun one call: the request code, the same observable and the
     * optional callback. A null callback means the activity's own success and failure handle the
     * result.
     */
    class SaveRequest {
        private int what;
        Observable<String> observable;
        ApiCallBack<String> callBack;

        public SaveRequest(int what, Observable<String> observable, ApiCallBack<String> callBack) {
            this.what = what;
            this.observable = observable;
            this.callBack = callBack;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setBindAbleAutoRefresh(false);
        mActivity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The screen is registered twice, in the singleton's list and by class. onDestroy removes
        // it through the singleton.
        ActivityTaskManeger.getInstance().addActivity(this);
        ActivityTaskManeger.addActivity(this, getClass());
        // The layout id is read before setContentView. ViewUtil.find has to run after
        // setContentView so annotated fields resolve against the inflated views, and initView and
        // initData then see bound fields.
        int layOutId = getLayout();
        if (lightStatus)
            lightStatus();
        setContentView(layOutId);
        ViewUtil.find(this);//设置findId
        initView(savedInstance);
        initData();
    }

    /**
     * 判断系统版本，进行状态栏字体颜色设置
     */
    protected boolean lightStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        //结束Acivity&&从堆栈中移除
        ActivityTaskManeger.getInstance().removeActivity(mActivity);
        // Cancels every observable still registered before the activity goes away.
        for (Observable observable : observables)
            observable.cancel();
        observables.clear();
        super.onDestroy();
    }

    /**
     * 获取代理
     */
    public ApiService getApiService() {
        // Created lazily on first use and reused for the life of the activity.
        if (apiService == null)
            apiService = ApiServiceUtil.getApiService(this);
        return apiService;
    }

    /**
     * 隐藏无网络界面
     */
    private void hideDisConnectView() {
        // Acts only when the overlay was created and is attached to the content frame. Removing it
        // also closes the wait dialog.
        if (disconnectView != null && disconnectView.getParent() != null) {
            ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
            parent.removeView(disconnectView);
            dismissWaitDialog();
        }
    }

    /**
     * 显示无网络界面
     *
     * @return 是已显示
     */
    private boolean showDisConnectView() {
        // A subclass returning false from showDisConnect skips the overlay, and callers then fall
        // back to a toast.
        if (showDisConnect()) {
            // The overlay is inflated once and reused. Its listeners read errorRequests when
            // tapped, so they see requests added after inflation.
            if (disconnectView == null) {
                disconnectView = LayoutInflater.from(context).inflate(R.layout.disconnect_view, null);
                // The close button discards all saved requests without retrying them.
                disconnectView.findViewById(R.id.ivClose).setOnClickListener(v -> {
                    //关闭界面清空列表
                    errorRequests.clear();
                    hideDisConnectView();
                });
                // A tap on the overlay retries in stored order. Each saved request is posted to a
                // new main-thread Handler, so the calls run after this click returns. The list is
                // cleared at once, and a retry that fails again is added back by apiCenter.
                disconnectView.setOnClickListener(v -> {
                    showWaitDialog(null);
                    hideDisConnectView();
                    Handler handler = new Handler();
                    Iterator<SaveRequest> iterator = errorRequests.iterator();
                    while (iterator.hasNext()) {
                        SaveRequest request = iterator.next();
                        //循环请求
                        handler.post(() -> apiCenter(request.observable, request.what, request.callBack));
                    }
                    errorRequests.clear();
                });
            }
            // The overlay is added only when it is not already attached, so repeated failures do
            // not stack copies.
            if (disconnectView.getParent() == null) {
                ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
                parent.addView(disconnectView);
            }
            return true;
        }
        return false;
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog(String text) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog per activity, created on first use. Later calls only change its text and show
        // it if hidden.
        if (progressViewDialog == null) {
            progressViewDialog = new ProgressViewDialog(this);
        }
        progressViewDialog.setText(text);
        if (!progressViewDialog.isShowing()) {
            progressViewDialog.show();
        }
    }

    /**
     * 取消等待框
     */
    public void dismissWaitDialog() {
        if (progressViewDialog != null && progressViewDialog.isShowing()) {
            progressViewDialog.dismiss();
        }
    }

    /**
     * Shortcut that sends results to this activity's own success and failure methods.
     */
    public void apiCenter(Observable<String> observable, int what) {
        apiCenter(observable, what, null);
    }

    /**
     * 调用接口进行网络请求
     *
     * @param observable
     * @param what
     * @param callBack
     */
    public void apiCenter(Observable<String> observable, int what, ApiCallBack<String> callBack) {
        // The connection is checked before the call. Without a connection the request is never
        // sent.
        if (NetWorkUtil.isNetConnection(this))
            observable.manage(this).subscribe(new Observer<String>() {
                @Override
                public void success(String response) {
                    try {
                        new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A callback passed in takes the result. Otherwise the activity's own success
                    // handles it, tagged with what, so one handler can serve several requests.
                    if (callBack != null)
                        callBack.success(what, response);
                    else
                        BaseActivity.this.success(what, response);
                }

                @Override
                public void failed(int code, Throwable ex) {
                    //将请求按顺序存储
                    errorRequests.add(new SaveRequest(what, observable, callBack));
                    // Code 0 leads to the overlay, or to a timeout toast when the overlay is
                    // turned off. Other codes show nothing here and only reach the failure
                    // handler.
                    if (code == 0) {
                        if (!showDisConnectView()) {
                            CentralToastUtil.error("网络请求超时~");
                        }
                    }
                    if (callBack != null)
                        callBack.failure(what, code, ex);
                    else
                        BaseActivity.this.failure(what, code, ex);
                }
            });
        else {
            //将请求按顺序存储
            errorRequests.add(new SaveRequest(what, observable, callBack));
            if (!showDisConnectView()) {
                CentralToastUtil.error("网络连接失败~");
            }
        }
    }

    /**
     * 跳转界面，启动后为Intent添加NEW_TASK与CLEAR_TASK标记
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * 加入请求缓存
     */
    @Override
    public void registerObservable(Observable observable) {
        observables.add(observable);
    }

    /**
     * 从请求缓存中移除
     */
    @Override
    public void unRegisterObservable(Observable observable) {
        observables.remove(observable);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * 初始化界面UI
     *
     * @param savedInstance
     */
    protected void initView(Bundle savedInstance) {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 获取界面布局
     *
     * @return
     */
    protected abstract int getLayout();

    /**
     * 设置状态栏文字颜色
     */
    public void statusBarColor(boolean darkBarIcon) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View decorView = getWindow().getDecorView();

            // When darkBarIcon is true the layout extends under a transparent status bar.
            // Otherwise the light-status-bar flag is also set and the colour comes from the
            // transparent resource.
            if (darkBarIcon) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                //透明状态栏
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                //Set the status bar content display to dark
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    protected void setBarTitle(CharSequence title) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    protected void setBarTitleColor(int color) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null)
            tvTitle.setTextColor(color);

    }

    protected void setBarRightTitle(CharSequence title, View.OnClickListener onClickListener) {
        TextView tvRight = findViewById(R.id.tvRight);
        if (tvRight != null) {
            // A null or empty title hides the text but keeps its space. Any listener set earlier
            // stays attached.
            if (title != null && title.length() > 0) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setOnClickListener(onClickListener);
                tvRight.setText(title);
            } else {
                tvRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setBarLeftTitle() {
        TextView tvLeft = findViewById(R.id.tvLeft);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvLeft.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
    }


    protected void setBarRightIcon(int resId, View.OnClickListener onClickListener) {
        ImageView ivRight = findViewById(R.id.ivRight);
        if (ivRight != null) {
            // A resId of 0 or below hides the icon but keeps its space.
            if (resId > 0) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setOnClickListener(onClickListener);
                ivRight.setImageResource(resId);
            } else {
                ivRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected void setBarLiftIcon(int resId) {
        ImageView ivBack = findViewById(R.id.ivBack);
        if (ivBack != null)
            ivBack.setImageResource(resId);

    }

    /**
     * 获取登录状态，并且根据jump参数判断是否跳转
     *
     * @param context
     * @param jump
     * @return
     */
    protected boolean showSign(Context context, boolean jump) {
        // Reads the isLogin flag, which is false when it was never stored. The return value is
        // this stored flag, not the result of signing in.
        boolean isLogin = new SharedPreferenceUtil(context).getBoolean("isLogin", false);
        if (!isLogin) {
            if (jump) {
                startActivity(new Intent(context, ActivitySign.class));
            }
        }
        return isLogin;
    }

    /**
     * 是否开启无网络界面
     *
     * @return
     */
    protected boolean showDisConnect() {
        // Default true, so the overlay is used. Subclasses override this to opt out.
        return true;
    }

    protected void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(BaseActivity.this, cls));
    }


    /**
     * A new Gson with default settings is built on each call, for both directions.
     */
    protected String json(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }
    protected <T> T json(String json, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(json,cls);
    }

}
