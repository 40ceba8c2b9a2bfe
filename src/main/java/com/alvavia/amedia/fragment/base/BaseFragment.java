/*
 * Supplies shared plumbing to the app's fragments: onCreateView inflates the layout a subclass
 * names, and onActivityCreated then calls initView before initData. Requests go through apiCenter,
 * which hands them to a BaseActivity host or otherwise subscribes itself, passing each result to
 * success or failure with the caller's request code. Wait dialogs reach a BaseActivity host the
 * same way, and helpers build intents and convert JSON with Gson.
 */
package com.alvavia.amedia.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.http.api.Observable;
import com.mivatec.mivatecUtil.http.api.Observer;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.startable.MivatecFragment;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.net.ApiCallBack;
import com.alvavia.amedia.net.ApiService;
import com.alvavia.amedia.net.ApiServiceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends MivatecFragment implements ApiCallBack<String>, View.OnClickListener {

    private InputMethodManager inputMethodManager;
    private ApiService apiService;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 401:
                    break;

            }
        }
    };

    protected abstract int getLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, because the fragment framework adds the returned view
        // itself; passing true would add it a second time.
        View view = inflater.inflate(getLayout(), container, false);
        // Receives the fragment and its root view; the subclasses shown read their @Find-annotated
        // view fields in initView, which runs later in onActivityCreated.
        ViewUtil.find(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化键盘管理器
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView must come first: subclasses create their adapters there and call
        // notifyDataSetChanged on them in initData, so swapping these two calls would dereference
        // null adapters.
        initView(savedInstanceState);
        initData();
    }

    public void initView(Bundle savedInstanceState) {

    }

    public void initData() {

    }

    public ApiService getApiService() {
        // Built from getContext() on first use and kept in the field for every later call from
        // this fragment.
        if (apiService == null) {
            apiService = ApiServiceUtil.getApiService(getContext());
        }
        return apiService;
    }

    /**
     * api分发请求
     *
     * @param observable
     * @param what
     */
    public void apiCenter(final Observable<String> observable, final int what) {
        Activity activity = getActivity();
        // With a BaseActivity host, the request and this fragment, acting as ApiCallBack, are
        // handed to the activity's own apiCenter.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).apiCenter(observable, what, this);
        } else {
            observable.subscribe(new Observer<String>() {
                @Override
                public void success(String result) {
                    // Only a top-level code is inspected. A body that is not JSON, or that has no
                    // numeric code, raises JSONException, which is caught and printed, and success
                    // below still runs. For example, {"code":401} posts what 401 to handler and is
                    // then passed to success unchanged.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 401) {
                            handler.sendEmptyMessage(jsonObject.getInt("code"));
                        } else if (jsonObject.getInt("code") == 200) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseFragment.this.success(what, result);
                }

                @Override
                public void failed(int httpCode, Throwable e) {
                    BaseFragment.this.failure(what, httpCode, e);
                }
            });
        }
    }

    /**
     * 显示等待对话框
     */
    public void showWaitDialog(String tip) {
        // Without a BaseActivity host, including when getActivity() is null after detaching, no
        // dialog is shown; dismissWaitDialog behaves the same way.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWaitDialog(tip);
        }
    }

    /**
     * 销毁等待对话框
     */
    public void dismissWaitDialog() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissWaitDialog();
        }
    }

    protected void startActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(getContext(), activity));
    }


    /**
     * Copies only String, Boolean, Integer, Float and Double values into extras, and silently
     * skips other types and nulls. For example, {"id": 5} adds an int extra, while {"id": 5L} adds
     * nothing. params must not be null, since entrySet() is called on it directly.
     */
    public static void skipAnotherActivity(Activity activity, Class<? extends Activity> aimActivity, HashMap<String, ? extends Object> params) {
        Intent intent = new Intent(activity, aimActivity);
        for (Map.Entry<String, ? extends Object> param : params.entrySet()) {
            String key = param.getKey();
            Object value = param.getValue();
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            }
            if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            }
            if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            }
            if (value instanceof Float) {
                intent.putExtra(key, ((Float) value).floatValue());
            }
            if (value instanceof Double) {
                intent.putExtra(key, ((Double) value).doubleValue());
            }
        }
        activity.startActivity(intent);
    }

    protected String json(Object object) {
        return new Gson().toJson(object);
    }

    protected <T> T json(String json, Class<T> tClass) {
        return new Gson().fromJson(json, tClass);
    }
}
