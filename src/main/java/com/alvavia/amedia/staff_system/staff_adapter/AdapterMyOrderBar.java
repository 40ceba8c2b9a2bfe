/*
 * Fills a RecyclerView with order tab bars from a list of BeanOrderBar, one row per entry, using
 * the item_my_order_bar layout. bindView paints each bar from its bean. The selected bar gets
 * app_color text and a visible indicator view, while the others get app_text and a hidden
 * indicator. A count badge appears only for non-zero counts. Taps go with the bar's position to
 * the single OnBarClick listener; the adapter never changes the selected flags itself, so
 * selection moves only if the listener updates the beans and refreshes.
 */
package com.alvavia.amedia.staff_system.staff_adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderBar;

import java.util.List;

public class AdapterMyOrderBar extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference, not copied, so the caller's later edits to this list show up once the
     * adapter is refreshed.
     */
    private List<BeanOrderBar> list;
    private OnBarClick onBarClick;

    public AdapterMyOrderBar(Context context, List<BeanOrderBar> data) {
        super(context);
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterMyOrderBarHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterMyOrderBarHolder viewHolder = (AdapterMyOrderBarHolder) holder;
        BeanOrderBar beanOrderBar = list.get(position);

        viewHolder.title.setText(beanOrderBar.getTitle());
        viewHolder.title.setTextColor(getContext().getResources().getColor(beanOrderBar.isSelected() ? R.color.app_color : R.color.app_text));
        // INVISIBLE rather than GONE keeps the indicator's space, so bars do not shift in size
        // when the selection moves.
        viewHolder.view.setVisibility(beanOrderBar.isSelected() ? View.VISIBLE: View.INVISIBLE);
        // A count of 0 removes the badge with GONE; a count of 3 shows it with the text "3".
        viewHolder.num.setVisibility(beanOrderBar.getNum() == 0 ? View.GONE : View.VISIBLE);
        // String.valueOf is needed because TextView.setText(int) would treat a bare number as a
        // string resource id.
        viewHolder.num.setText(String.valueOf(beanOrderBar.getNum()));

        // The click listener is attached only if one was registered before this row was bound, so
        // setOnBarClick must be called before binding or be followed by a refresh.
        if (onBarClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                onBarClick.onBarClick(viewHolder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnBarClick(OnBarClick onBarClick) {
        this.onBarClick = onBarClick;
    }

    class AdapterMyOrderBarHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        RelativeLayout layout;

        @Find(R.id.title)
        TextView title;

        @Find(R.id.view)
        View view;

        @Find(R.id.num)
        TextView num;

        AdapterMyOrderBarHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_my_order_bar;
    }

    public interface OnBarClick{
        void onBarClick(View view,int position);
    }
}
