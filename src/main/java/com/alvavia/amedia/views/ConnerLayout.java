/*
 * Paints a rounded-rectangle background from one GradientDrawable, with the fill and border
 * colours kept in fields. Each setter updates its field and calls applyShape, which reuses the
 * same drawable. Outline clipping then rounds the children along the same shape.
 */
package com.alvavia.amedia.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角容器（常用作按钮）：圆角矩形背景，可改填充色和边框色，子View也裁成圆角。
 * XML里的纯色背景会作为初始填充色。
 */
public class ConnerLayout extends LinearLayout {

    private static final float RADIUS_DP = 6f;
    private static final float BORDER_DP = 1f;

    private final GradientDrawable shape = new GradientDrawable();
    private int fillColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;

    public ConnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(RADIUS_DP * density);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            // A plain colour from XML becomes the starting fill; the border stays transparent
            // until it is set.
            fillColor = ((ColorDrawable) background).getColor();
        }
        // Any other XML background (a shape or image) is kept until a colour is set from code.
        if (background == null || background instanceof ColorDrawable) {
            applyShape();
        }
        // Clips the children to the background's outline, which follows the rounded corners once
        // shape is the background.
        setClipToOutline(true);
    }

    /**
     * 边框颜色
     */
    public void setBorderColor(int color) {
        borderColor = color;
        applyShape();
    }

    /**
     * 填充颜色
     */
    public void setFillColor(int color) {
        fillColor = color;
        applyShape();
    }

    private void applyShape() {
        shape.setColor(fillColor);
        // The border is 1 dp rounded to pixels and at least 1: density 3 gives 3 px, and density
        // 0.75 gives 1 px.
        shape.setStroke(Math.max(1, (int) (BORDER_DP * getResources().getDisplayMetrics().density + 0.5f)), borderColor);
        // After the first call shape is already the background, so changed colours only need a
        // redraw.
        if (getBackground() != shape) {
            setBackground(shape);
        } else {
            invalidate();
        }
    }
}
