/*
 * Contract between a wheel and its data: the wheel asks for the item count, then for each item's
 * view by index, handing back the view it used before so that view can be reused.
 */
package com.mivatec.commonview.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a WheelView.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view for item index. convertView is the view this wheel used for the same index last
     * time (or null), and may be reused. parent may be null.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
