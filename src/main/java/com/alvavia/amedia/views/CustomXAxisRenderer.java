/*
 * Draws X-axis labels containing newline characters as stacked lines, one under another, by
 * overriding the chart library's per-label drawing step.
 */
package com.alvavia.amedia.views;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 按换行符把X轴标签分多行绘制
 */
public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        String[] lines = formattedLabel.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Each line moves down by its index times the label text size. For "a\nb" drawn at y,
            // "a" lands at y and "b" at y plus one text size, so the line spacing equals the font
            // size.
            float dis = i * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, lines[i], x, y + dis, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
