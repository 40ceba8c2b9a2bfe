/*
 * Pair of callbacks marking the start and end of a wheel's scrolling.
 */
package com.mivatec.commonview.wheel;

public interface OnWheelScrollListener {
    
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
