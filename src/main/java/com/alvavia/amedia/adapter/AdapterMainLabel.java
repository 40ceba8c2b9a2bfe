/*
 * RecyclerView adapter for label tiles, each with a title and an icon. The type passed to the
 * constructor picks one layout for every row, and a tile click reports its position to the
 * listener set through setOnLabelClick.
 */
package com.alvavia.amedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.other.BeanMainLabel;

import java.util.List;

public class AdapterMainLabel extends RecyclerHolderBaseAdapter {
    private List<BeanMainLabel> list;
    private OnLabelClick onLabelClick;
    /**
     * 1 selects item_main_label and any other value selects item_go_label. The constructor always
     * overwrites the default.
     */
    private int type = 1;
    public AdapterMainLabel(Context context, List<BeanMainLabel> list,int type) {
        super(context);
        this.list = list;
        this.type=type;
    }

    @Override
    public int getLayout(int viewType) {
        // viewType is ignored, so all rows in one adapter share a layout.
        if(type==1){
            return R.layout.item_main_label;
        }else{
            return R.layout.item_go_label;
        }
    }

    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterMainLabelHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterMainLabelHolder h = (AdapterMainLabelHolder) holder;
        BeanMainLabel data = list.get(i);
        h.title.setText(data.getTitle());
        // An image id of 0 means none was set, and the row falls back to ic_logo.
        h.img.setImageResource(data.getImg()==0?R.mipmap.ic_logo:data.getImg());

        // With no listener at bind time no handler is set, and a recycled tile keeps its old one.
        if (onLabelClick != null) {
            h.layout.setOnClickListener(v -> {
                // Reports the position captured at bind time, which is stale if the list changes
                // without a rebind.
                onLabelClick.onLabelClick(h.layout, i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterMainLabelHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.img)
        ImageView img;

        AdapterMainLabelHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnLabelClick(OnLabelClick onLabelClick) {
        this.onLabelClick = onLabelClick;
    }

    public interface OnLabelClick {
        public void onLabelClick(View view, int position);
    }
}
