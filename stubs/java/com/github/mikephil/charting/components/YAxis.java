/** Stand-in for MPAndroidChart's YAxis: a left or right value axis with space above and below the data. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private boolean mDrawZeroLine;
    private int mZeroLineColor = Color.GRAY;

    public YAxis() {
        mXOffset = Utils.convertDpToPixel(5f);
    }

    /** The only position there is: the labels are always drawn outside the plot. */
    public void setPosition(YAxisLabelPosition position) {
    }

    /** @param percent of the data range left free above the data (without a custom maximum) */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    /** @param percent of the data range left free below the data (without a custom minimum) */
    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    @Override
    public float[] range(float dataMin, float dataMax) {
        float span = Math.abs(dataMax - dataMin);
        // A flat line at 50 gets span 50 here, giving 45 to 55; MPAndroidChart first widens it by
        // one each side, giving 48.8 to 51.2.
        if (span == 0) span = Math.max(1, Math.abs(dataMax));
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - span / 100f * mSpacePercentBottom;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + span / 100f * mSpacePercentTop;
        if (max <= min) max = min + 1;
        return new float[]{min, max};
    }
}
