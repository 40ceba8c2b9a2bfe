/*
 * Shows either the user agreement or the privacy policy on one screen. The title and body text
 * come from string resources, chosen by an int extra that initView reads once. The click handler
 * and the network callbacks are left empty, so nothing on this screen reacts to taps or requests.
 */
package com.alvavia.amedia.activity.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;

/**
 * 用户协议 / 隐私政策。Extra int "type": 1 user agreement, 2 privacy policy.
 */
public class ActivityPrivacyPolicy extends BaseActivity {

    @Find(R.id.tv_content)
    TextView tv_content;

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Anything but 2 shows the user agreement.
        boolean privacy = getIntent().getIntExtra("type", 1) == 2;
        // Title and body are chosen by the same flag, so they always belong to the same document,
        // e.g. type 2 gives the privacy title with the privacy text.
        setBarTitle(getResources().getString(privacy ? R.string.privacy_policy_title : R.string.user_agreement_title));
        tv_content.setText(privacy ? R.string.privacy_policy_text : R.string.user_agreement_text);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String response) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable error) {

    }
}
