/*
 * Logs a user in with a phone number and an SMS verification code, then sets up the session and
 * opens the staff or user home screen. Taps go through onClick, which checks the input and sends
 * requests through apiCenter, each tagged with one of the HTTP_* request codes. Responses come
 * back into success or failure, keyed by that code. A successful login writes the profile and
 * token to shared preferences, saves local contact rows and starts the IM login on a worker
 * thread, then finishes this screen. For non-staff accounts the housekeeper lookup is subscribed
 * to directly, and its body is fed back into success so the same switch parses it.
 */
package com.alvavia.amedia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.mivatec.mivatecUtil.http.api.Observer;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.bean.system.BeanHousekeeper;
import com.alvavia.amedia.bean.system.BeanLoginData;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.utils.SignTimeCount;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @视图描述:登录页
 */

public class ActivitySign extends BaseActivity {

    @Find(R.id.tv_get_code)
    TextView tv_get_code;
    @Find(R.id.btn_sign)
    Button btn_sign;
    @Find(R.id.et_tel)
    EditText et_tel;
    @Find(R.id.et_code)
    EditText et_code;

    @Find(R.id.tv_sigin_tip)
    TextView tv_sigin_tip;

    private SignTimeCount timeCount;

    /**
     * Request tags passed with each call to apiCenter and handed back as requestCode to success
     * and failure. HTTP_GET_MY_BUTLER_INFO is never given to apiCenter; only the hand-made
     * Observer uses it, to re-enter success.
     */
    private final static int HTTP_SEND_LOGIN_VERIFICATION_CODE = 1;
    private final static int HTTP_VERIFICATION_CODE_LOGIN = 2;
    private final static int HTTP_APP_ADD_BASIC_DATA = 3;
    private final static int HTTP_GET_MY_BUTLER_INFO = 4;
    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // sp has to exist before any response arrives, because the login and housekeeper branches
        // of success write through it.
        sp = new SharedPreferenceUtil(this);
        statusBarColor(true);
        tv_get_code.setOnClickListener(this);
        btn_sign.setOnClickListener(this);
        // Countdown for the get-code label, built with 60 000 ms in total and 1000 ms steps;
        // success starts it only after the server accepts a code request.
        timeCount = new SignTimeCount(1000 * 60, 1000, tv_get_code);
    }

    @Override
    protected void initData() {
        super.initData();
        // Debug builds only: a chooser opens at once, and again on a long press of the tip text.
        // Its first button fills a staff test account and its second a user test account.
        if (OtherUtils.isApkInDebug(this)) {
            tv_sigin_tip.setOnLongClickListener(v -> {
                //切换员工账号、用户账号
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText("员工")
                        .replaceUpdatePhotoText("用户")
                        .setOnLookHighPhotoListener(view -> {
                            et_tel.setText("13000000000");
                            et_code.setText("6666");
                        })
                        .setOnUpdatePhotoListener(view -> {
                            et_tel.setText("13011111111");
                            et_code.setText("6666");
                        })
                        .show();
                return true;
            });
            //切换员工账号、用户账号
            new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                    .replaceLookPhotoText("员工")
                    .replaceUpdatePhotoText("用户")
                    .setOnLookHighPhotoListener(v -> {
                        et_tel.setText("13000000000");
                        et_code.setText("6666");
                    })
                    .setOnUpdatePhotoListener(v -> {
                        et_tel.setText("13011111111");
                        et_code.setText("6666");
                    })
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign: //登录按钮
                String phone = StringUtils.getInstance().getText(et_tel);
                String code = StringUtils.getInstance().getText(et_code);
                // Checks run in order and stop at the first failure: empty phone, then empty code,
                // then phone format. For example, a badly formed phone with an empty code reports
                // the missing code first.
                if (TextUtils.isEmpty(phone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_input_vccode));
                    return;
                }
                if (!StringUtils.getInstance().isMobile(phone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_phone_error));
                    return;
                }
                //发请求
                apiCenter(getApiService().verificationCodeLogin(phone, code), HTTP_VERIFICATION_CODE_LOGIN);
                // This dialog is dismissed when the HTTP_VERIFICATION_CODE_LOGIN request answers
                // (success()) or fails (failure()).
                showWaitDialog(getString(R.string.login_loading));
                break;
            case R.id.tv_get_code: //获取验证码按钮
                // Requesting a code needs only the phone; the code field is not read here.
                phone = StringUtils.getInstance().getText(et_tel);
                if (TextUtils.isEmpty(phone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_input_phone));
                    return;
                }
                if (!StringUtils.getInstance().isMobile(phone)) {
                    CentralToastUtil.error(getResources().getString(R.string.login_phone_error));
                    return;
                }
                apiCenter(getApiService().sendLoginVerificationCode(phone), HTTP_SEND_LOGIN_VERIFICATION_CODE);
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            case HTTP_SEND_LOGIN_VERIFICATION_CODE: //用户登录发送验证码
                BeanSuccess beanSuccess = json(response, BeanSuccess.class);
                // code is the status inside the JSON body. Any value other than 200 shows the
                // server's msg and does not start the countdown.
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                new Thread(() -> timeCount.start()).start();
                break;
            case HTTP_VERIFICATION_CODE_LOGIN: //验证码登录
                dismissWaitDialog();
                BeanLoginData beanLoginData = json(response, BeanLoginData.class);
                // On a non-200 status a generic failure string is shown instead of the server
                // message, and nothing is saved.
                if (beanLoginData.getCode() != 200) {
                    CentralToastUtil.error(getResources().getString(R.string.login_fail));
                    return;
                }
                // The session is written to shared preferences before anything else runs.
                // ActivityWelcome reads isStaff on the next launch, and the housekeeper branch
                // below reads userId back.
                BeanLoginData.DataBean loginData = beanLoginData.getData();
                //保存数据
                sp.putLong("userId", loginData.getUserId());
                sp.putString("phone", loginData.getLoginPhone());
                sp.putString("nickName", loginData.getNickName());
                // The avatar path from the server is stored with the backend base address put in
                // front of it; the contact rows and the housekeeper avatar use the same prefix.
                sp.putString("avatar", "http://backend.example:7070"+loginData.getAvatar());
                sp.putString("sex", loginData.getSex());
                sp.putString("token", loginData.getToken());
                sp.putString("imUserId", loginData.getImUserId());
                sp.putString("imUserPwd", loginData.getImUserPwd());
                sp.putBoolean("isStaff", loginData.isStaff());
                sp.putBoolean("isLogin", true);  //方便判断是否显示登录页
                //应用app添加基本数据，非员工再获取管家信息
                apiCenter(getApiService().appAddBasicData(), HTTP_APP_ADD_BASIC_DATA);
                // Only non-staff accounts fetch a housekeeper. The basic-data request above is
                // sent for every account, and its response is ignored.
                if (!loginData.isStaff()) {
                    // Not managed by this screen: it finishes below at once, and its onDestroy would
                    // cancel the request before the housekeeper info is stored.
                    getApiService().getMyButlerInfo().subscribe(new Observer<String>() {
                        @Override
                        public void success(String body) {
                            // Passes the body to this activity's own success under
                            // HTTP_GET_MY_BUTLER_INFO, so all parsing stays in one switch; a
                            // failed request is dropped without any message.
                            ActivitySign.this.success(HTTP_GET_MY_BUTLER_INFO, body);
                        }

                        @Override
                        public void failed(int code, Throwable ex) {
                        }
                    });
                }

                //保存到本地数据库,用户和系统消息
                List<BeanDBUser> beanDBUsers = new ArrayList<>();
                // Two local contact rows are saved, both bound to the logged-in userId: the user's
                // own profile, keyed by the id as text, and a system-message entry keyed "admin"
                // with an empty image.
                beanDBUsers.add(new BeanDBUser().setNickName(loginData.getNickName())
                        .setId(String.valueOf(loginData.getUserId())).setImgUrl("http://backend.example:7070"+loginData.getAvatar())
                        .setBindUserId(loginData.getUserId()));
                beanDBUsers.add(new BeanDBUser().setNickName("系统消息").setId(
                        "admin").setImgUrl("").setBindUserId(loginData.getUserId()));
                DBUserUtils.save(this, beanDBUsers);
                //环信登录
                new Thread(() -> EMClient.getInstance().login(loginData.getImUserId(), loginData.getImUserPwd(), new EMCallBack() {
                    // The IM login runs on a separate thread and its callbacks only log, so the
                    // navigation below goes ahead whether or not the IM login succeeds.
                    @Override
                    public void onSuccess() {
                        Log.e("环信：", "环信登录成功");
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("环信：", "环信登录失败code:" + error);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                })).start();
                //判断用户或者员工页面
                startActivity(new Intent(ActivitySign.this, loginData.isStaff() ? ActivityStaff.class : MainActivity.class));
                // isStaff picks the home screen, and finishing keeps this login page out of the
                // back stack.
                finish();
                break;
            case HTTP_GET_MY_BUTLER_INFO: //获取我的管家信息(用户)
                BeanHousekeeper beanHousekeeper = json(response, BeanHousekeeper.class);
                // A non-200 status shows the server's msg and stores nothing; a null data block is
                // skipped as well.
                if (beanHousekeeper.getCode() != 200) {
                    CentralToastUtil.error(beanHousekeeper.getMsg());
                    return;
                }
                BeanHousekeeper.DataBean dataBean = beanHousekeeper.getData();
                if (dataBean != null) {
                    //保存管家信息到本地
                    sp.putString("housekeeperName", dataBean.getNickName());
                    sp.putString("housekeeperAvatar", "http://backend.example:7070"+dataBean.getAvatar());
                    sp.putString("housekeeperPhone", dataBean.getPhonenumber());
                    sp.putString("housekeeperId",dataBean.getUserId());
                    List<BeanDBUser> beanHousekeepers = new ArrayList<>();
                    // The housekeeper is also saved as one more local contact row keyed by its
                    // user id. Its bindUserId is the userId stored by the login branch, or 0 if
                    // that key is absent.
                    beanHousekeepers.add(new BeanDBUser().setNickName(dataBean.getNickName())
                            .setId(dataBean.getUserId()).setImgUrl("http://backend.example:7070"+dataBean.getAvatar()).
                                    setBindUserId(sp.getLong("userId", 0)));
                    DBUserUtils.save(this, beanHousekeepers);
                }
                break;
            case HTTP_APP_ADD_BASIC_DATA: //应用app添加基本数据
                // The basic-data response is accepted and ignored.
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable error) {
        // Only the login request closes the wait dialog, because it is the only request that
        // opened one; failures of the code request and of basic data pass without any message.
        if (requestCode == HTTP_VERIFICATION_CODE_LOGIN) {
            dismissWaitDialog();
        }
    }
}
