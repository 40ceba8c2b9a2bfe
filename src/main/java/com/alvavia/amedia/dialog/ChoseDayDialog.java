/*
 * Bottom-sheet dialog that lets the user pick a calendar date and hands it back as a result.
 * onCreate sets the layout, and initView seeds year, month and day with today, sets the picker's
 * year range and keeps those fields in step through the picker's change listener. ok reads the
 * same fields, refuses a date before today when fromToday is set, and returns the values as extras
 * plus a zero-padded text form.
 */
package com.alvavia.amedia.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivatec.commonview.views.DatePicker;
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
public class ChoseDayDialog extends BaseDialog {

    @Find
    DatePicker chose_date;

    private int year, month, day;
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    private boolean fromToday;

    public ChoseDayDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_day);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        fromToday = getIntent().getBooleanExtra("fromToday", false);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added: May gives 4 and is stored as 5. These
        // values are returned unchanged if the picker never reports a change.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        chose_date.setColorHint(context.getResources().getColor(R.color.transparent));
        chose_date.setTextMargin(DpPxUtil.Dp2Px(context, 10));
        // The fromToday extra moves the first selectable year to the current one; otherwise the
        // range starts at 1970. Either way it ends ten years after the current year.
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
    }

    @Click(id = R.id.ok)
    public void ok(View view) {
        if (fromToday) {
            Calendar calendar = Calendar.getInstance();
            // Rejects only dates in the current year that fall before today. With today as day 12
            // of month 6, month 6 day 11 shows the error and keeps the dialog open, while month 7
            // day 1 passes.
            if (year == calendar.get(Calendar.YEAR)
                    && (month < (calendar.get(Calendar.MONTH) + 1)
                    || (month == (calendar.get(Calendar.MONTH) + 1)
                    && day < calendar.get(Calendar.DAY_OF_MONTH)))) {
                CentralToastUtil.error(getContext().getResources().getString(R.string.error_date_small_now));
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("date", year + "-" + format(month) + "-" + format(day));
        setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    /**
     * Adds a leading zero to values up to 9: 7 becomes "07" and 10 stays "10".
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
