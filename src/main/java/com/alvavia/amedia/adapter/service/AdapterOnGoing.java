/*
 * Shows a list of service orders as cards, filling each card from one row bean and choosing its
 * action buttons and status label from the order's numeric status. Rows are bound through the base
 * adapter's hooks: getLayout picks the card layout, newHolder wraps it in an AdapterHolder, and
 * bindView fills it for a position. Taps on the card or any of its four buttons go, with the row
 * bean, to one OnOrderClick callback, which must be set before rows are bound to take effect.
 */
package com.alvavia.amedia.adapter.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanOrderList;
import com.alvavia.amedia.utils.StringUtils;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

public class AdapterOnGoing extends RecyclerHolderBaseAdapter {

    /**
     * Kept by reference as passed in; a null list gives zero rows.
     */
    private List<BeanOrderList.DataBean.RowsBean> list;

    private OnOrderClick onOrderClick;

    public AdapterOnGoing(Context context, List<BeanOrderList.DataBean.RowsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_service_order;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;
        BeanOrderList.DataBean.RowsBean data = list.get(i);
        adapterHolder.tv_title.setText(data.getServiceTypeDesc());
        adapterHolder.tv_address.setText(StringUtils.getInstance().isEmpty(data.getServiceAddress()));
        adapterHolder.tv_time.setText(data.getExpectedTime());
        adapterHolder.tv_price.setText("¥" + data.getAmount());
        // which action buttons are shown depends on the order status
        adapterHolder.layout_pay.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // With the line above, status 1 shows pay and cancel; cancel covers 0, 1, 2 and 8, delete
        // covers 3, 4, 6 and 7, and evaluate only 3, so status 3 shows delete plus evaluate and
        // status 5 shows no button at all.
        adapterHolder.layout_cancel.setVisibility((data.getStatus() == 0 || data.getStatus() == 1 || data.getStatus() == 2 || data.getStatus() == 8) ? View.VISIBLE : View.GONE);
        adapterHolder.layout_delete.setVisibility((data.getStatus() == 3 || data.getStatus() == 4 || data.getStatus() == 6 || data.getStatus() == 7) ? View.VISIBLE : View.GONE);
        adapterHolder.layout_evaluate.setVisibility((data.getStatus() == 3) ? View.VISIBLE : View.GONE);
        // Maps statuses 0 to 8 to a label; status 8 reuses the order_status_02 text while status 2
        // has its own order_status_002, and any other value leaves the label empty.
        String status = data.getStatus() == 0 ? getContext().getResources().getString(R.string.order_status_00) :
                (data.getStatus() == 1 ? getContext().getResources().getString(R.string.order_status_01) :
                        (data.getStatus() == 2 ? getContext().getResources().getString(R.string.order_status_002) :
                                (data.getStatus() == 3 ? getContext().getResources().getString(R.string.order_status_03) :
                                        (data.getStatus() == 4 ? getContext().getResources().getString(R.string.order_status_04) :
                                                (data.getStatus() == 5 ? getContext().getResources().getString(R.string.order_status_05) :
                                                        (data.getStatus() == 6 ? getContext().getResources().getString(R.string.order_status_06) :
                                                                (data.getStatus() == 7 ? getContext().getResources().getString(R.string.order_status_07) :
                                                                        (data.getStatus() == 8 ? getContext().getResources().getString(R.string.order_status_02) :
                                                                                ""))))))));
        adapterHolder.tv_status.setText(status);
        // Listeners are attached only if a callback exists at bind time; each one passes the
        // clicked view, so the callback can tell the actions apart, plus the bean captured for
        // this position.
        if (onOrderClick != null) {
            adapterHolder.layout_cancel.setOnClickListener(v -> onOrderClick.onOrderClick(adapterHolder.layout_cancel, data));
            adapterHolder.layout_delete.setOnClickListener(v -> onOrderClick.onOrderClick(adapterHolder.layout_delete, data));
            adapterHolder.layout_pay.setOnClickListener(v -> onOrderClick.onOrderClick(adapterHolder.layout_pay, data));
            adapterHolder.layout_evaluate.setOnClickListener(v -> onOrderClick.onOrderClick(adapterHolder.layout_evaluate, data));
            adapterHolder.layout.setOnClickListener(v -> onOrderClick.onOrderClick(adapterHolder.layout, data));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Takes effect for rows bound afterwards; rows already on screen keep their earlier listeners,
     * or none, until they are bound again.
     */
    public void setOnOrderClick(OnOrderClick onOrderClick) {
        this.onOrderClick = onOrderClick;
    }

    public interface OnOrderClick {
        void onOrderClick(View view, BeanOrderList.DataBean.RowsBean bean);
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }

        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.tv_price)
        TextView tv_price;
        @Find(R.id.tv_status)
        TextView tv_status;
        @Find(R.id.tv_time)
        TextView tv_time;
        @Find(R.id.tv_address)
        TextView tv_address;
        @Find(R.id.layout_cancel)
        ConnerLayout layout_cancel;
        @Find(R.id.layout_pay)
        ConnerLayout layout_pay;
        @Find(R.id.layout_delete)
        ConnerLayout layout_delete;
        @Find(R.id.layout_evaluate)
        ConnerLayout layout_evaluate;

    }
}
