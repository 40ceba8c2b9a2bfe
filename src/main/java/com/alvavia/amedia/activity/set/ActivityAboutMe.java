/*
 * Shows the app version and opens one of two privacy pages. Both links start ActivityPrivacyPolicy
 * and differ only in the "type" extra, 1 or 2.
 */
package com.alvavia.amedia.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.other.ActivityPrivacyPolicy;
import com.alvavia.amedia.utils.OtherUtils;

public class ActivityAboutMe extends BaseActivity {

    @Find(R.id.versionCode)
    TextView versionCode;
    @Find(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @Find(R.id.tv_privacy_policy1)
    TextView tv_privacy_policy1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.set_about_me));
        tv_privacy_policy.setOnClickListener(this);
        tv_privacy_policy1.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The label is the set_version_code text followed directly by the version name, with no
        // separator added here.
        versionCode.setText(getResources().getString(R.string.set_version_code) + OtherUtils.getAppVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, ActivityPrivacyPolicy.class).putExtra("type", 1));
                break;
            case R.id.tv_privacy_policy1:
                startActivity(new Intent(this, ActivityPrivacyPolicy.class).putExtra("type", 2));
                break;
        }
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable throwable) {

    }

    @Override
    public void success(int requestCode, String responseContent) {

    }

}
