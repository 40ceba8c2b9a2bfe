/** Stand-in for MPAndroidChart's XAxis (labels below the chart). */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Only BOTTOM exists here; MPAndroidChart also has TOP, its default.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    /** The only position there is: the labels are always drawn below. */
    public void setPosition(XAxisPosition position) {
    }
}
