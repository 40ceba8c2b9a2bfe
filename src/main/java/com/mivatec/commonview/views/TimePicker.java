/*
 * Builds a horizontal time picker from a mark label and two cyclic wheels, one for hours and one
 * for minutes, each fed by a text adapter built from the hour and minute lists. Construction fills
 * the lists, takes the current hour and minute from the calendar, builds the adapters and
 * positions the wheels. The picker listens to both wheels: a change maps the wheel index to an
 * hour or minute, recolours the matching labels, updates the mark and tells the registered
 * listener. Styling setters rebuild the adapters and then re-apply the stored hour and minute.
 */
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

public class TimePicker extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {

    /**
     * These select only the hour labels; the stored hour and the value passed to the listener stay
     * 0 to 23 in both modes.
     */
    public static final int TYPE_24 = 0;
    public static final int TYPE_12 = 1;

    /**
     * Colours are ARGB; the focus colour marks the selected label and the unfocus colour all the
     * others.
     */
    private int focusColor = 0xff333333;
    private int unFocusColor = 0xff999999;
    private int textSize = 16;
    private int margin = 0;

    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TextView textView;
    private Calendar calendar;
    private ArrayList<Integer> hours;
    private ArrayList<Integer> minutes;
    private BaseWheelAdapter hourAdapter;
    private BaseWheelAdapter minuteAdapter;

    private OnTimeChangeListener onTimeChangeListener;

    /**
     * Starts as TYPE_24 because initView runs before any setter can change it.
     */
    private int military_type;
    /**
     * Hold the selection in 24-hour form, so the hour equals the hour wheel index and the minute
     * equals the minute wheel index.
     */
    private int hour, minute;

    /**
     * Text adapter for one wheel; type 0 compares each index with the stored hour and type 1 with
     * the stored minute to pick the focus colour.
     */
    protected class BaseWheelAdapter extends AbstractWheelTextAdapter {

        private String[] arrays;
        private int type;

        protected BaseWheelAdapter(Context context, String[] items, int type) {
            super(context);
            // Colour and size are copied here, so later changes to them need a new adapter.
            setTextColor(unFocusColor);
            setTextSize(TimePicker.this.textSize);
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
            // The item at the selected index gets the focus colour; the comparison works because
            // indices run 0 to 23 and 0 to 59 in step with the stored values.
            if (type == 0 && index == hour) {
                ((TextView) item).setTextColor(focusColor);
            } else if (type == 1 && index == minute) {
                ((TextView) item).setTextColor(focusColor);
            }
            TextView textView = (TextView) item;
            // The text margin is applied as top and bottom padding, so a larger margin makes each
            // row taller.
            textView.setPadding(0, margin, 0, margin);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
            if (layoutParams != null) {
                // The centred text spans the whole wheel width.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                item.setLayoutParams(layoutParams);
            }
            return item;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return arrays[index];
        }
    }

    public interface OnTimeChangeListener {
        void timeChanged(int hour, int minute);
    }

    public TimePicker(Context context) {
        super(context);
        initView(context);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    protected void initView(Context context) {
        setOrientation(HORIZONTAL);
        // The calendar is read once, in initArray, to seed the starting hour and minute.
        calendar = Calendar.getInstance();
        hours = new ArrayList<Integer>();
        minutes = new ArrayList<Integer>();
        // Must run before initAdapter, which reads the filled minute list and, in 24-hour mode,
        // the hour list.
        initArray(military_type);
        // Both wheels get these weighted params, so they share equally the width left over by the
        // wrap-content mark.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        textView = new TextView(context);
        hourWheel = new WheelView(context);
        minuteWheel = new WheelView(context);
        bindParmas(layoutParams, hourWheel, minuteWheel);
        LayoutParams markLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(markLayoutParams);
        textView.setGravity(Gravity.CENTER);
        initWheelView(hourWheel, minuteWheel);
        // The mark is added first, so it sits to the left of the wheels.
        addViews(textView, hourWheel, minuteWheel);
        initAdapter();
        hourWheel.addChangingListener(this);
        hourWheel.addScrollingListener(this);
        minuteWheel.addChangingListener(this);
        minuteWheel.addScrollingListener(this);
        // Moves the wheels to the time taken from the calendar and sets the mark text to match.
        initLocation(hour, minute);
    }

    public void setRectMargin(int margin) {
        hourWheel.setRectMargin(margin);
        minuteWheel.setRectMargin(margin);
        hourWheel.invalidate();
        minuteWheel.invalidate();
    }

    public void setTextMargin(int margin) {
        this.margin = margin;
        hourWheel.invalidate();
        minuteWheel.invalidate();
    }

    public void setColorHint(int color) {
        hourWheel.setColorHint(color);
        minuteWheel.setColorHint(color);
        hourWheel.invalidate();
        minuteWheel.invalidate();
    }

    public void showMark() {
        textView.setVisibility(VISIBLE);
    }

    public void hideMark() {
        textView.setVisibility(GONE);
    }

    public void setMarktTextSize(int size) {
        textView.setTextSize(size);
    }

    public void setMarktTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        // The adapter copies the size when it is built, so it is rebuilt here, and the wheels are
        // then put back at the stored time.
        this.textSize = textSize;
        initAdapter();
        initLocation(hour, minute);
    }

