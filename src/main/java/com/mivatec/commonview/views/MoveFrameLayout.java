/*
 * A FrameLayout the user can drag inside its parent: touch events move it with layout() and keep
 * its bounds within a frame size set by setFrame or read from the parent on the first touch. On
 * release, a touch with fewer than five move events is reported to the press listener, and the
 * final bounds are stored in static fields that reLastLocation applies again. Because those fields
 * are static, every instance shares one saved position.
 */
package com.mivatec.commonview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MoveFrameLayout extends FrameLayout {
    //移动的四个参数
    private int _right;
    private int _bottom;
    private int _left;
    private int _top;
    //屏幕宽高
    private int frameWidth, frameHeight;
    private int _lastX;
    private int _lastY;
    private int moveCount;
    /**
     * Static, so the last released bounds are shared by all instances of this class.
     */
    private static int l_top, l_left, l_bottom, l_right;
    private OnPressListenser listener;

    public void setOnPressListener(OnPressListenser listener) {
        this.listener = listener;
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //屏幕宽高
    public void setFrame(int w, int h) {
        frameWidth = w;
        frameHeight = h;
    }

    public void reLastLocation() {
        // A saved position with its left edge at 0 is never restored, since 0 is also the value
        // before any release.
        if (l_left != 0) {
            layout(l_left, l_top, l_right, l_bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://每次接触都要记录下监听的View的四个方位
                moveCount = 0;
                _lastX = (int) event.getRawX();
                _lastY = (int) event.getRawY();
                _left = getLeft();
                _top = getTop();
                _right = getRight();
                _bottom = getBottom();
                // The parent's size is used only while frameHeight is still 0, that is, when
                // setFrame has not supplied a nonzero height.
                if (frameHeight == 0) {
                    View parent = (View) getParent();
                    if (parent == null)
                        throw new IllegalStateException("this viewGroup must have a prentView to move");
                    frameWidth = parent.getWidth();
                    frameHeight = parent.getHeight();

                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveCount++;
                int dx = (int) event.getRawX() - _lastX;
                int dy = (int) event.getRawY() - _lastY;
                if (_left < 0) {
                    _left = 0;
                    _right = _left + getWidth();
                }
                // Clamping keeps the width: in a 1080-wide frame a 200-wide view with _right 1150
                // gets _right 1080 and _left 880.
                if (_right > frameWidth) {
                    _right = frameWidth;
                    _left = _right - getWidth();
                }
                if (_top < 0) {
                    _top = 0;
                    _bottom = _top + getHeight();
                }
                if (_bottom > frameHeight) {
                    _bottom = frameHeight;
                    _top = _bottom - getHeight();
                }
                layout(_left, _top, _right, _bottom);
                _lastX = (int) event.getRawX();
                _lastY = (int) event.getRawY();
                // Next target is the current bounds plus this move's delta; it is clamped on the
                // next move event, or on release.
                _left = getLeft() + dx;
                _top = getTop() + dy;
                _right = getRight() + dx;
                _bottom = getBottom() + dy;
                break;
            case MotionEvent.ACTION_UP:
                // Fewer than five move events count as a press rather than a drag.
                if (moveCount < 5 && listener != null) {
                    listener.onPress(this);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                moveCount = 0;
                // The last target is kept inside the frame the way a move clamps it.
                _left = Math.min(Math.max(_left, 0), frameWidth - getWidth());
                _top = Math.min(Math.max(_top, 0), frameHeight - getHeight());
                layout(l_left = _left, l_top = _top, l_right = _left + getWidth(), l_bottom = _top + getHeight());
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public interface OnPressListenser {
        void onPress(View frame);
    }

}
