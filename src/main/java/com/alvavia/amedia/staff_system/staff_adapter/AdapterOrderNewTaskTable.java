/*
 * Renders selectable task tabs for new orders from BeanOrderNewTaskTable entries in the
 * item_order_new_task_table layout. Each tab shows a title in tv1, a count in parentheses in num,
 * a second label tv2 and a divider view, all colored by the bean's isSelecetd flag. A selected tab
 * is a ConnerLayout filled and bordered in app_color with white text and divider. An unselected
 * tab is white, with color_9494 border, text and divider. Taps send the tab's position to one
 * OnBarClick listener, and the adapter never flips the flag itself.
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
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTaskTable;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

public class AdapterOrderNewTaskTable extends RecyclerHolderBaseAdapter {

    private List<BeanOrderNewTaskTable> list;
    private OnBarClick onBarClick;

    public AdapterOrderNewTaskTable(Context context, List<BeanOrderNewTaskTable> data) {
        super(context);
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterOrderNewTaskTableHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterOrderNewTaskTableHolder viewHolder = (AdapterOrderNewTaskTableHolder) holder;
        BeanOrderNewTaskTable beanOrderNewTaskTable = list.get(position);

        // tv2 only receives a color in this method and never text, so its wording comes from the
        // layout.
        viewHolder.tv1.setText(beanOrderNewTaskTable.getTitle());
        // The count is wrapped in parentheses, so a count of 12 shows as "(12)". Building a String
        // also keeps setText from treating the number as a resource id.
        viewHolder.num.setText("(" + beanOrderNewTaskTable.getNum() + ")");
        viewHolder.tv1.setTextColor(getContext().getResources().getColor(beanOrderNewTaskTable.isSelecetd() ? R.color.white : R.color.color_9494));
        viewHolder.tv2.setTextColor(getContext().getResources().getColor(beanOrderNewTaskTable.isSelecetd() ? R.color.white : R.color.color_9494));
        viewHolder.num.setTextColor(getContext().getResources().getColor(beanOrderNewTaskTable.isSelecetd() ? R.color.white : R.color.color_9494));

        // The divider shares the text color, so on a selected tab it turns white against the
        // app_color fill.
        viewHolder.view.setBackgroundColor(getContext().getResources().getColor(beanOrderNewTaskTable.isSelecetd() ? R.color.white : R.color.color_9494));

        viewHolder.layout.setBorderColor(getContext().getResources().getColor(beanOrderNewTaskTable.isSelecetd() ? R.color.app_color : R.color.color_9494));
        viewHolder.layout.setFillColor(getContext().getResources().getColor(beanOrderNewTaskTable.isSelecetd() ? R.color.app_color : R.color.white));

        // The listener is attached only if it was already registered when the row was bound.
        if (onBarClick != null) {
            viewHolder.layout.setOnClickListener(v -> {
                onBarClick.onBarClick(viewHolder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of an exception.
        return list == null ? 0 : list.size();
    }

    public void setOnBarClick(OnBarClick onBarClick) {
        this.onBarClick = onBarClick;
    }

    class AdapterOrderNewTaskTableHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConnerLayout layout;

        @Find(R.id.tv1)
        TextView tv1;

        @Find(R.id.tv2)
        TextView tv2;

        @Find(R.id.view)
        View view;

        @Find(R.id.num)
        TextView num;

        AdapterOrderNewTaskTableHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_new_task_table;
    }

    public interface OnBarClick {
        void onBarClick(View view, int position);
    }
}
