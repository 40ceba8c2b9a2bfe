/*
 * Draws five stars sized from the view's bounds and fills them up to the current rating, fractions
 * included. Touches go through onTouchEvent to pick, which turns an x position into a whole star
 * count, stores it, redraws and tells the listener. setStar sets the value from code without
 * calling the listener. star is the only state shared by drawing and touch.
 */
package com.alvavia.amedia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：点或滑动选择1-5星，setClickable(false)后只显示。
 * 初始为1星，与评价页默认的星级一致。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final float STAR_DP = 24f;
    private static final float SPACE_DP = 6f;
    private static final int FILL_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float density;
    private float star = 1;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        // Touchable by default; a list row turns this off to show a fixed score.
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * 设置星级（0-5，可为半星等小数，按比例填色）
     */
    public void setStar(float star) {
        // Clamped to 0-5: setStar(7) stores 5 and setStar(-1) stores 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (STAR_DP * density);
        int space = (int) (SPACE_DP * density);
        // The wanted size uses 24 dp stars and 6 dp gaps; density 2 asks for 5 × 48 + 4 × 12 = 288
        // px plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * size + (STAR_COUNT - 1) * space;
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float space() {
        return SPACE_DP * density;
    }

    private float starSize() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * space();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star is as wide as the width allows after the gaps, but never taller than the
        // content height, so it fits in both directions.
        return Math.max(0, Math.min(w / STAR_COUNT, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) return;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + space());
            canvas.save();
            canvas.translate(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // The fraction of this star to fill: a rating of 3.5 gives 1 for the first three
            // stars, 0.5 for the fourth and 0 for the fifth.
            float part = Math.max(0, Math.min(1, star - i));
            if (part > 0) {
                // The clip keeps only the left part of the star for the fill colour; save and
                // restore undo the clip and translation before the next star.
                canvas.clipRect(0, 0, size * part, size);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
            }
            canvas.restore();
        }
    }

    /**
     * 五角星路径，外接圆在size见方的格子里
     */
    private void buildStar(float size) {
        starPath.reset();
        float cx = size / 2f, cy = size / 2f;
        float outer = size / 2f, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting straight up and alternating outer and inner radius,
            // with inner at 0.4 of outer; every point is moved down by a tenth of the outer
            // radius.
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle)) + outer * 0.1f;
            if (i == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the gesture while the finger slides
                // across the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                pick(event.getX());
                // Calling performClick on release keeps click listeners and accessibility working
                // alongside the custom touch handling.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the last picked value.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 触点所在的星（1-5）成为新的星级，变化时通知监听
     */
    private void pick(float x) {
        float cell = starSize() + space();
        if (cell <= 0) return;
        // Adding half a gap moves each boundary to the middle of a gap: 48 px stars with 12 px
        // gaps and no padding make a cell of 60, so x = 70 gives ceil(76 / 60) = 2.
        int picked = (int) Math.ceil((x - getPaddingLeft() + space() / 2f) / cell);
        // A touch left of the first star still gives 1 and one right of the last gives 5, so
        // touching never clears the rating.
        picked = Math.max(1, Math.min(STAR_COUNT, picked));
        // star is a float and picked is an int; the listener fires only when the whole-star value
        // actually changes.
        if (picked != star) {
            star = picked;
            invalidate();
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
        }
    }
}
