/*
 * Modal dialog with a title, one text field and confirm and cancel buttons, set up through chained
 * setters before show(). onCreate copies the stored title, hint, content and maxLength into the
 * views, so setter calls made after the dialog has been created do not reach the views. Confirm
 * passes the EditText to the OnConfirmClick callback and then closes the dialog; cancel only
 * closes it.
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
 * 描述：自定义通用带编辑框模态框(不限制类型)
 */
public class CurrencyTextEditDialog extends Dialog {
    @Find(R.id.title)
    TextView title;
    @Find(R.id.edit)
    EditText edit;
    @Find(R.id.determine)
    TextView determine;
    @Find(R.id.cancel)
    TextView cancel;

    /**
     * Only the two-argument constructor sets this field.
     */
    private Context context;

    private String mTitle;
    private String mHint;
    private String mContent;
    /**
     * The default of 9999 means a LengthFilter is always installed; setMaxLength can lower the
     * limit. For example, with 20, typing stops at 20 characters.
     */
    private int maxLength = 9999;

    public CurrencyTextEditDialog(Context context) {
        super(context);
    }

    public CurrencyTextEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CurrencyTextEditDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencyTextEditDialog setHint(String hint) {
        this.mHint = hint;
        return this;
    }

    public CurrencyTextEditDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public CurrencyTextEditDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public CurrencyTextEditDialog setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    /**
     * Null by default, and then confirm only dismisses the dialog.
     */
    private OnConfirmClick onConfirmClick;

    public interface OnConfirmClick {
        /**
         * editView is the dialog's own EditText, so the callback reads the entered text from it.
         */
        void onConfirmClick(View view, EditText editView);
    }

    /**
     * Same flow as CurrencyEditDialog, except the input type is never set, so the layout's own
     * input type stays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency_edit);
        // Must run after setContentView so the @Find fields have views to bind.
        ViewUtil.find(this);
        // A null or empty value keeps whatever the layout defines for the title, the hint and the
        // text.
        if (!TextUtils.isEmpty(mTitle)) title.setText(mTitle);
        if (!TextUtils.isEmpty(mHint)) edit.setHint(mHint);
        // The filter below is set after this, so preset content longer than maxLength is not cut.
        if (!TextUtils.isEmpty(mContent)) edit.setText(mContent);
        // setFilters replaces any filters the layout declared on the field, so this length filter
        // is the only one.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        determine.setOnClickListener(v -> {
            if (onConfirmClick != null){
                // Called before dismiss(), so the callback can still read the EditText text.
                onConfirmClick.onConfirmClick(v, edit);
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is display width times 0.7, truncated, e.g. 720 px gives 504 px; height wraps the
        // content.
        lp.width = (int) (display.getWidth() * 0.7); // 设置宽度为宽的0.7
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

}
