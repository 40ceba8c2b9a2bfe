/**
 * Stand-in for MPAndroidChart's LineChart: a plain view that keeps its data and axes and draws the grid,
 * the left axis, the x axis (through its XAxisRenderer) and each data set as a polyline with optional fill,
 * circles and values. It has no gestures or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private Description description = new Description();
    private final Legend legend = new Legend();
    private LineData data;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int maxVisibleValueCount = 100;
    private float extraBottomOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setData(LineData data) {
        this.data = data;
        // Setting data redraws the chart here by itself; in MPAndroidChart setData does not
        // invalidate, and callers call invalidate() to show the new data.
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** Values are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** @param offset dp added below the plot */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = Utils.convertDpToPixel(offset);
    }

    /** No animation here: the chart is just redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    // The stand-in has no touch gestures; these switches have nothing to turn on.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(Utils.convertDpToPixel(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, w / 2, h / 2, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        // data bounds
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float[] xRange = xAxis.range(xMin, xMax);
        float[] leftRange = axisLeft.range(yMin, yMax);
        float[] rightRange = axisRight.range(yMin, yMax);
        float[] leftEntries = axisLeft.computeEntries(leftRange[0], leftRange[1]);

        // offsets around the plot
        float pad = Utils.convertDpToPixel(10);
        float left = pad, bottom = pad + extraBottomOffset;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setTextSize(axisLeft.getTextSize());
            float widest = 0;
            for (float v : leftEntries) widest = Math.max(widest, paint.measureText(axisLeft.getFormattedLabel(v)));
            left += widest + axisLeft.getXOffset();
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(xAxis.getTextSize());
            bottom += paint.getFontSpacing() + xAxis.getYOffset();
        }
        if (description.isEnabled()) {
            paint.setTextSize(description.getTextSize());
            bottom += paint.getFontSpacing();
        }
        viewPortHandler.restrainViewPort(w, h, left, pad, pad, bottom);
        leftTransformer.prepareMatrixValuePx(xRange[0], xRange[1] - xRange[0], leftRange[1] - leftRange[0], leftRange[0]);
        rightTransformer.prepareMatrixValuePx(xRange[0], xRange[1] - xRange[0], rightRange[1] - rightRange[0], rightRange[0]);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(viewPortHandler.getContentRect(), paint);
        }
        // Only the left axis is ever drawn; axisRight just scales the sets that depend on it,
        // whereas MPAndroidChart also draws an enabled right axis, which it is by default.
        drawLeftAxis(canvas, leftEntries, leftRange);
        xAxisRenderer.renderAxis(canvas, xRange[0], xRange[1]);
        canvas.save();
        canvas.clipRect(viewPortHandler.getContentRect());
        for (LineDataSet set : data.getDataSets()) drawDataSet(canvas, set);
        canvas.restore();
        if (description.isEnabled() && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(description.getTextSize());
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), w - description.getXOffset(), h - description.getYOffset(), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawLeftAxis(Canvas canvas, float[] entries, float[] range) {
        if (!axisLeft.isEnabled()) return;
        float[] pts = new float[entries.length * 2];
        for (int i = 0; i < entries.length; i++) pts[i * 2 + 1] = entries[i];
        leftTransformer.pointValuesToPixel(pts);
        float left = viewPortHandler.contentLeft(), right = viewPortHandler.contentRight();
        paint.setStyle(Paint.Style.STROKE);
        if (axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(axisLeft.getGridColor());
            paint.setStrokeWidth(axisLeft.getGridLineWidth());
            for (int i = 0; i < entries.length; i++) canvas.drawLine(left, pts[i * 2 + 1], right, pts[i * 2 + 1], paint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && range[0] <= 0 && range[1] >= 0) {
            float[] zero = {0, 0};
            leftTransformer.pointValuesToPixel(zero);
            paint.setColor(axisLeft.getZeroLineColor());
            canvas.drawLine(left, zero[1], right, zero[1], paint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth());
            canvas.drawLine(left, viewPortHandler.contentTop(), left, viewPortHandler.contentBottom(), paint);
        }
        if (axisLeft.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(axisLeft.getTextSize());
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int i = 0; i < entries.length; i++) {
                canvas.drawText(axisLeft.getFormattedLabel(entries[i]), left - axisLeft.getXOffset(),
                        pts[i * 2 + 1] - (fm.ascent + fm.descent) / 2, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntries().size();
        if (count == 0) return;
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            pts[i * 2] = set.getEntries().get(i).getX();
            pts[i * 2 + 1] = set.getEntries().get(i).getY();
        }
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) line.lineTo(pts[i * 2], pts[i * 2 + 1]);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(pts[(count - 1) * 2], viewPortHandler.contentBottom());
            fill.lineTo(pts[0], viewPortHandler.contentBottom());
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        // Only the first colour given to setColors is used, for the whole line; MPAndroidChart
        // colours each segment by its own entry when the set has more than one colour.
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        float radius = Utils.convertDpToPixel(4), hole = Utils.convertDpToPixel(2);
        for (int i = 0; i < count; i++) {
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], hole, paint);
            }
        }
        if (set.isDrawValuesEnabled() && data.getEntryCount() < maxVisibleValueCount) {
            paint.setTextSize(set.getValueTextSize());
            paint.setColor(set.getValueTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float y = set.getEntries().get(i).getY();
                canvas.drawText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y), pts[i * 2], pts[i * 2 + 1] - radius * 1.5f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
