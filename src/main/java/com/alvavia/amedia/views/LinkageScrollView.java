/*
 * Copies horizontal scrolling into a linked view; linking two views both ways makes them scroll
 * together without bouncing back and forth.
 */
package com.alvavia.amedia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 联动的横向滚动：setScrollView(other)后，本View滚动时other滚到同一位置（两个互相设置即双向联动）
 */
public class LinkageScrollView extends HorizontalScrollView {

    private LinkageScrollView linked;
    /**
     * Set while following the other view, so its echo does not come back here.
     */
    private boolean following;

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(LinkageScrollView scrollView) {
        this.linked = scrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (linked != null && !following) {
            // scrollTo on the linked view calls its onScrollChanged, which would scroll this view
            // back; setting the flag on it around the call stops that echo.
            linked.following = true;
            linked.scrollTo(l, t);
            linked.following = false;
        }
    }
}
