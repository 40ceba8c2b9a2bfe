/*
 * General confirm dialog configured through chainable setters that only store values. onCreate,
 * which Android runs when the dialog is first shown or created, copies those values onto the
 * views, so each setter must be called before the first show to take effect. Both buttons run
 * their optional listener and then dismiss the dialog, and the window is sized to a fraction of
 * the screen width.
 */
package com.alvavia.amedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class CurrencyDialog extends Dialog {

    private Context context;

    @Find(R.id.title)
    TextView title;
    @Find(R.id.content)
    CopyTextView content;
    @Find(R.id.layout_cancel)
    TextView layoutCancel;
    @Find(R.id.layout_confirm)
    TextView layoutConfirm;

    private View.OnClickListener onConfirmClickListener;
    private View.OnClickListener onCancelClickListener;

    private String mTitle;
    private boolean isShowCancel = true;
    private String mContent;
    private boolean isClose = true;


    public CurrencyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CurrencyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 设置方法
     */
    public CurrencyDialog setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }

    public CurrencyDialog setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    /**
     * A String argument picks this overload over Dialog's setTitle, and it only stores the text
     * for onCreate rather than setting the window title.
     */
    public CurrencyDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public CurrencyDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public CurrencyDialog setCancelBtnShow(boolean isShowCancel) {
        this.isShowCancel = isShowCancel;
        return this;
    }

    public CurrencyDialog setCanceledOnTouch(boolean isClose) {
        this.isClose = isClose;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_currency);
        ViewUtil.find(this);
        // Null or empty content leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }
        // A null or empty title hides the title view entirely instead of showing a blank line.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        title.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        layoutCancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        // isClose controls both outside touches and the back key, so passing false leaves the two
        // buttons as the user's way to close the dialog.
        setCanceledOnTouchOutside(isClose);
        setCancelable(isClose);
        // The listener runs before dismiss, so it still sees the dialog open; without a listener
        // the button just dismisses.
        layoutCancel.setOnClickListener(v -> {
            if (onCancelClickListener != null)
                onCancelClickListener.onClick(v);
            dismiss();
        });
        layoutConfirm.setOnClickListener(v -> {
            if (onConfirmClickListener != null)
                onConfirmClickListener.onClick(v);
            dismiss();
        });
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 70 percent of the display width, so 1080 px gives 756.
        lp.width = (int) (display.getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
