/*
 * Settings screen that opens account, about and cache pages, mirrors the system notification
 * setting, and handles logout. Logout starts a chat-service logout on a background thread and does
 * not wait for its result. It then clears every open activity and the stored preferences, and goes
 * to the sign-in screen.
 */
package com.alvavia.amedia.activity.set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alex.alexswitch.ISwitch;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.ActivitySign;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.utils.ActivityTaskManeger;
import com.alvavia.amedia.utils.CacheUtil;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

/**
 * 类描述：设置界面
 **/
public class ActivitySet extends BaseActivity {

    @Find(R.id.layout_clear_cache)
    LinearLayout layout_clear_cache;
    @Find(R.id.layout_about_me)
    LinearLayout layout_about_me;
    @Find(R.id.layaout_acc_or_security)
    ConstraintLayout layaout_acc_or_security;
    @Find(R.id.log_out)
    TextView log_out;
    @Find(R.id.tv_cache)
    TextView tv_cache;
    @Find(R.id.switch_msg_push)
    ISwitch switch_msg_push;

    /**
     * Created in initView; the staff check there and the logout handler both read or write through
     * it.
     */
    private SharedPreferenceUtil sp;


    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layaout_acc_or_security://账号与安全
                startActivity(ActivityAccountOrSecurity.class);
                break;
            case R.id.layout_about_me://关于我们
                startActivity(ActivityAboutMe.class);
                break;
            case R.id.layout_clear_cache://清除缓存
                try {
                    // The size label is refreshed after clearing; if clearing throws, the trace is
                    // printed and the old size stays on screen.
                    CacheUtil.clearAllCache(this);
                    CentralToastUtil.info("清除缓存成功");
                    tv_cache.setText(CacheUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.log_out:
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.set_log_out_tip))
                        .setOnConfirmClickListener(view -> {
                            // The chat-service logout runs off the UI thread, and its callbacks
                            // only log. The local sign-out below goes ahead whether it succeeds or
                            // fails.
                            new Thread(() -> EMClient.getInstance().logout(true, new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    Log.e("退出环信","环信退出成功");
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String error) {
                                    Log.e("退出环信","环信退出失败:"+error);
                                }
                            })).start();
                            ActivityTaskManeger.removeAllActivity();
                            // The clear must come before the two writes below, or it would erase
                            // them. isAgreePrivacyPower is written back as true and isLogin is set
                            // to false.
                            sp.clear();
                            sp.putBoolean("isAgreePrivacyPower", true);
                            sp.putBoolean("isLogin", false);
                            startActivity(ActivitySign.class);
                            finish();
                        }).show();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 是否开启通知
        switch_msg_push.setIsOpen(OtherUtils.isOpenSystemNotificat(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(this);
        setBarTitle(getResources().getString(R.string.set_title));
        // Staff accounts, read from the "isStaff" preference with false as the default, do not see
        // the account and security row.
        layaout_acc_or_security.setVisibility(sp.getBoolean("isStaff", false) ? View.GONE : View.VISIBLE);
        log_out.setOnClickListener(this);
        layaout_acc_or_security.setOnClickListener(this);
        layout_clear_cache.setOnClickListener(this);
        layout_about_me.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_cache.setText(CacheUtil.getTotalCacheSize(this));
        switch_msg_push.setOnISwitchOnClickListener(new ISwitch.ISwitchOnClickListeners() {
            @Override
            public void open() {
                OtherUtils.gotoNotificationSetting(ActivitySet.this);
            }

            @Override
            public void close() {
                OtherUtils.gotoNotificationSetting(ActivitySet.this);
            }
        });
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable throwable) {

    }

    @Override
    public void success(int requestCode, String responseContent) {

    }
}
