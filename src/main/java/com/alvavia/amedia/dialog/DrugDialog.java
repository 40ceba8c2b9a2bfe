/*
 * Lets the user pick a date and a time on two pickers in a full-width bottom sheet that also shows
 * an address row and a price, then reports the choice on save. initView seeds year, month, day,
 * hour and minute from the current clock. The pickers' change listeners overwrite those fields as
 * the user changes them. Save passes the fields both as numbers and as a "year-MM-dd HH:mm:00"
 * string to the OnSave callback, then dismisses. The address row only forwards its click to the
 * caller's listener.
 */
package com.alvavia.amedia.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.views.DatePicker;
import com.mivatec.commonview.views.TimePicker;
import com.mivatec.mivatecUtil.convert.DpPxUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;

import java.util.Calendar;

/**
 * 描述：选择日期时间
 */
public class DrugDialog extends Dialog {
    @Find(R.id.close)
    ImageView close;
    @Find(R.id.layout_address)
    LinearLayout layout_address;
    @Find(R.id.tv_address)
    TextView tv_address;
    @Find(R.id.tv_price)
    TextView tv_price;
    @Find(R.id.chose_date)
    DatePicker chose_date;
    @Find(R.id.chose_time)
    TimePicker chose_time;
    @Find(R.id.btn_save)
    Button btn_save;
    private Context context;
    private View.OnClickListener onSwitchAddressClickListener;
    /**
     * Read once in initView when the price label is filled.
     */
    private String price;
    /**
     * Hold the current selection that save reports.
     */
    private int year, month, day, hour, minute;

    public DrugDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DrugDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DrugDialog setOnSave(OnSave onSave) {
        this.onSave = onSave;
        return this;
    }

    public DrugDialog setSwitchAddressClickListener(View.OnClickListener onSwitchAddressClickListener) {
        this.onSwitchAddressClickListener = onSwitchAddressClickListener;
        return this;
    }

    /**
     * Writes straight to the address view instead of storing a value, unlike the other setters; an
     * empty or null address shows the currency_please_switch prompt.
     */
    public DrugDialog setAddress(String address) {
        tv_address.setText(TextUtils.isEmpty(address) ? context.getResources().getString(R.string.currency_please_switch) : address);
        return this;
    }

    public DrugDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    private OnSave onSave;

    public interface OnSave {
        void onSave(int year, int month, int day, int hour, int minute, String formatDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_drug);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 makes the first month 1 before format pads it.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        chose_date.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_date.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        chose_time.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_time.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        // 24-hour mode, so the hour runs 0 through 23 like the HOUR_OF_DAY seed.
        chose_time.setMilitary_type(TimePicker.TYPE_24);
        chose_time.hideMark();
        // The year range spans ten years either side: a current year Y gives Y-10 through Y+10.
        chose_date.setStartYear(year - 10);
        chose_date.setEndYear(year + 10);
        // The lambda parameters shadow the fields, so this. is needed to store the picked values.
        chose_date.setOnDateChangListener((year, month, day) -> {
            this.year = year;
            this.month = month;
            this.day = day;
        });
        chose_time.setOnTimeChangeListener((hour, minute) -> {
            this.hour = hour;
            this.minute = minute;
        });
        // Null or empty shows as ¥0, and a price of "12.5" shows as ¥12.5.
        tv_price.setText(new StringBuilder().append("¥").append(TextUtils.isEmpty(price) ? "0" : price).toString());
        close.setOnClickListener(v -> {
            dismiss();
        });
        // Does not dismiss, so the sheet stays open while the caller handles the click, e.g. by
        // calling setAddress.
        layout_address.setOnClickListener(v -> {
            if (onSwitchAddressClickListener != null) {
                onSwitchAddressClickListener.onClick(v);
            }
        });
        btn_save.setOnClickListener(v -> {
            if (onSave != null) {
                // E.g. month 3, day 9, hour 8 and minute 5 give "-03-09 08:05:00" after the year;
                // the seconds are always 00.
                onSave.onSave(year, month, day, hour, minute, year + "-" + format(month) + "-" + format(day) + " " + format(hour) + ":" + format(minute) + ":00");
            }
            dismiss();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Dialog);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    private String format(int number) {
        // Pads single digits with a leading zero: 7 gives "07", and 12 stays "12".
        return new StringBuilder().append(number > 9 ? "" : "0").append(number).toString();
    }

}
