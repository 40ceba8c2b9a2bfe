/*
 * Shows special trips for pick-up or drop-off. bindView turns each trip into text, swapping in a
 * placeholder for an empty driver name or cost and mapping numeric codes to string resources. A
 * caller-supplied OnGoOutClick, set through setOnGoOutClick, receives taps and long presses on the
 * row layout together with the trip object. The callback is read only while binding.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.go.BeanUp;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

/**
 * 特殊出行
 */
@Deprecated
public class AdapterGoOut extends RecyclerHolderBaseAdapter {
    private List<BeanUp.DataBean> list;
    /**
     * Null until setOnGoOutClick is called; while it is null, bindView attaches no click or
     * long-click listeners.
     */
    private OnGoOutClick onGoOutClick;

    public AdapterGoOut(Context context, List<BeanUp.DataBean> list) {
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
        BeanUp.DataBean go = list.get(position);
        // Pick-up type 1 shows the pick-up title; any other value, including 0 or 2, shows the
        // drop-off title.
        holder.tv_title.setText(go.getPickUpType() == 1 ? R.string.index_go_special_pick_up : R.string.index_go_special_drop_off);
        holder.tv_send_time.setText(go.getExpectedTime());
        holder.tv_start_address.setText(go.getProvenance());
        holder.tv_end_address.setText(go.getDestination());
        // The count is joined to a person suffix, so a count of 3 shows as 3人.
        holder.tv_people_num.setText(go.getNum() + "人");
        // TextUtils.isEmpty treats null and the empty string alike, so either case shows the
        // placeholder resource instead of a blank field.
        holder.tv_driver.setText(TextUtils.isEmpty(go.getDriverName()) ? getContext().getResources().getString(R.string.currency_btn_text_null1) : go.getDriverName());
        holder.tv_cost.setText(TextUtils.isEmpty(go.getCost()) ? getContext().getResources().getString(R.string.currency_btn_text_null1) : go.getCost());
        // Only 0 reads as none; any other value, such as 1 or 2, shows the have text.
        holder.tv_personnel.setText(go.getSpecialPersonnel() == 0 ? R.string.currency_btn_text_un_have : R.string.currency_btn_text_have);

        // Status codes 1 to 7 each map to their own accompany-status resource. Any other code, for
        // example 0 or 8, leaves the status text empty.
        String status = go.getStatus() == 1 ? getContext().getResources().getString(R.string.index_accompany_status_1) :
                go.getStatus() == 2 ? getContext().getResources().getString(R.string.index_accompany_status_2) :
                        go.getStatus() == 3 ? getContext().getResources().getString(R.string.index_accompany_status_3) :
                                go.getStatus() == 4 ? getContext().getResources().getString(R.string.index_accompany_status_4) :
                                        go.getStatus() == 5 ? getContext().getResources().getString(R.string.index_accompany_status_5) :
                                                go.getStatus() == 6 ? getContext().getResources().getString(R.string.index_accompany_status_6) :
                                                        go.getStatus() == 7 ? getContext().getResources().getString(R.string.index_accompany_status_7) : "";
        holder.tv_status.setText(status);

        // Listeners are attached only here, so rows bound before setOnGoOutClick get none until
        // they are bound again.
        if (onGoOutClick != null) {
            holder.layout.setOnClickListener((v) -> onGoOutClick.onGoOutClick(holder.layout, go));
            holder.layout.setOnLongClickListener((v) -> {
                onGoOutClick.onGoOutLongClick(holder.layout, go);
                // Returning true consumes the long press, so a normal click does not also fire
                // when the finger lifts.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_go_out;
    }

    public interface OnGoOutClick {
        void onGoOutClick(View view, BeanUp.DataBean data);

        void onGoOutLongClick(View view, BeanUp.DataBean data);
    }

    public void setOnGoOutClick(OnGoOutClick onGoOutClick) {
        this.onGoOutClick = onGoOutClick;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConnerLayout layout;
        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.view_start)
        View view_start;
        @Find(R.id.tv_send_time)
        TextView tv_send_time;
        @Find(R.id.tv_start_address)
        TextView tv_start_address;
        @Find(R.id.tv_end_address)
        TextView tv_end_address;
        @Find(R.id.tv_people_num)
        TextView tv_people_num;
        @Find(R.id.tv_driver)
        TextView tv_driver;
        @Find(R.id.tv_cost)
        TextView tv_cost;
        @Find(R.id.tv_personnel)
        TextView tv_personnel;
        @Find(R.id.tv_status)
        TextView tv_status;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