    public void setFocusTextColor(int focusColor) {
        this.focusColor = focusColor;
        initAdapter();
        initLocation(hour, minute);
    }

    public void setUnFocusTextColor(int unFocusColor) {
        this.unFocusColor = unFocusColor;
        initAdapter();
        initLocation(hour, minute);
    }

    /**
     * Any value other than TYPE_12 gives the 0 to 23 labels.
     */
    public void setMilitary_type(int military_type) {
        this.military_type = military_type;
        initAdapter();
        initLocation(hour, minute);
    }

    protected void initArray(int type) {
        hours.clear();
        minutes.clear();
        // Both lists map each wheel index to the same value: index 13 gives hour 13.
        for (int i = 0; i < 24; i++) {
            hours.add(i);
        }
        for (int i = 0; i < 60; i++) {
            minutes.add(i);
        }
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
    }

    public void setTime(int hour, int minute) {
        initLocation(hour, minute);
    }

    public void initLocation(int hour, int minute) {
        // Takes the values as wheel indices, so the hour is 0 to 23 in either mode; the mark then
        // follows the new hour.
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
        this.hour = hour;
        this.minute = minute;
        markChange();
    }

    protected void setTextViewColor(String key, BaseWheelAdapter adapter) {
        // Matches by label text, so in 12-hour mode both rows reading 12 match the key and both
        // take the focus colour.
        ArrayList<View> textViews = adapter.getTextViews();
        TextView textView;
        for (View view : textViews) {
            textView = ((TextView) view);
            if (key.equals(textView.getText().toString())) {
                textView.setTextColor(focusColor);
            } else {
                textView.setTextColor(unFocusColor);
            }
        }
    }

    protected void bindParmas(LayoutParams layoutParams, View... views) {
        for (View v : views) {
            v.setLayoutParams(layoutParams);
        }
    }

    protected void addViews(View... views) {
        for (View v : views) {
            addView(v);
        }
    }

    protected void initWheelView(WheelView... wheelViews) {
        for (WheelView wheelView : wheelViews) {
            // Three visible rows with no shadows; cyclic, so scrolling past 23 or 59 wraps back to
            // 0.
            wheelView.setVisibleItems(3);
            wheelView.setDrawShadows(false);
            wheelView.setCyclic(true);
        }
    }

    protected String[] getStringArray(ArrayList<Integer> integers, String unit) {
        String[] strings = new String[integers.size()];
        for (int i = 0; i < integers.size(); i++) {
            // For example 5 with unit 分 becomes 5分.
            strings[i] = integers.get(i) + unit;
        }
        return strings;
    }

    protected void initAdapter() {
        ArrayList<Integer> hourNumbers = hours;
        // Builds twelve-hour labels but keeps 24 entries, so each index still stands for hour 0 to
        // 23.
        if (military_type == TYPE_12) {
            hourNumbers = new ArrayList<Integer>();
            for (int j = 0; j < 2; j++) {
                for (int i = 1; i <= 12; i++) {
                    hourNumbers.add(i);
                }
            }
            // Trace: 1..12,1..12 loses its last 12 at index 23, then 12 is inserted at index 0,
            // giving 12,1..11,12,1..11; index 0 reads 12 (hour 0) and index 13 reads 1 (hour 13).
            hourNumbers.remove(23);
            hourNumbers.add(0, 12);
        }
        // The third argument, 0 for the hour adapter and 1 for the minute adapter, tells getItem
        // which stored value to compare.
        hourAdapter = new BaseWheelAdapter(getContext(), getStringArray(hourNumbers, "时"), 0);
        minuteAdapter = new BaseWheelAdapter(getContext(), getStringArray(minutes, "分"), 1);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);
    }

    protected void markChange() {
        // Integer division splits the day: hours 0 to 11 give 0 and take the first text, while
        // hours 12 to 23 take the second.
        if (hour / 12 == 0) {
            textView.setText("上午");
        } else {
            textView.setText("下午");
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Once scrolling stops, the labels are recoloured against the current item, which covers
        // rows that came into view during the scroll.
        if (wheel == hourWheel) {
            setTextViewColor(hourAdapter.getItemText(hourWheel.getCurrentItem()).toString(), hourAdapter);
        } else if (wheel == minuteWheel) {
            setTextViewColor(minuteAdapter.getItemText(minuteWheel.getCurrentItem()).toString(), minuteAdapter);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == hourWheel) {
            setTextViewColor(hourAdapter.getItemText(newValue).toString(), hourAdapter);
            // The list lookup turns the index into the 24-hour value; this holds in 12-hour mode
            // too, because only the labels differ.
            hour = hours.get(newValue);
        } else if (wheel == minuteWheel) {
            setTextViewColor(minuteAdapter.getItemText(newValue).toString(), minuteAdapter);
            minute = minutes.get(newValue);
        }
        markChange();
        // The listener always receives the hour as 0 to 23, whatever labels are shown.
        if (onTimeChangeListener != null) {
            onTimeChangeListener.timeChanged(hour, minute);
        }
    }
}
