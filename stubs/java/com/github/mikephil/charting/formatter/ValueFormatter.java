/** Stand-in for MPAndroidChart's ValueFormatter: turns axis values into label text. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    /**
     * Abstract here; in MPAndroidChart getAxisLabel has a body that falls back to
     * getFormattedValue.
     */
    public abstract String getAxisLabel(float value, AxisBase axis);
}
