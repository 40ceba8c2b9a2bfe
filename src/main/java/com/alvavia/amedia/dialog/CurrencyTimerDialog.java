/*
 * Shows a modal message whose confirm button unlocks only after a countdown, sized to 70% of the
 * screen width. Setters stage the title, the button listeners, cancel-button visibility and
 * cancelability. onCreate applies them once and wires each button to run its listener and then
 * dismiss. The inner timer shares the confirm view with the dialog: the show listener starts it,
 * each tick greys out and disables confirm with the seconds left, and finish restores its label,
 * colour and enabled state.
 */
package com.alvavia.amedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;
import com.alvavia.amedia.views.CopyTextView;

/**
 * 描述：自定义通用带倒计时模态框
 */
public class CurrencyTimerDialog extends Dialog {
    @Find(R.id.title)
    CopyTextView title;
    @Find(R.id.layout_confirm)
    TextView layoutConfirm;
    @Find(R.id.layout_cancel)
    TextView layoutCancel;
    private MyCountDownTimer countDownTimer;

    private Context context;

    private String mTitle;
    /**
     * Applied as VISIBLE or GONE, so a hidden cancel button takes no layout space.
     */
    private boolean isShowCancel = true;
    /**
     * One flag drives both outside-touch and back-key cancelling.
     */
    private boolean isClose = true;

    public CurrencyTimerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CurrencyTimerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CurrencyTimerDialog setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public CurrencyTimerDialog setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    private View.OnClickListener onConfirmClickListener;
    private View.OnClickListener onCancelClickListener;

    public CurrencyTimerDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencyTimerDialog setCancelBtnShow(boolean cancelBtnShow) {
        isShowCancel = cancelBtnShow;
        return this;
    }

    public CurrencyTimerDialog setCanceledOnTouch(boolean canceledOnTouch) {
        isClose = canceledOnTouch;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        ViewUtil.find(this);
        if (!TextUtils.isEmpty(mTitle)) title.setText(mTitle);
        layoutCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        setCanceledOnTouchOutside(isClose);
        // With isClose false, a user can close the dialog only through its buttons, so one of the
        // two listeners runs first.
        setCancelable(isClose);
        // The cancel listener runs only for this button, not for a back-key or outside-touch
        // cancel.
        layoutCancel.setOnClickListener(v -> {
            if (onCancelClickListener != null) onCancelClickListener.onClick(v);
            dismiss();
        });
        layoutConfirm.setOnClickListener(v -> {
            if (onConfirmClickListener != null) onConfirmClickListener.onClick(v);
            dismiss();
        });
        // 10 000 ms total with a tick every 1000 ms. The confirm button stays disabled until
        // onFinish. The timer is made once, when onCreate runs, and starts over on every show.
        countDownTimer = new MyCountDownTimer(10 * 1000, 1000);
        setOnShowListener(dialog -> countDownTimer.start());
        // Stops the timer on every dismissal, whether from a button or the back key, so it no
        // longer updates the views. These replace any show or dismiss listener set before the
        // first show.
        setOnDismissListener(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        });
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度为宽的0.7
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs only once the whole countdown passes without a dismissal, since dismissing
            // cancels the timer.
            layoutConfirm.setText("确定");
            layoutConfirm.setEnabled(true);
            layoutConfirm.setTextColor(getContext().getResources().getColor(R.color.app_color));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick is what switches confirm from its layout state to the disabled look;
            // later ticks reapply it.
            layoutConfirm.setTextColor(getContext().getResources().getColor(R.color.color_e6e6));
            layoutConfirm.setEnabled(false);
            // Integer division floors the seconds: 4500 ms left shows "( 4 s )".
            layoutConfirm.setText("( " + millisUntilFinished / 1000 + " s )");
        }
    }

}
