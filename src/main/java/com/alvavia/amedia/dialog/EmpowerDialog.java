/*
 * Shows a consent notice that the back key or an outside touch cannot cancel, sized to 70% of the
 * screen width. onCreate sets a fixed notice text with two clickable stretches, each opening
 * ActivityPrivacyPolicy with a different type extra. It wires agree and disagree so each runs its
 * listener and then dismisses. Callers stage the two listeners with the setters, and the buttons
 * read those fields at click time.
 */
package com.alvavia.amedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.other.ActivityPrivacyPolicy;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.views.ConnerLayout;

/**
 * 描述：权限授权时显示
 */
public class EmpowerDialog extends Dialog {
    @Find(R.id.unagree)
    ConnerLayout unagree;
    @Find(R.id.agree)
    ConnerLayout agree;
    @Find(R.id.content)
    TextView content;

    private Context context;

    public EmpowerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public EmpowerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public EmpowerDialog setAgreeClickListener(View.OnClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
        return this;
    }

    public EmpowerDialog setUnAgreeClickListener(View.OnClickListener onUnAgreeClickListener) {
        this.onUnAgreeClickListener = onUnAgreeClickListener;
        return this;
    }

    private View.OnClickListener onAgreeClickListener;
    private View.OnClickListener onUnAgreeClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empower);
        ViewUtil.find(this);
        // Together with setCancelable(false), this leaves agree and disagree as the only ways a
        // user can close it, so one of the two listeners runs.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        SpannableString spannableString = new SpannableString("\t\t\t欢迎您使用“小五管家”服务，请您点击查看小五管家《隐私政策》和《用户协议》，并审慎阅读相关条款，特别是加粗部分。只有您同意遵守前述全部条款的约定，方可开始使用“小五管家” 服务。当您于线上点击同意或登录、使用“小五管家”服务时，即视为您已充分理解并同意接受相关条款，该条款将构成对您具有法律约束力的文件。");
        // The offsets are char indexes into the string, so this span covers 27 up to but not
        // including 33, and the next covers 34 up to 40.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The activity opens only when preventRepeatClick.isFastClick() returns true.
                if (OtherUtils.preventRepeatClick.isFastClick()) {
                    // Started from the stored context; type 2 here and type 1 below let the
                    // activity tell the two links apart.
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 2));
                }
            }
        }, 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (OtherUtils.preventRepeatClick.isFastClick()) {
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 1));
                }
            }
        }, 34, 40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Dismiss follows the listener, so the dialog closes even when no listener is set.
        unagree.setOnClickListener(v -> {
            if (onUnAgreeClickListener != null) onUnAgreeClickListener.onClick(v);
            dismiss();
        });
        agree.setOnClickListener(v -> {
            if (onAgreeClickListener != null) onAgreeClickListener.onClick(v);
            dismiss();
        });
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度为宽的0.7
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
