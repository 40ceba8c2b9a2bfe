/*
 * RecyclerView adapter for the bottom navigation bar. Each item shows a label, an icon and text
 * color that follow its selected flag, and a count badge. A click reports the item's position to
 * the listener set through setOnBarClick.
 */
package com.alvavia.amedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.other.BeanNavigationBar;

import java.util.List;

public class AdapterNavigationBar extends RecyclerHolderBaseAdapter {
    /**
     * Kept as passed in; getItemCount counts a null list as zero items.
     */
    private List<BeanNavigationBar> list;
    private OnBarClick onBarClick;

    public AdapterNavigationBar(Context context, List<BeanNavigationBar> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_navigation_bar;
    }

    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterNavigationBarHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterNavigationBarHolder h = (AdapterNavigationBarHolder) holder;
        BeanNavigationBar data = list.get(i);
        h.title.setText(data.getLabel());
        // Selected items use their selected mipmap and app_color; the others use the normal mipmap
        // and color_7070.
        h.img.setImageResource(data.isSelected()?data.getMipmapSelected():data.getMipmapNormal());
        h.title.setTextColor(getContext().getResources().
                getColor(data.isSelected()?R.color.app_color:R.color.color_7070));
        // A count of 0 hides the badge and any other value shows it.
        h.num.setVisibility(data.getNum()==0?View.GONE:View.VISIBLE);
        // The conditional mixes a String and an int, so String.valueOf gets an Object: 150 gives
        // "99+" and 5 gives "5".
        h.num.setText(String.valueOf(data.getNum()>99?"99+":data.getNum()));
        // With no listener at bind time no handler is set, and a recycled item keeps its old one.
        if (onBarClick != null) {
            h.layout.setOnClickListener(v -> {
                // Reports the position captured at bind time, not a live adapter position.
                onBarClick.onBarClick(h.layout, i);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterNavigationBarHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        RelativeLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.img)
        ImageView img;
        @Find(R.id.num)
        TextView num;

        AdapterNavigationBarHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnBarClick(OnBarClick onBarClick) {
        this.onBarClick = onBarClick;
    }

    /**
     * Receives the item's layout view and its position in the list.
     */
    public interface OnBarClick {
        public void onBarClick(View view, int position);
    }
}
