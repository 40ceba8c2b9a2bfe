/*
 * Dialog for adding stock to a stored item, showing the item's name and barcode, a clickable date
 * field and a quantity input. Callers chain the setters and then show it. Name and barcode are
 * only read in onCreate, while setDate writes straight to the date view, so setDate works only
 * after creation. Taps on the date and on the add button are passed to listeners supplied by the
 * caller.
 */
package com.alvavia.amedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;

/**
 * 物品管理-加仓弹窗
 */
public class StorageManageDialog extends Dialog {

    /**
     * Kept for resource lookups in setDate.
     */
    private Context context;
    /**
     * These views are bound by ViewUtil.find in onCreate and stay null before that.
     */
    @Find(R.id.close)
    ImageView close;
    @Find(R.id.tv_name)
    TextView tv_name;
    @Find(R.id.tv_no)
    TextView tv_no;
    @Find(R.id.tv_date)
    TextView tv_date;
    @Find(R.id.et_num)
    EditText et_num;
    @Find(R.id.btn_add)
    Button btn_add;
    /**
     * Must be set before the dialog is shown; later changes are not written to the views.
     */
    private String name, no;
    private OnCommitClickListener onCommitClickListener;
    private View.OnClickListener onDateClickListener;


    public StorageManageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public StorageManageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    //加仓点击
    public StorageManageDialog setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        this.onCommitClickListener = onCommitClickListener;
        return this;
    }

    public StorageManageDialog setName(String name) {
        this.name = name;
        return this;
    }

    public StorageManageDialog setNo(String no) {
        this.no = no;
        return this;
    }

    public StorageManageDialog setDate(String date) {
        // An empty or null date shows the input hint string instead of a date.
        tv_date.setText(TextUtils.isEmpty(date) ? context.getResources().getString(R.string.staff_manage_input_batch_tip) : date);
        return this;
    }

    public StorageManageDialog setOnDateClickListener(View.OnClickListener listener) {
        this.onDateClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_storage_manage);
        ViewUtil.find(this);
        // For example, the name "A" gives "【A】加仓"; an empty name leaves the title blank.
        tv_name.setText(TextUtils.isEmpty(name) ? "" : "【" + name + "】加仓");
        // The barcode gets its label prefix only when present; otherwise the line is blank.
        tv_no.setText(!TextUtils.isEmpty(no) ? "商品条码：" + no : "");
        close.setOnClickListener(view -> dismiss());
        tv_date.setOnClickListener(view -> {
            if (onDateClickListener != null) {
                onDateClickListener.onClick(view);
            }
        });
        // Without a listener the button does nothing and the dialog stays open; with one, the
        // listener runs first and the dialog then closes.
        btn_add.setOnClickListener(view -> {
            if (onCommitClickListener != null) {
                onCommitClickListener.onCommitClickListener(et_num);
                dismiss();
            }
        });
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Seventy percent of the display width, e.g. 1080 px gives 756 px; the height follows the
        // content.
        lp.width = (int) (display.getWidth() * 0.7);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * Receives the quantity field itself, so the listener reads and checks its text.
     */
    public interface OnCommitClickListener {
        void onCommitClickListener(EditText editText);
    }
}
