/*
 * Callback for a wheel whose current item moves from old to new.
 */
package com.mivatec.commonview.wheel;

public interface OnWheelChangedListener {
    
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
