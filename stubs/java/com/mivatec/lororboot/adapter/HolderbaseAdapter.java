/**
 * Stand-in for the lororboot framework's ListView adapter base: each row's holder gets its @Find
 * fields bound once, is kept in the row's tag and is handed to bindView.
 */
package com.mivatec.lororboot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivatec.mivatecUtil.view.ViewUtil;

public abstract class HolderbaseAdapter extends BaseAdapter {
    private final Context context;

    public HolderbaseAdapter(Context context) {
        this.context = context;
    }

    /** A row's views, as @Find fields of a subclass. */
    public static class BaseViewHolder {
    }

    public abstract int count();

    public abstract int getLayout(int viewType);

    public abstract BaseViewHolder newHolder();

    public abstract void bindView(BaseViewHolder holder, int position);

    @Override
    public int getCount() {
        return count();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayout(getItemViewType(position)), parent, false);
            holder = newHolder();
            ViewUtil.find(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }
}
