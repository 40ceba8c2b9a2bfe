/**
 * Stand-in for the itheima WheelPicker: a wheel view drawn in code showing five rows around the selected one.
 * Dragging scrolls it and it settles on the nearest row; tapping a row above or below the centre moves to that
 * row. Each settled change calls onItemSelected.
 */
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The wheel always shows five rows in this stub, while the library's wheel takes its visible
     * row count from setVisibleItemCount or a layout attribute.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private List<?> data = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selected;
    /** scroll position in px: selected * itemHeight when settled */
    private float offset;
    private float downY, downOffset;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Font metrics can be 0 where text is not measured (a host without fonts): the text size then stands in.
        itemHeight = Math.max(paint.getFontSpacing(), paint.getTextSize()) * 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        offset = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void settle(int position) {
        if (data.isEmpty()) return;
        position = Math.max(0, Math.min(position, data.size() - 1));
        offset = position * itemHeight;
        invalidate();
        if (position != selected) {
            selected = position;
            if (listener != null) listener.onItemSelected(this, data.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(downOffset - (event.getY() - downY), (data.size() - 1) * itemHeight));
                invalidate();
                return true;
            // Lifting the finger jumps straight to the nearest row, or to the tapped row, with no
            // fling or animation. The library's wheel keeps scrolling with the release velocity
            // before it settles.
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    settle(selected + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                } else {
                    settle(Math.round(offset / itemHeight));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(Math.round(offset / itemHeight));
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < data.size(); i++) {
            float y = cy + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            boolean centre = Math.abs(y - cy) < itemHeight / 2;
            paint.setColor(centre ? Color.rgb(0x19, 0x19, 0x19) : Color.rgb(0x99, 0x99, 0x99));
            canvas.drawText(String.valueOf(data.get(i)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
