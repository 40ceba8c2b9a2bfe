/** Stand-in for MPAndroidChart's Transformer: maps chart values to pixels in the content area. */
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1, yMin, yRange = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0 ? 1 : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1 : deltaY;
    }

    /** Converts pairs of (x, y) values in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        // Only a linear map onto the content area. MPAndroidChart also applies the viewport's zoom
        // and pan matrix and an offset matrix.
        float left = viewPortHandler.contentLeft(), bottom = viewPortHandler.contentBottom();
        float width = viewPortHandler.contentRight() - left, height = bottom - viewPortHandler.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - xMin) / xRange * width;
            pts[i + 1] = bottom - (pts[i + 1] - yMin) / yRange * height;
        }
    }
}
