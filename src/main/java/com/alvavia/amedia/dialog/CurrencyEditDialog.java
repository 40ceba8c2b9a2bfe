/*
 * Shows a modal with a title, one edit box and confirm and cancel buttons, sized to 70% of the
 * screen width. Callers chain the setters to stage the title, hint, starting text, input type,
 * length cap and confirm callback, then show it. onCreate reads those staged values once to fill
 * the views bound by ViewUtil.find. Confirm hands the edit box to the callback and then dismisses.
 */
package com.alvavia.amedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;

/**
 * 描述：自定义通用带编辑框模态框
 */
public class CurrencyEditDialog extends Dialog {
    @Find(R.id.title)
    TextView title;
    @Find(R.id.edit)
    EditText edit;
    @Find(R.id.determine)
    TextView determine;
    @Find(R.id.cancel)
    TextView cancel;

    private Context context;

    private String mTitle;
    private String mHint;
    private String mContent;
    /**
     * Passed straight to EditText.setInputType; if setType is never called it stays 0, which is
     * InputType.TYPE_NULL.
     */
    private int type;
    private int maxLength = 9999;

    public CurrencyEditDialog(Context context) {
        super(context);
    }

    public CurrencyEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The view setters only store values, and onCreate applies them on the first show, so calling
     * them after that leaves the views unchanged.
     */
    public CurrencyEditDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencyEditDialog setType(int type) {
        this.type = type;
        return this;
    }

    public CurrencyEditDialog setHint(String hint) {
        this.mHint = hint;
        return this;
    }

    public CurrencyEditDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public CurrencyEditDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public CurrencyEditDialog setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    private OnConfirmClick onConfirmClick;

    public interface OnConfirmClick {
        void onConfirmClick(View view, EditText editView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency_edit);
        ViewUtil.find(this);
        // An empty or null title, hint or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mTitle)) title.setText(mTitle);
        if (!TextUtils.isEmpty(mHint)) edit.setHint(mHint);
        if (!TextUtils.isEmpty(mContent)) edit.setText(mContent);
        edit.setInputType(type);
        // Replaces any filters the layout gave the field, so this cap is the only one; e.g.
        // setMaxLength(11) stops input at 11 characters.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The callback gets the EditText itself, so it can read the text before dismiss runs; the
        // dialog closes whether or not a callback is set.
        determine.setOnClickListener(v -> {
            if (onConfirmClick != null){
                onConfirmClick.onConfirmClick(v, edit);
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // E.g. a 1080 px wide display gives 756 px, while the height follows the content.
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度为宽的0.7
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

}
