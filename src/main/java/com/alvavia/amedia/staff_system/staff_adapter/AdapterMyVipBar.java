/*
 * Shows a row of VIP user filter bars from BeanMyVipBar entries in the item_my_vip_user_bar
 * layout. Each bar is a ConnerLayout whose border, fill and text colors follow the bean's selected
 * flag. Selected bars are filled and bordered with app_color and show white text. Unselected bars
 * use color_ebfcf9 for border and fill, with app_color text. Taps report the bar's position to one
 * OnBarClick listener; the adapter itself never changes the selected flags.
 */
package com.alvavia.amedia.staff_system.staff_adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.staff_system.staff_bean.BeanMyVipBar;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

public class AdapterMyVipBar extends RecyclerHolderBaseAdapter {

    private List<BeanMyVipBar> list;
    private OnBarClick onBarClick;

    public AdapterMyVipBar(Context context, List<BeanMyVipBar> data) {
        super(context);
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterMyVipBarHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterMyVipBarHolder viewHolder = (AdapterMyVipBarHolder) holder;
        BeanMyVipBar beanMyVipBar = list.get(position);

        viewHolder.title.setText(beanMyVipBar.getTitle());
        // When selected, the border and fill both become app_color, so the bar reads as one solid
        // block. The fill line tests the negated flag but yields the same pairing as the border
        // line.
        viewHolder.title.setTextColor(getContext().getResources().getColor(beanMyVipBar.isSelected() ? R.color.white : R.color.app_color));
        viewHolder.layout.setBorderColor(getContext().getResources().getColor(beanMyVipBar.isSelected() ? R.color.app_color : R.color.color_ebfcf9));
        viewHolder.layout.setFillColor(getContext().getResources().getColor(!beanMyVipBar.isSelected() ? R.color.color_ebfcf9 : R.color.app_color));

        // The listener is attached only if it was registered before this row was bound;
        // registering later needs a refresh to take effect.
        if (onBarClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                onBarClick.onBarClick(viewHolder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so the adapter can exist before its data arrives.
        return list == null ? 0 : list.size();
    }

    public void setOnBarClick(OnBarClick onBarClick) {
        this.onBarClick = onBarClick;
    }

    class AdapterMyVipBarHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConnerLayout layout;

        @Find(R.id.title)
        TextView title;

        AdapterMyVipBarHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_my_vip_user_bar;
    }

    public interface OnBarClick{
        void onBarClick(View view,int position);
    }
}
