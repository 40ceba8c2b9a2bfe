/*
 * Bottom-sheet dialog for picking a date and a time of day, returned together as a result.
 * initView seeds the fields with the current date, hour and minute, sets the year range, and
 * attaches one listener per picker to keep the fields current. ok checks the date part against
 * today when fromToday is set, then returns each value plus a combined text timestamp.
 */
package com.alvavia.amedia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivatec.commonview.views.DatePicker;
import com.mivatec.commonview.views.TimePicker;
import com.mivatec.mivatecUtil.convert.DpPxUtil;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.annotation.LaunchMode;
import com.alvavia.amedia.R;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@LaunchMode(1)
public class ChoseMinuteDialog extends BaseDialog {

    @Find
    DatePicker chose_date;
    @Find
    TimePicker chose_time;

    private int year, month, day, hour, minute;
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    private boolean fromToday;

    public ChoseMinuteDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_minute);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        fromToday = getIntent().getBooleanExtra("fromToday", false);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // MONTH is 0-based and gets +1. HOUR_OF_DAY gives 0 to 23, which matches the 24-hour mode
        // set on the time picker below.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        chose_date.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_date.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        chose_time.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_time.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        chose_time.setMilitary_type(TimePicker.TYPE_24);
        chose_time.hideMark();
        // fromToday moves the earliest selectable year to the current one; otherwise the range
        // starts at 1970. It always ends ten years ahead.
        if (fromToday) {
            chose_date.setStartYear(year);
        } else {
            chose_date.setStartYear(1970);
        }
        chose_date.setEndYear(year + 10);

        chose_date.setOnDateChangListener((year, month, day) -> {
            this.year = year;
            this.month = month;
            this.day = day;
        });
        chose_time.setOnTimeChangeListener((hour, minute) -> {
            this.hour = hour;
            this.minute = minute;
        });
    }

    @Click(id = R.id.ok)
    public void ok(View view) {
        if (fromToday) {
            Calendar calendar = Calendar.getInstance();
            // Only the date is compared, so when the chosen day is today any hour and minute is
            // accepted. An earlier day of the current month, or an earlier month of this year,
            // shows the error and keeps the dialog open.
            if (year == calendar.get(Calendar.YEAR)
                    && (month < (calendar.get(Calendar.MONTH) + 1)
                    || (month == (calendar.get(Calendar.MONTH) + 1)
                    && day < calendar.get(Calendar.DAY_OF_MONTH)))) {
                CentralToastUtil.error("日期不能小于今日");
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("hour", hour);
        intent.putExtra("minute", minute);
        // Month 3, day 7, hour 9 and minute 5 give the text year-03-07 09:05:00; the seconds are
        // always written as 00.
        intent.putExtra("date", year + "-" + format(month) + "-" + format(day) + " " + format(hour) + ":" + format(minute) + ":00");
        setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    private String format(int number) {
        return (number > 9 ? "" : "0") + number;
    }

    @Override
    public void show() {
        super.show();
        showAtBottom();
    }
}
