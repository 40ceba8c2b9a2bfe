/** Stand-in for MPAndroidChart's ViewPortHandler: the chart size and the content (plot) area inside it. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /** Sets the plot area of a chart of the given size, less the offsets on each side (px). */
    public void restrainViewPort(float width, float height, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Takes the chart size as arguments, where MPAndroidChart uses the size stored by
        // setChartDimens. The right and bottom edges are clamped so they never fall below the left
        // and top edges.
        contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, width - offsetRight), Math.max(offsetTop, height - offsetBottom));
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }
}
