package com.mivatec.commonview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.mivatec.commonview.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the current item sits between two lines in the middle, the neighbours above
 * and below. Drag, fling or tap an item to turn it; it always settles on a whole item.
 * OnWheelChangedListener hears every change of the current item (also from setCurrentItem),
 * OnWheelScrollListener hears a gesture start and settle.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 300;
    private static final int SHADOW_COLOR = 0xEEFFFFFF;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;
    private boolean drawShadows = true;
    /**
     * Horizontal inset of the two centre lines.
     */
    private int rectMargin;
    /**
     * Colour of the two centre lines.
     */
    private int colorHint = 0xFFDDDDDD;

    private int itemHeight;
    /**
     * How far the items are moved from their rest place, in px; positive moves them down.
     * Always less than one item height.
     */
    private int scrollOffset;
    private float pendingFraction;

    /**
     * The view last used for each item index, handed back to the adapter as convertView.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastScrollY;
    private boolean isScrollingPerformed;
    /**
     * True while the scroller runs the final move onto a whole item (not a fling).
     */
    private boolean settling;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0 && doScroll(delta) && !settling) {
                // A fling ran into the first or last item.
                scroller.forceFinished(true);
                more = false;
            }
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (!settling) {
                settle();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (isScrollingPerformed) {
                    // Catch the turning wheel.
                    scroller.forceFinished(true);
                    removeCallbacks(animation);
                    settling = false;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                float total = -distanceY + pendingFraction;
                int delta = (int) total;
                pendingFraction = total - delta;
                doScroll(delta);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                settling = false;
                lastScrollY = 0;
                int max = Integer.MAX_VALUE / 2;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -max, max);
                postOnAnimation(animation);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (!isScrollingPerformed) {
                    tapAt(e.getY());
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setRectMargin(int rectMargin) {
        this.rectMargin = rectMargin;
        invalidate();
    }

    public void setColorHint(int colorHint) {
        this.colorHint = colorHint;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Jumps to index (wrapped round on a cyclic wheel, ignored out of range otherwise) and tells
     * the changing listeners when it differs from the current item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!isCyclic) return;
            index = wrap(index, count);
        }
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        return ((index % count) + count) % count;
    }

    /**
     * Asks the adapter for the view of index (reusing the last one) and measures it to width.
     */
    private View itemView(int index, int widthSpec) {
        View old = itemViews.get(index);
        // The items are drawn by this view, not added to a ViewGroup, so there is no parent.
        View view = viewAdapter.getItem(index, old, null);
        if (view == null) return null;
        if (view != old) itemViews.put(index, view);
        view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = 0;
        itemHeight = 0;
        if (getItemsCount() > 0) {
            int itemWidthSpec = widthMode == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            View view = itemView(currentItem, itemWidthSpec);
            if (view != null) {
                itemHeight = view.getMeasuredHeight();
                contentWidth = view.getMeasuredWidth();
            }
        }
        int width = resolveSize(Math.max(getSuggestedMinimumWidth(), contentWidth + getPaddingLeft() + getPaddingRight()), widthMeasureSpec);
        int height = resolveSize(Math.max(getSuggestedMinimumHeight(), itemHeight * visibleItems + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        if (count > 0) {
            View current = itemView(currentItem, widthSpec);
            if (current != null && current.getMeasuredHeight() != itemHeight) {
                // Text size or padding changed after the last layout.
                itemHeight = current.getMeasuredHeight();
                requestLayout();
            }
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (count > 0 && itemHeight > 0) {
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = wrap(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = itemView(index, widthSpec);
                if (view == null) continue;
                float top = centerY - itemHeight / 2f + i * itemHeight + scrollOffset
                        + (itemHeight - view.getMeasuredHeight()) / 2f;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        if (itemHeight > 0) {
            float lineTop = centerY - itemHeight / 2f;
            float lineBottom = centerY + itemHeight / 2f;
            linePaint.setColor(colorHint);
            canvas.drawLine(rectMargin, lineTop, getWidth() - rectMargin, lineTop, linePaint);
            canvas.drawLine(rectMargin, lineBottom, getWidth() - rectMargin, lineBottom, linePaint);
            if (drawShadows) {
                // Fade the items towards the top and bottom edges.
                shadowPaint.setShader(new LinearGradient(0, 0, 0, lineTop, SHADOW_COLOR, 0x00FFFFFF, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, getWidth(), lineTop, shadowPaint);
                shadowPaint.setShader(new LinearGradient(0, getHeight(), 0, lineBottom, SHADOW_COLOR, 0x00FFFFFF, Shader.TileMode.CLAMP));
                canvas.drawRect(0, lineBottom, getWidth(), getHeight(), shadowPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            pendingFraction = 0;
        }
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && isScrollingPerformed && scroller.isFinished()) {
            // A drag without a fling: settle now.
            settle();
        }
        if (action == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    /**
     * Moves the items by delta px; every whole item passed through the centre becomes current.
     * Returns true when a non-cyclic wheel was stopped at its first or last item.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) return true;
        boolean stopped = false;
        scrollOffset += delta;
        int passed = scrollOffset / itemHeight;
        int pos = currentItem - passed;
        if (isCyclic) {
            pos = wrap(pos, count);
        } else if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - (count - 1);
            pos = count - 1;
        }
        int offset = scrollOffset - passed * itemHeight;
        if (!isCyclic) {
            // No pulling past the first or last item.
            if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
                offset = 0;
                stopped = true;
            }
        }
        scrollOffset = offset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
        return stopped;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Runs the last move onto the nearest whole item.
     */
    private void settle() {
        int dy;
        if (scrollOffset > itemHeight / 2) {
            dy = itemHeight - scrollOffset;
        } else if (scrollOffset < -itemHeight / 2) {
            dy = -itemHeight - scrollOffset;
        } else {
            dy = -scrollOffset;
        }
        turnBy(dy);
    }

    private void turnBy(int dy) {
        removeCallbacks(animation);
        settling = true;
        if (dy == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, dy, SETTLE_DURATION);
        postOnAnimation(animation);
    }

    private void finishScrolling() {
        settling = false;
        scrollOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * A tap turns the item it hit to the centre.
     */
    private void tapAt(float y) {
        int count = getItemsCount();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int items = (int) Math.floor((y - (centerY - itemHeight / 2f + scrollOffset)) / itemHeight);
        int index = currentItem + items;
        if (!isCyclic && (index < 0 || index >= count)) {
            return;
        }
        if (items != 0) {
            startScrolling();
            turnBy(-items * itemHeight - scrollOffset);
        }
    }
}
