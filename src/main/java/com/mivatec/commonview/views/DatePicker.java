package com.mivatec.commonview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.wheel.OnWheelChangedListener;
import com.mivatec.commonview.wheel.OnWheelScrollListener;
import com.mivatec.commonview.wheel.WheelView;
import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Three wheels for year, month and day, starting at today. The year wheel runs from startYear to
 * endYear; month and day wheels are cyclic and the day wheel follows the month's length. The
 * listener gets month 1–12.
 */
public class DatePicker extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {

    private int focusColor = 0xff333333;
    private int unFocusColor = 0xff999999;
    private int textSize = 16;
    private int margin = 0;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private DateWheelAdapter yearAdapter;
    private DateWheelAdapter monthAdapter;
    private DateWheelAdapter dayAdapter;

    private int startYear;
    private int endYear;
    /**
     * month is 1–12 and day 1–31; the wheel indexes are year - startYear, month - 1 and day - 1.
     */
    private int year, month, day;

    private OnDateChangeListener onDateChangeListener;

    public interface OnDateChangeListener {
        void dateChanged(int year, int month, int day);
    }

    /**
     * type 0 marks the year wheel, 1 the month wheel and 2 the day wheel.
     */
    protected class DateWheelAdapter extends AbstractWheelTextAdapter {

        private String[] arrays;
        private int type;

        protected DateWheelAdapter(Context context, String[] items, int type) {
            super(context);
            setTextColor(unFocusColor);
            setTextSize(DatePicker.this.textSize);
            arrays = items;
            this.type = type;
        }

        @Override
        public int getItemsCount() {
            return arrays.length;
        }

        @Override
        public View getItem(int index, View lastItemView, ViewGroup parent) {
            View item = super.getItem(index, lastItemView, parent);
            TextView textView = (TextView) item;
            if (lastItemView == null && index == selectedIndex(type)) {
                textView.setTextColor(focusColor);
            }
            textView.setPadding(0, margin, 0, margin);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            return item;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return arrays[index];
        }
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    protected void initView(Context context) {
        setOrientation(HORIZONTAL);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        startYear = Math.min(1970, year);
        endYear = year + 10;

        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            wheel.setLayoutParams(layoutParams);
            wheel.setVisibleItems(3);
            wheel.setDrawShadows(false);
            addView(wheel);
        }
        // Years have ends; months and days wrap round.
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);

        monthAdapter = new DateWheelAdapter(context, numbers(1, 12, "月"), 1);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(month - 1);
        initYears();
        updateDays();

        yearWheel.addChangingListener(this);
        yearWheel.addScrollingListener(this);
        monthWheel.addChangingListener(this);
        monthWheel.addScrollingListener(this);
        dayWheel.addChangingListener(this);
        dayWheel.addScrollingListener(this);
    }

    public void setOnDateChangListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        if (endYear < startYear) endYear = startYear;
        initYears();
        updateDays();
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        if (startYear > endYear) startYear = endYear;
        initYears();
        updateDays();
    }

    public void setColorHint(int color) {
        yearWheel.setColorHint(color);
        monthWheel.setColorHint(color);
        dayWheel.setColorHint(color);
    }

    /**
     * margin is read in getItem, so a redraw is enough.
     */
    public void setTextMargin(int margin) {
        this.margin = margin;
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    /**
     * Rebuilds the year wheel for startYear..endYear, keeping the chosen year inside it.
     */
    private void initYears() {
        year = Math.max(startYear, Math.min(endYear, year));
        yearAdapter = new DateWheelAdapter(getContext(), numbers(startYear, endYear, "年"), 0);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(year - startYear);
    }

    /**
     * Fits the day wheel to the chosen month, moving the day back when the month is shorter.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day > max) day = max;
        if (dayAdapter == null || dayAdapter.getItemsCount() != max) {
            dayAdapter = new DateWheelAdapter(getContext(), numbers(1, max, "日"), 2);
            dayWheel.setViewAdapter(dayAdapter);
        }
        dayWheel.setCurrentItem(day - 1);
    }

    private int selectedIndex(int type) {
        if (type == 0) return year - startYear;
        if (type == 1) return month - 1;
        return day - 1;
    }

    private static String[] numbers(int from, int to, String unit) {
        String[] strings = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = (from + i) + unit;
        }
        return strings;
    }

    /**
     * Matches by label text, so the view showing key gets the focus colour and the others not.
     */
    protected void setTextViewColor(String key, DateWheelAdapter adapter) {
        ArrayList<View> textViews = adapter.getTextViews();
        for (View view : textViews) {
            TextView textView = (TextView) view;
            textView.setTextColor(key.equals(textView.getText().toString()) ? focusColor : unFocusColor);
        }
    }

    private void markFocus() {
        setTextViewColor(yearAdapter.getItemText(yearWheel.getCurrentItem()).toString(), yearAdapter);
        setTextViewColor(monthAdapter.getItemText(monthWheel.getCurrentItem()).toString(), monthAdapter);
        setTextViewColor(dayAdapter.getItemText(dayWheel.getCurrentItem()).toString(), dayAdapter);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == yearWheel) {
            year = startYear + newValue;
            updateDays();
        } else if (wheel == monthWheel) {
            month = newValue + 1;
            updateDays();
        } else if (wheel == dayWheel) {
            day = newValue + 1;
        }
        markFocus();
        if (onDateChangeListener != null) {
            onDateChangeListener.dateChanged(year, month, day);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        markFocus();
    }
}
