/*
 * Shows a modal loading dialog with a looping frame animation and an optional message. The
 * animation is built in onCreate, started in onStart and stopped in onStop. The message can be set
 * before or after the dialog is created, and both onCreate and setText apply it. Whether a message
 * is present also picks the value passed to showAtCenter: 0.6 with text, 0.3 without.
 */
package com.alvavia.amedia.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivatec.mivatecUtil.text.TextUtil;
import com.alvavia.amedia.R;

/**
 * 全局的loading弹窗
 */

public class ProgressViewDialog extends BaseDialog {
    /**
     * Null until onCreate runs, hence the null checks in onStart and onStop.
     */
    private AnimationDrawable animationDrawable;
    private TextView dialogText;
    /**
     * Kept so that a message set before onCreate can be applied once the views exist.
     */
    private String text;

    public ProgressViewDialog(Context context) {
        super(context, R.style.ProgressDialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_view);

        ImageView progressImage = findViewById(R.id.progress_dialog);
        dialogText = findViewById(R.id.progress_text);
        animationDrawable = new AnimationDrawable();
        int[] resIds = {
                R.mipmap.ic_loading_white_01,
                R.mipmap.ic_loading_white_02,
                R.mipmap.ic_loading_white_03,
                R.mipmap.ic_loading_white_04,
                R.mipmap.ic_loading_white_05,
                R.mipmap.ic_loading_white_06,
                R.mipmap.ic_loading_white_07,
                R.mipmap.ic_loading_white_08,
                R.mipmap.ic_loading_white_09,
                R.mipmap.ic_loading_white_10,
                R.mipmap.ic_loading_white_11,
                R.mipmap.ic_loading_white_12
        };
        // Twelve frames at 150 ms each make one 1800 ms loop, which repeats because one-shot is
        // turned off below.
        for (int resId : resIds) {
            animationDrawable.addFrame(getContext().getResources().getDrawable(resId), 150);
        }
        animationDrawable.setOneShot(false);

        // 使用ImageView显示动画
        progressImage.setBackgroundDrawable(animationDrawable);

        // Applies any text stored by setText before the view was bound; empty or null text hides
        // the label.
        if (!TextUtil.isEmpty(text)) {
            dialogText.setText(text);
            dialogText.setVisibility(View.VISIBLE);
        } else {
            dialogText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animationDrawable != null)
            animationDrawable.start();
    }

    @Override
    protected void onStop() {
        // Stopped before the superclass call so the loop does not keep running while the dialog is
        // off screen.
        if (animationDrawable != null)
            animationDrawable.stop();
        super.onStop();
    }

    /**
     * 配置文本
     */
    public ProgressViewDialog setText(String text) {
        this.text = text;
        // dialogText is null before onCreate, so the text is only stored here and applied later in
        // onCreate.
        if (dialogText != null) {
            if (!TextUtil.isEmpty(text)) {
                dialogText.setText(text);
                dialogText.setVisibility(View.VISIBLE);
                // Re-centres a dialog that is already on screen so its size follows the label
                // appearing or disappearing.
                if (isShowing())
                    showAtCenter(0.6);
            } else {
                dialogText.setVisibility(View.GONE);
                if (isShowing())
                    showAtCenter(0.3);
            }
        }
        return this;
    }

    @Override
    public void show() {
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        super.show();
        // Uses the stored text, so a message set before show gives 0.6 and no message gives 0.3.
        showAtCenter(TextUtil.isEmpty(text) ? 0.3 : 0.6);
    }
}
