/*
 * Draws a row of navigation tabs from beans that each carry a title and a selected flag, giving
 * the selected tab larger, app-colored text and a visible indicator view. The adapter never
 * changes the flag itself: taps report only the position to OnNavigationBarClick, so the caller
 * must update the beans and rebind to move the selection.
 */
package com.alvavia.amedia.adapter.service;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanServiceNavigationBar;

import java.util.List;

public class AdapterServiceNavigationBar extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference; selection is read from these beans on each bind.
     */
    private List<BeanServiceNavigationBar> list;

    private OnNavigationBarClick onNavigationBarClick;

    public AdapterServiceNavigationBar(Context context, List<BeanServiceNavigationBar> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_serivce_navigation_bar;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterServiceNavigationBarHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterServiceNavigationBarHolder adapterHolder = (AdapterServiceNavigationBarHolder) holder;
        BeanServiceNavigationBar data = list.get(i);
        // With COMPLEX_UNIT_PX applyDimension returns the number unchanged, so these are plain 18
        // and 14; setTextSize(float) then reads them as scaled pixels, giving 18sp selected and
        // 14sp unselected text.
        float selectedTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                18, getContext().getResources().getDisplayMetrics());
        float unselectedTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                14, getContext().getResources().getDisplayMetrics());
        adapterHolder.title.setText(data.getTitle());
        // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size stays the same
        // when its selection changes.
        adapterHolder.view.setVisibility(data.isSelcted() ? View.VISIBLE : View.INVISIBLE);
        adapterHolder.title.setTextSize(data.isSelcted() ? selectedTextSize : unselectedTextSize);
        adapterHolder.title.setTextColor(getContext().getResources().getColor(data.isSelcted() ? R.color.app_color : R.color.color_8c8c));
        if (onNavigationBarClick != null) {
            // The position i is captured when the row is bound, so the callback receives the bound
            // position rather than a live one.
            adapterHolder.layout.setOnClickListener(v -> onNavigationBarClick.onNavigationBarClick(adapterHolder.layout, i));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnNavigationBarClick(OnNavigationBarClick onNavigationBarClick) {
        this.onNavigationBarClick = onNavigationBarClick;
    }

    public interface OnNavigationBarClick {
        void onNavigationBarClick(View view, int position);
    }

    class AdapterServiceNavigationBarHolder extends RecyclerView.ViewHolder {

        AdapterServiceNavigationBarHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.view)
        View view;

    }
}
