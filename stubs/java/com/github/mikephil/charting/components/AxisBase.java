/**
 * Stand-in for MPAndroidChart's AxisBase: range, label count and spacing, lines and the label formatter; it
 * computes the label values for a range.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    protected boolean mCustomAxisMin, mCustomAxisMax;
    protected float mAxisMinimum, mAxisMaximum;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = 1f;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected ValueFormatter mValueFormatter;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** @param force labels exactly count, evenly from min to max */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** @param width dp */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** @param width dp */
    public void setGridLineWidth(float width) {
        mGridLineWidth = Utils.convertDpToPixel(width);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatted label of value, through the formatter if one is set. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getAxisLabel(value, this);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** The axis range: the custom ends, else the data's. */
    public float[] range(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // When the ends meet, this stub gives min to min + 1; MPAndroidChart widens such a range
        // by one on each side instead.
        if (max <= min) max = min + 1;
        return new float[]{min, max};
    }

    /** Label values between min and max: evenly when forced, otherwise on a 1/2/5 step. */
    public float[] computeEntries(float min, float max) {
        if (mForceLabels) {
            float[] entries = new float[mLabelCount];
            float step = (max - min) / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) entries[i] = min + i * step;
            return entries;
        }
        double raw = (max - min) / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        // Steps here snap up to 1, 2, 5 or 10 times a power of ten; MPAndroidChart rounds the raw
        // step to one significant digit and raises only a leading digit above 5, so a raw step of
        // 3 stays 3 there but becomes 5 here.
        double step = raw <= magnitude ? magnitude : raw <= 2 * magnitude ? 2 * magnitude : raw <= 5 * magnitude ? 5 * magnitude : 10 * magnitude;
        if (mGranularityEnabled && step < mGranularity) step = mGranularity;
        double first = Math.ceil(min / step) * step;
        int count = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) count++;
        float[] entries = new float[count];
        for (int i = 0; i < count; i++) entries[i] = (float) (first + i * step);
        return entries;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }
}
