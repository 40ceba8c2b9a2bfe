/*
 * RecyclerView adapter that lists map suggestion beans as numbered rows, each with its key in
 * brackets followed by the address. A marker shows on selected rows, and a click hands the row's
 * bean to the listener set through setOnPoiItemClick.
 */
package com.alvavia.amedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.system.BeanMapSuggest;

import java.util.List;

public class AdapterBaiduMapSuggestSearch extends RecyclerHolderBaseAdapter {
    /**
     * Kept as passed in; getItemCount counts a null list as zero rows.
     */
    private List<BeanMapSuggest> list;

    private OnPoiItemClick onPoiItemClick;

    public AdapterBaiduMapSuggestSearch(Context context, List<BeanMapSuggest> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_map_poi_item;
    }

    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterBaiduMapSuggestSearchHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterBaiduMapSuggestSearchHolder h = (AdapterBaiduMapSuggestSearchHolder) holder;
        BeanMapSuggest data = list.get(i);
            // Every row has the same form, e.g. i=0 with key "A" and address "B" gives "1.【A】B".
            h.poiTitle.setText((i + 1) + ".【" + data.getKey() + "】" + data.getAddress());
            // GONE removes the marker's space as well, so the title widens on rows that are not
            // selected.
            h.poiView.setVisibility(data.isSelected() ? View.VISIBLE : View.GONE);
        // Without a listener at bind time no handler is set, and a recycled row keeps its old one.
        if (onPoiItemClick != null) {
            h.layout.setOnClickListener(v -> {
                onPoiItemClick.onPoiItemClick(h.layout, data);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterBaiduMapSuggestSearchHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.poiTitle)
        TextView poiTitle;
        @Find(R.id.poiView)
        ImageView poiView;

        public AdapterBaiduMapSuggestSearchHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnPoiItemClick(OnPoiItemClick onPoiItemClick) {
        this.onPoiItemClick = onPoiItemClick;
    }

    /**
     * Receives the row's layout view and the bean bound to that row.
     */
    public interface OnPoiItemClick {
        public void onPoiItemClick(View view, BeanMapSuggest bean);
    }
}
