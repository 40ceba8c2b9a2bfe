/*
 * Account and security settings showing the stored phone number in masked form. Its rows open the
 * real-name authentication and phone change screens. initView must create the preference helper
 * before initData reads the "phone" key.
 */
package com.alvavia.amedia.activity.set;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 功能详情：账号与安全
 **/
public class ActivityAccountOrSecurity extends BaseActivity {
    /**
     * Created in initView and read in initData, so it is null before initView runs.
     */
    private SharedPreferenceUtil sp;

    @Find(R.id.layout_is_attestation)
    LinearLayout layout_is_attestation;
    @Find(R.id.tv_attestation)
    TextView tv_attestation;
    @Find(R.id.layout_phone)
    LinearLayout layout_phone;
    @Find(R.id.tv_phone)
    TextView tv_phone;
    @Find(R.id.layout_wechat)
    LinearLayout layout_wechat;
    @Find(R.id.tv_wechat)
    TextView tv_wechat;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_or_security;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_is_attestation:
                startActivity(ActivityRealNameAuthentication.class);
                break;
            case R.id.layout_phone:
                startActivity(ActivityUpdatePhone.class);
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.set_account_and_security));
        layout_is_attestation.setOnClickListener(this);
        layout_phone.setOnClickListener(this);
        layout_wechat.setOnClickListener(this);
        sp = new SharedPreferenceUtil(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no stored phone, the literal text "null" is passed to phoneWithStar, so the masked
        // text comes from that default.
        tv_phone.setText(StringUtils.getInstance().phoneWithStar(sp.getString("phone","null")));
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable throwable) {

    }

    @Override
    public void success(int requestCode, String responseContent) {

    }
}
