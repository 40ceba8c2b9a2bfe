/**
 * Stand-in for the alexswitch library's ISwitch: an on/off switch view drawn in code. A tap flips it and calls
 * open() or close(); setIsOpen sets it without a call. The state is also the view's activated state.
 */
package com.alex.alexswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ISwitch extends View {

    public interface ISwitchOnClickListeners {
        void open();

        void close();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int openColor = Color.rgb(0x4B, 0xCE, 0xB9);
    private final int closeColor = Color.rgb(0xDD, 0xDD, 0xDD);
    private boolean isOpen;
    private ISwitchOnClickListeners listener;

    public ISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setIsOpen(!isOpen);
            if (listener != null) {
                if (isOpen) listener.open();
                else listener.close();
            }
        });
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
        setActivated(open);
        invalidate();
    }

    public void setOnISwitchOnClickListener(ISwitchOnClickListeners listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(isOpen ? openColor : closeColor);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h * 0.1f;
        canvas.drawCircle(isOpen ? w - r : r, r, r - inset, paint);
    }
}
