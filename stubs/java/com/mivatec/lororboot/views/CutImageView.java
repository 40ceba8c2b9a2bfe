/**
 * Stand-in for the lororboot framework's crop view: the image fitted in the view, with a crop
 * frame of the given aspect ratio that starts centred and can be dragged. getCutBitmap cuts the
 * frame out of the source bitmap.
 */
package com.mivatec.lororboot.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CutImageView extends ImageView {
    /** The frame's share of the largest frame that fits the image. */
    private static final float FRAME_SIZE = 0.8f;

    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap source;
    /** Frame width / height; 0 or less keeps the image's own ratio. */
    private float scale;
    /** The crop frame, in source bitmap pixels. */
    private final RectF frame = new RectF();
    /** Where the bitmap is drawn, in view pixels, and the bitmap-to-view factor. */
    private final RectF shown = new RectF();
    private float factor;
    private float lastX, lastY;

    public CutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setScale(float scale) {
        synchronized (this) {
            this.scale = scale;
            resetFrame();
        }
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        synchronized (this) {
            source = bm;
            resetFrame();
        }
        super.setImageBitmap(bm);
    }

    /** The bitmap shown now. */
    public synchronized Bitmap getSourceBitmap() {
        return source;
    }

    /** The part of the shown bitmap inside the frame, or null without a bitmap. Safe off the main thread. */
    public Bitmap getCutBitmap() {
        Bitmap bitmap;
        int left, top, right, bottom;
        synchronized (this) {
            if (source == null || frame.isEmpty()) {
                return null;
            }
            bitmap = source;
            left = Math.max(0, Math.round(frame.left));
            top = Math.max(0, Math.round(frame.top));
            right = Math.min(bitmap.getWidth(), Math.round(frame.right));
            bottom = Math.min(bitmap.getHeight(), Math.round(frame.bottom));
        }
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** Centres the largest frame of the ratio inside the image, shrunk to FRAME_SIZE. */
    private void resetFrame() {
        if (source == null) {
            frame.setEmpty();
            return;
        }
        float w = source.getWidth(), h = source.getHeight();
        float ratio = scale > 0 ? scale : w / h;
        float fw = w, fh = w / ratio;
        if (fh > h) {
            fh = h;
            fw = h * ratio;
        }
        fw *= FRAME_SIZE;
        fh *= FRAME_SIZE;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF box;
        synchronized (this) {
            if (source == null || frame.isEmpty()) {
                return;
            }
            // Same placement as FIT_CENTER inside the padding.
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            factor = Math.min(vw / source.getWidth(), vh / source.getHeight());
            float dw = source.getWidth() * factor, dh = source.getHeight() * factor;
            float left = getPaddingLeft() + (vw - dw) / 2, top = getPaddingTop() + (vh - dh) / 2;
            shown.set(left, top, left + dw, top + dh);
            box = new RectF(left + frame.left * factor, top + frame.top * factor,
                    left + frame.right * factor, top + frame.bottom * factor);
        }
        canvas.drawRect(shown.left, shown.top, shown.right, box.top, shade);
        canvas.drawRect(shown.left, box.bottom, shown.right, shown.bottom, shade);
        canvas.drawRect(shown.left, box.top, box.left, box.bottom, shade);
        canvas.drawRect(box.right, box.top, shown.right, box.bottom, shade);
        canvas.drawRect(box, border);
    }

    /** Dragging moves the frame, kept inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (this) {
            if (source == null || frame.isEmpty() || factor <= 0) {
                return super.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = (event.getX() - lastX) / factor, dy = (event.getY() - lastY) / factor;
                    lastX = event.getX();
                    lastY = event.getY();
                    dx = Math.max(-frame.left, Math.min(dx, source.getWidth() - frame.right));
                    dy = Math.max(-frame.top, Math.min(dy, source.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                    break;
                default:
                    return true;
            }
        }
        invalidate();
        return true;
    }
}
