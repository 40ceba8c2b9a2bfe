/*
 * Produces the item views of a wheel picker: each item is a centred, single-line TextView filled
 * from getItemText, with its colour and sp size taken from fields that callers may change. getItem
 * builds a new TextView only when convertView is not one, and records each view it builds in
 * textViews. The colour is applied only when a view is built, while the size and text are applied
 * on every call, so a later setTextColor reaches only views built afterwards unless the caller
 * recolours the views from getTextViews.
 */
package com.mivatec.commonview.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter whose items are one-line TextViews showing getItemText(index).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int DEFAULT_TEXT_SIZE = 18;

    private final Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    /**
     * In sp.
     */
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * Every item TextView this adapter has created, so a picker can recolour the shown ones.
     */
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public ArrayList<View> getTextViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0 to getItemsCount() - 1 give null instead of a view; with a count of 5,
        // index 5 returns null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            // A fresh view is built when convertView is null or is not a TextView; only these
            // views are appended to textViews, so a reused view is not added a second time.
            textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextColor(textColor);
            textViews.add(textView);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        CharSequence text = getItemText(index);
        // A null item text is shown as empty, so a reused view does not keep the text of the item
        // it showed before.
        textView.setText(text == null ? "" : text);
        return textView;
    }
}
