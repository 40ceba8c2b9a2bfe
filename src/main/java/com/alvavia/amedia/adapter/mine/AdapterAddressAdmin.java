/*
 * Shows address rows in a RecyclerView: each bound row fills the item_address_admin view with an
 * address's text fields and a type icon. Taps on the remove, edit and whole-row views all go to
 * one OnAddressAdminClick callback, together with the row's RowsBean. The callback receives the
 * tapped view itself, so a receiver can tell the three actions apart by which view it is. The list
 * is kept by reference, not copied, so later changes by the caller show once the adapter is
 * notified.
 */
package com.alvavia.amedia.adapter.mine;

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
import com.alvavia.amedia.bean.mine.address.BeanAddressList.DataBean.RowsBean;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

/**
 * Describe:地址List适配器
 */
public class AdapterAddressAdmin extends RecyclerHolderBaseAdapter {

    /**
     * Assigned straight from the constructor and may be null, which getItemCount treats as an
     * empty list.
     */
    private List<RowsBean> list;

    public AdapterAddressAdmin(Context context, List<RowsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterHolder holder = (AdapterHolder) viewHolder;
        final RowsBean rowsBean = list.get(i);
        // Address and detailed address are joined with a dash; for example "A" and "3-201" show as
        // "A-3-201", and a null part prints as "null".
        holder.tv_address.setText(rowsBean.getAddress() + "-" + rowsBean.getDetailedAddress());
        // Area gets a square-metre suffix, so 85 shows as "85㎡".
        holder.tv_area.setText(rowsBean.getArea() + "㎡");
        holder.tv_decoration_style.setText(rowsBean.getFurnishingStyle());
        holder.tv_decoration_material.setText(rowsBean.getDecorateMaterial());
        holder.tv_furniture_type.setText(rowsBean.getFurnitureType());
        holder.tv_floor_type.setText(rowsBean.getBottomBoard());
        int resource;
        // addressType 1 picks the home icon and 2 the company icon; any other value, including 0,
        // picks the other icon.
        if (rowsBean.getAddressType() == 1)
            resource = R.mipmap.ic_address_home;
        else if (rowsBean.getAddressType() == 2)
            resource = R.mipmap.ic_address_company;
        else
            resource = R.mipmap.ic_address_other;
        holder.img_type.setImageResource(resource);
        // Listeners are attached only if a callback is set when the row is bound, so rows bound
        // before setOnAddressAdminClick get them only when they are bound again.
        if (onAddressAdminClick != null) {
            // Each lambda captures this bind's rowsBean, and setting the listener again on a
            // recycled holder replaces the old one, so a tap reports the bean from the latest
            // bind.
            holder.layout_remore.setOnClickListener(v -> onAddressAdminClick.onAddressAdminClick(holder.layout_remore, rowsBean));
            holder.layout_edit.setOnClickListener(v -> onAddressAdminClick.onAddressAdminClick(holder.layout_edit, rowsBean));
            holder.layout.setOnClickListener(v -> onAddressAdminClick.onAddressAdminClick(holder.layout, rowsBean));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which lets the adapter exist before data arrives;
        // bindView itself assumes a non-null list.
        return list == null ? 0 : list.size();
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img_type)
        ImageView img_type;
        @Find(R.id.tv_address)
        TextView tv_address;
        @Find(R.id.tv_area)
        TextView tv_area;
        @Find(R.id.tv_decoration_style)
        TextView tv_decoration_style;
        @Find(R.id.tv_decoration_material)
        TextView tv_decoration_material;
        @Find(R.id.tv_furniture_type)
        TextView tv_furniture_type;
        @Find(R.id.tv_floor_type)
        TextView tv_floor_type;
        @Find(R.id.layout_remore)
        LinearLayout layout_remore;
        @Find(R.id.layout_edit)
        LinearLayout layout_edit;
        @Find(R.id.layout)
        ConnerLayout layout;

        /**
         * bindView reads these fields only after ViewUtil.find has run on the item view here.
         */
        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        // The same layout is used for every viewType.
        return R.layout.item_address_admin;
    }

    /**
     * Stays null until setOnAddressAdminClick is called; while it is null, bound rows get no click
     * listeners.
     */
    private OnAddressAdminClick onAddressAdminClick;

    public void setOnAddressAdminClick(OnAddressAdminClick onAddressAdminClick) {
        this.onAddressAdminClick = onAddressAdminClick;
    }

    /**
     * One method serves all three actions; the View argument is the remove layout, the edit layout
     * or the whole row.
     */
    public interface OnAddressAdminClick {
        void onAddressAdminClick(View view, RowsBean rowsBean);
    }

}
