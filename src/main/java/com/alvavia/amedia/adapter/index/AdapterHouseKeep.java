/*
 * Shows housekeeping service categories as image-and-label rows in the shared item_currency_list
 * layout. The subscribe button and the whole row both report the same category to
 * OnHouseKeepClick. The callback is read during bindView, so rows bound before it is set get no
 * listeners until they are bound again.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.housekeep.BeanHouseKeep;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

/**
 * 首页适配器
 */
public class AdapterHouseKeep extends RecyclerHolderBaseAdapter {
    private List<BeanHouseKeep.DataBean> list;
    /**
     * Null until setOnHouseKeepClick is called; while null, bindView skips listener setup.
     */
    private OnHouseKeepClick onHouseKeepClick;

    public AdapterHouseKeep(Context context, List<BeanHouseKeep.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterHolder holder = (AdapterHolder) viewHolder;
        BeanHouseKeep.DataBean label = list.get(position);
        // GlideImgUtils receives the context, the category's outside image value and the row's
        // ImageView.
        GlideImgUtils.GlideImgUtils(getContext(), label.getOutsideImg(), holder.img_label);
        holder.tv_label.setText(label.getHousekeepingType());
        if (onHouseKeepClick != null) {
            // Both listeners send the same category. The callback tells them apart by the view
            // argument: layout_subscribe or the row layout.
            holder.layout_subscribe.setOnClickListener((v) -> onHouseKeepClick.onHouseKeepClick(holder.layout_subscribe, label));
            holder.layout.setOnClickListener((v) -> onHouseKeepClick.onHouseKeepClick(holder.layout, label));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        // AdapterProcurement and AdapterTravel use this layout too, so it must contain all four
        // @Find ids below.
        return R.layout.item_currency_list;
    }

    public interface OnHouseKeepClick {
        void onHouseKeepClick(View view, BeanHouseKeep.DataBean data);
    }

    public void setOnHouseKeepClick(OnHouseKeepClick onHouseKeepClick) {
        this.onHouseKeepClick = onHouseKeepClick;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConnerLayout layout;
        @Find(R.id.img_label)
        ImageView img_label;
        @Find(R.id.tv_label)
        TextView tv_label;
        @Find(R.id.layout_subscribe)
        ConnerLayout layout_subscribe;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
