/*
 * Lets a signed-in user change the phone number bound to the account. initView wires both click
 * targets and builds a 60-second countdown on the get-code text, and initData shows the stored
 * phone through phoneWithStar. onClick checks the typed numbers against the stored "phone"
 * preference, then sends either a code request or the reset request through apiCenter, tagged with
 * a request code. success() branches on that tag. After a successful reset it logs out of the chat
 * SDK client on a worker thread, closes every activity, clears the preferences and returns to the
 * sign-in screen.
 */
package com.alvavia.amedia.activity.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.ActivitySign;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.utils.ActivityTaskManeger;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.utils.SignTimeCount;
import com.alvavia.amedia.utils.StringUtils;
import com.alvavia.amedia.views.ConnerLayout;

public class ActivityUpdatePhone extends BaseActivity {

    @Find(R.id.et_old_tel)
    EditText et_old_tel;
    @Find(R.id.et_new_tel)
    EditText et_new_tel;
    @Find(R.id.et_vc_code)
    EditText et_vc_code;
    @Find(R.id.tv_now_tel)
    TextView tv_now_tel;
    @Find(R.id.btn_commit)
    Button btn_commit;
    @Find(R.id.layout_send_code)
    ConnerLayout layout_send_code;
    @Find(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * Runs for 60000 ms and ticks every 1000 ms, so it gives 60 ticks on tv_get_code. It is
     * started only after the server accepts a code request.
     */
    private SignTimeCount timeCount;
    /**
     * Tags handed to apiCenter and passed back to success(), where they tell the two calls apart,
     * so the two values must stay distinct.
     */
    private static final int HTTP_RESETPHONE = 1;
    private static final int HTTP_SEND_CODE = 2;
    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(this);
        setBarTitle(getResources().getString(R.string.set_update_bind_tel));
        btn_commit.setOnClickListener(this);
        layout_send_code.setOnClickListener(this);
        timeCount = new SignTimeCount(60000L, 1000L, tv_get_code);
    }

    @Override
    protected void initData() {
        super.initData();
        // If no phone is stored, the text "null" goes to phoneWithStar. onClick compares against
        // an empty default instead, and empty input is rejected before that comparison, so a
        // missing value never matches.
        tv_now_tel.setText(StringUtils.getInstance().phoneWithStar(sp.getString("phone", "null")));
    }

    @Override
    public void onClick(View v) {
        String oldPhone = "";
        String newPhone = "";
        String vCode = "";
        switch (v.getId()) {
            case R.id.btn_commit:
                oldPhone = StringUtils.getInstance().getText(et_old_tel);
                newPhone = StringUtils.getInstance().getText(et_new_tel);
                vCode = StringUtils.getInstance().getText(et_vc_code);
                // Checks stop at the first failure and each shows its own toast. Here the order
                // is: both phones filled, code filled, old phone equals the stored one, then both
                // pass isMobile.
                if (TextUtils.isEmpty(oldPhone) || TextUtils.isEmpty(newPhone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(vCode)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_input_vccode));
                    return;
                }
                // Exact string comparison, so a number typed with spaces or a country prefix fails
                // even if it is the same phone.
                if (!sp.getString("phone", "").equals(oldPhone)) {
                    CentralToastUtil.error(getResources().getString(R.string.set_update_old_tel_error));
                    return;
                }
                if (!StringUtils.getInstance().isMobile(oldPhone) || !StringUtils.getInstance().isMobile(newPhone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_phone_error));
                    return;
                }
                // Only the new phone and the code go to the server. The old phone is checked on
                // the device only.
                apiCenter(getApiService().resetPhone(newPhone, vCode), HTTP_RESETPHONE);
                break;
            case R.id.layout_send_code:
                oldPhone = StringUtils.getInstance().getText(et_old_tel);
                newPhone = StringUtils.getInstance().getText(et_new_tel);
                // Same checks as for commit, minus the code. Here the format check comes before
                // the comparison with the stored phone.
                if (TextUtils.isEmpty(oldPhone) || TextUtils.isEmpty(newPhone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_input_phone));
                    return;
                }

                if (!StringUtils.getInstance().isMobile(oldPhone) || !StringUtils.getInstance().isMobile(newPhone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_phone_error));
                    return;
                }

                if (!sp.getString("phone", "").equals(oldPhone)) {
                    CentralToastUtil.error(getResources().getString(R.string.set_update_old_tel_error));
                    return;
                }

                // The code goes to the new phone, which resetPhone checks it against; the countdown
                // starts once the server has accepted.
                apiCenter(getApiService().sendLoginVerificationCode(newPhone), HTTP_SEND_CODE);
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        // Two separate ifs, but a request code matches at most one of them.
        if (requestCode == HTTP_SEND_CODE) {
            BeanSuccess sent = json(response, BeanSuccess.class);
            // On a non-200 reply the server message is shown and the countdown is not started, so
            // the user can ask again at once.
            if (sent.getCode() != 200) {
                CentralToastUtil.error(sent.getMsg());
                return;
            }
            new Thread(() -> {
                timeCount.start();
            }).start();
        }
        if (requestCode == HTTP_RESETPHONE) {
            BeanSuccess data = json(response, BeanSuccess.class);
            if (data.getCode() == 200) {
                CentralToastUtil.info(getString(R.string.set_update_tel_tip));
                // Logout runs on its own thread. The teardown below does not wait for it, and both
                // callbacks only write to the log.
                new Thread(() -> {
                    EMClient.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            Log.e("退出环信", "环信退出成功");
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.e("退出环信", "环信退出失败:" + error);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                }).start();
                // clear() wipes every preference, so the privacy flag and isLogin must be written
                // after it; in the other order clear() would erase them.
                ActivityTaskManeger.removeAllActivity();
                sp.clear();
                sp.putBoolean("isAgreePrivacyPower", true);
                sp.putBoolean("isLogin", false);
                startActivity(ActivitySign.class);
                finish();
            } else {
                CentralToastUtil.error(data.getMsg());
            }
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable errorThrowable) {

    }
}
