/*
 * Shows an order's progress entries, each plain string in the list becoming the text of one row.
 */
package com.alvavia.amedia.adapter.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;

import java.util.List;

public class AdapterOrderDynamics extends RecyclerHolderBaseAdapter {

    /**
     * Stored as passed; getItemCount reports zero for a null list.
     */
    private List<String> list;

    public AdapterOrderDynamics(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_dynamics;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;
        // The string at position i is shown unchanged, with no formatting or null handling here.
        adapterHolder.title.setText(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;

        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }
}
