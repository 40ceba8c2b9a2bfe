/*
 * Lists the reply remarks attached to an order, showing each remark's content and creation time. A
 * long press on a row is forwarded, with that row's bean, to an optional OnRemoreRemarksClick
 * callback, which has to be registered before rows are bound to reach them.
 */
package com.alvavia.amedia.adapter.service;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanOrderDetails;

import java.util.List;

public class AdapterOrderRemark extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean> list;

    private OnRemoreRemarksClick onRemoreRemarksClick;

    public AdapterOrderRemark(Context context, List<BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_remark;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;
        BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean data = list.get(i);
        adapterHolder.title.setText(data.getContent());
        adapterHolder.time.setText(data.getCreateTime());
        if (onRemoreRemarksClick != null){
            // Returning true marks the long press as consumed, so the row does not also receive a
            // normal click when the finger lifts; without a callback no long-click listener is
            // attached.
            adapterHolder.layout.setOnLongClickListener(v -> {
                onRemoreRemarksClick.onRemoreRemarksClick(adapterHolder.layout,data);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setOnRemoreRemarksClick(OnRemoreRemarksClick onRemoreRemarksClick) {
        this.onRemoreRemarksClick = onRemoreRemarksClick;
    }

    public interface OnRemoreRemarksClick {
        void onRemoreRemarksClick(View view, BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean bean);
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }

        @Find(R.id.layout)
        LinearLayout layout;
        @Find(R.id.title)
        TextView title;
        @Find(R.id.time)
        TextView time;

    }
}
