/*
 * RecyclerView adapter that lists map suggestion beans as numbered rows with a selection marker. A
 * row click hands that row's bean to the listener set through setOnPoiItemClick.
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

public class AdapterBaiduMapPoiItem extends RecyclerHolderBaseAdapter {
    /**
     * Kept as passed in; getItemCount counts a null list as zero rows.
     */
    private List<BeanMapSuggest> list;

    private OnPoiItemClick onPoiItemClick;

    public AdapterBaiduMapPoiItem(Context context, List<BeanMapSuggest> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_map_poi_item;
    }

    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterBaiduMapPoiItemHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterBaiduMapPoiItemHolder h = (AdapterBaiduMapPoiItemHolder) holder;
        BeanMapSuggest data = list.get(i);
        // The first row shows only its key. Later rows add the address in brackets, e.g. i=2 gives
        // "3.key【address】".
        if(i==0){
            h.poiTitle.setText((i + 1) + "." + data.getKey());
        }else{
            h.poiTitle.setText((i + 1) + "." + data.getKey()+"【"+data.getAddress()+"】");
        }

        // If no listener is set at bind time, setOnClickListener is not called, so a recycled row
        // keeps whatever handler it had before. Set the listener before rows bind.
        if (onPoiItemClick != null) {
            h.layout.setOnClickListener(v -> {
                onPoiItemClick.onPoiItemClick(h.layout, data);
            });
        }
        // INVISIBLE keeps the marker's space, so titles stay lined up whether or not a row is
        // selected.
        h.poiView.setVisibility(data.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterBaiduMapPoiItemHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.poiTitle)
        TextView poiTitle;
        @Find(R.id.poiView)
        ImageView poiView;

        AdapterBaiduMapPoiItemHolder(View view) {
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
