/*
 * Bottom-sheet dialog for choosing an hour and minute in 24-hour form and returning them as a
 * result. initView seeds the values with the current time, sets the title and copies picker
 * changes into the fields, and ok packs them into the result intent.
 */
package com.alvavia.amedia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.views.TimePicker;
import com.mivatec.mivatecUtil.convert.DpPxUtil;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.annotation.LaunchMode;
import com.alvavia.amedia.R;

import java.util.Calendar;

@LaunchMode(1)
public class ChoseTimeDialog extends BaseDialog {

    @Find
    TimePicker chose_time;

    @Find
    TextView tv_title;

    private int hour, minute;

    public ChoseTimeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_time);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // A missing or empty title extra falls back to the built-in default text.
        tv_title.setText(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "请选择时间" : getIntent().getStringExtra("title"));

        chose_time.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_time.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        chose_time.setMilitary_type(TimePicker.TYPE_24);
        chose_time.hideMark();
        // The lambda parameters shadow the fields, so the fields are written through this.
        chose_time.setOnTimeChangeListener((hour, minute) -> {
            this.hour = hour;
            this.minute = minute;
        });
    }

    @Click(id = R.id.ok)
    public void ok(View view) {
        Intent intent = new Intent();
        intent.putExtra("hour", hour);
        intent.putExtra("minute", minute);
        // Both parts are zero-padded: hour 9 and minute 5 give 09:05, and hour 14 and minute 30
        // give 14:30.
        intent.putExtra("date", format(hour) + ":" + format(minute));
        setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    /**
     * Adds a leading zero only to values up to 9.
     */
    private String format(int number) {
        return (number > 9 ? "" : "0") + number;
    }

    @Override
    public void show() {
        super.show();
        showAtBottom();
    }
}
