/*
 * Both onTick and onFinish go through setEnabled, so the text view and a clickable parent always
 * change together.
 */
package com.alvavia.amedia.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 获取验证码倒计时：计时中按钮（及装了点击的外层）不可用并显示剩余秒数，结束后恢复为"重新获取"。
 * 要在主线程创建（回调在创建它的线程上执行），start()可以在任意线程调用。
 */
public class SignTimeCount extends CountDownTimer {

    private final TextView textView;

    public SignTimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        setEnabled(false);
        // Rounds up, so the label never shows 0s while time remains: 4500 ms left prints 5s, and
        // 59001 ms prints 60s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        setEnabled(true);
        textView.setText("重新获取");
    }

    /**
     * 文字本身可点时锁住它；点击装在外层（如ConnerLayout）时也锁住外层
     */
    private void setEnabled(boolean enabled) {
        textView.setEnabled(enabled);
        ViewParent parent = textView.getParent();
        // Only a parent that has its own click listener is touched, so other containers stay
        // enabled.
        if (parent instanceof View && ((View) parent).hasOnClickListeners()) {
            ((View) parent).setEnabled(enabled);
        }
    }
}
