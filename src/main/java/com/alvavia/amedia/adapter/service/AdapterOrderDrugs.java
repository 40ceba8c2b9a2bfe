/*
 * Lists the drugs of one order, one row per service-info bean, showing the drug name, its quantity
 * and its unit price.
 */
package com.alvavia.amedia.adapter.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanOrderDetails;

import java.util.List;

public class AdapterOrderDrugs extends RecyclerHolderBaseAdapter {

    private List<BeanOrderDetails.DataBean.ServiceInfoBean> list;


    /**
     * The list is stored as given; a null list yields zero rows.
     */
    public AdapterOrderDrugs(Context context, List<BeanOrderDetails.DataBean.ServiceInfoBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_drugs;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View v) {
        return new AdapterHolder(v);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;
        BeanOrderDetails.DataBean.ServiceInfoBean data = list.get(i);
        adapterHolder.name.setText(data.getDrugName());
        // Quantity is prefixed with x and the price is written as currency sign, price, slash,
        // unit, so a count of 2 at 12.5 per box reads x2 and ¥12.5/box.
        adapterHolder.count.setText("x" + data.getCount());
        adapterHolder.specifications.setText("¥" + data.getPrice() + "/" + data.getUnit());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class AdapterHolder extends RecyclerView.ViewHolder {

        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }

        @Find(R.id.name)
        TextView name;
        @Find(R.id.count)
        TextView count;
        @Find(R.id.specifications)
        TextView specifications;


    }
}
