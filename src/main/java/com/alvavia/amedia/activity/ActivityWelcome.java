/*
 * Splash screen that waits for privacy-policy consent, then forwards to the login screen or to the
 * staff or user home screen after a one-second timer, and closes itself. Consent is kept in shared
 * preferences, so later launches skip the dialog and start the timer at once. Refusing finishes
 * the screen without starting the timer.
 */
package com.alvavia.amedia.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.mivatec.lororboot.annotation.RequestPermission;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.dialog.EmpowerDialog;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

/**
 * @视图描述:欢迎页
 */
@RequestPermission({
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.ACCESS_NOTIFICATION_POLICY"})  //申请权限
public class ActivityWelcome extends BaseActivity {

    private boolean isStaff;
    private SharedPreferenceUtil sp;
    private MyCountDownTimer mCountDownTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarColor(true);  //状态栏透明
        sp = new SharedPreferenceUtil(this);
        //初始化定时器
        mCountDownTimer = new MyCountDownTimer(1000, 2000);
        // 显示用户or员工页面
        isStaff = sp.getBoolean("isStaff", false);
        //判断是否同意隐私政策
        if (sp.getBoolean("isAgreePrivacyPower", false)) {
            //开启倒计时
            mCountDownTimer.start();
        } else {
            // The dialog appears only until the user agrees once. Agreeing starts the timer and
            // then saves the flag; refusing finishes without starting it, so no next screen opens.
            EmpowerDialog empowerDialog = new EmpowerDialog(this, R.style.DialogTheme);
            empowerDialog.setAgreeClickListener(v -> {
                //开启倒计时
                mCountDownTimer.start();
                //保存数据
                sp.putBoolean("isAgreePrivacyPower", true);
            });
            empowerDialog.setUnAgreeClickListener(v -> {
                //拒绝，退出页面
                finish();
            });
            empowerDialog.show();
        }
    }

    //计时器
    class MyCountDownTimer extends CountDownTimer {
        /**
         * The arguments are the total time and the tick interval in ms. The timer is created with
         * 1000 and 2000, so onFinish runs about one second after start, and the empty onTick does
         * nothing.
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * If showSign(this, false) returns true, isStaff (the preference saved by ActivitySign at
         * login) picks ActivityStaff or MainActivity; otherwise the login screen opens. Finishing
         * then removes the splash from the back stack.
         */
        @Override
        public void onFinish() {
            //跳转
            startActivity(showSign(ActivityWelcome.this, false) ? isStaff ?
                    ActivityStaff.class :
                    MainActivity.class :
                    ActivitySign.class);
            finish();
        }
    }

    @Override
    public void success(int requestCode, String response) {
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable error) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from opening another screen after this one is
        // destroyed, for example when the user backs out during the one-second wait.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
