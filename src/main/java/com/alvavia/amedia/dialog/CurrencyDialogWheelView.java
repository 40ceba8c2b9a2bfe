/*
 * Bottom-aligned dialog that shows a list of strings in a wheel picker and reports the confirmed
 * choice through OnDetermineListener. setList and setOnDetermineListener only store values, so
 * they must be called before the dialog is first shown, when onCreate loads the list into the
 * picker. The selection listener tracks the current item and index, and the confirm button passes
 * these on.
 */
package com.alvavia.amedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDialogWheelView extends Dialog {

    private Context context;

    @Find(R.id.determine)
    TextView determine;
    @Find(R.id.cancel)
    TextView cancel;
    @Find(R.id.wheelPicker)
    WheelPicker wheelPicker;

    private OnDetermineListener onDetermineListener;
    /**
     * Starts as an empty list; setList replaces it with whatever is passed, null included.
     */
    private List<String> list = new ArrayList<>();
    private String item;
    private int index;


    public CurrencyDialogWheelView(Context context) {
        super(context);
        this.context = context;
    }

    public CurrencyDialogWheelView(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    public CurrencyDialogWheelView setList(List<String> list) {
        this.list = list;
        return this;
    }

    public CurrencyDialogWheelView setOnDetermineListener(OnDetermineListener onDetermineListener) {
        this.onDetermineListener = onDetermineListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheelview);
        ViewUtil.find(this);
        cancel.setOnClickListener(v -> {
            dismiss();
        });
        if (list != null) {
            wheelPicker.setData(list);
        }
        // item defaults to the first entry and index to 0, so confirming without scrolling reports
        // the first entry at index 0.
        if (list != null && list.size() != 0) {
            item = list.get(0);
        }
        wheelPicker.setOnItemSelectedListener((picker, data, position) -> {
            index = position;
            // index follows every selection, but item is looked up only when the list has entries.
            if (list.size() != 0) {
                item = list.get(position);
            }
        });
        // Confirm passes the last selected item and index and then dismisses; with an empty list
        // there is nothing to pass. Cancel dismisses without any callback.
        determine.setOnClickListener(v -> {
            if (onDetermineListener != null && list != null && list.size() != 0) {
                onDetermineListener.onDetermineListener(v, item, index);
            }
            dismiss();
        });
        // The window sits at the bottom, spans the full width, wraps its height and uses the
        // Animation_Dialog style for enter and exit.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Dialog);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Receives the clicked view, the selected text and that text's position in the list.
     */
    public interface OnDetermineListener {
        /**
         * 确定
         *
         * @param view  view
         * @param item  选中item
         * @param index 选中下标
         */
        void onDetermineListener(View view, String item, int index);
    }
}
