/*
 * Lists drugs, one row per DataBean, showing name, number and price, plus either a quantity
 * stepper or a replenish button, and a nested list of batches. Each bind builds a new
 * AdapterDrugDetailsItem for the row's batches. Four controls report to one callback with the
 * bean, and the receiver tells them apart by the view. Nothing here changes the count, so the
 * receiver must update the bean and have the row bound again for tv_num to change.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.drug.BeanDrug;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

@Deprecated
public class AdapterDrugDetails extends RecyclerHolderBaseAdapter {

    private List<BeanDrug.DataBean> list;

    public AdapterDrugDetails(Context context, List<BeanDrug.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterHolder holder = (AdapterHolder) viewHolder;
        BeanDrug.DataBean bean = list.get(i);
        holder.tv_title.setText(bean.getDrugName());
        // The localized prefix and the raw drug number are joined directly. Price is built the
        // same way on the next line, with no number formatting.
        holder.tv_no.setText(getContext().getResources().getString(R.string.index_drug_no) + bean.getDrugNo());
        holder.tv_price.setText(getContext().getResources().getString(R.string.index_drug_price) + bean.getPrice());
        holder.tv_num.setText(String.valueOf(bean.getNum()));
        // isShowNum switches between the stepper and the replenish button. The two visibilities
        // are set in opposite ways, so exactly one of them shows.
        holder.layout_replenish.setVisibility(bean.isShowNum() ? View.GONE : View.VISIBLE);
        holder.layout_num.setVisibility(bean.isShowNum() ? View.VISIBLE : View.GONE);
        // The batch list must not be null, since size() is called on it. When it is empty, the
        // batch area is hidden but still gets an adapter.
        holder.layout_recycler.setVisibility(bean.getDrugBatchVOS().size() == 0 ? View.GONE : View.VISIBLE);
        // A fresh nested adapter is made on every bind, so a recycled row never keeps batches from
        // its previous drug.
        holder.recycler.setAdapter(new AdapterDrugDetailsItem(getContext(),bean.getDrugBatchVOS()));
        if (onDrugDetailsClick != null){
            // The introduce link, replenish, add and reduce all report through one method. Add and
            // reduce carry the same bean and differ only by the view passed.
            holder.tv_look_introduce.setOnClickListener(v -> onDrugDetailsClick.onDrugDetailsClick(holder.tv_look_introduce,bean));
            holder.layout_replenish.setOnClickListener(v -> onDrugDetailsClick.onDrugDetailsClick(holder.layout_replenish,bean));
            holder.tv_add.setOnClickListener(v -> onDrugDetailsClick.onDrugDetailsClick(holder.tv_add,bean));
            holder.tv_reduce.setOnClickListener(v -> onDrugDetailsClick.onDrugDetailsClick(holder.tv_reduce,bean));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_drug_details;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tv_title) TextView tv_title;
        @Find(R.id.tv_no) TextView tv_no;
        @Find(R.id.tv_price) TextView tv_price;
        @Find(R.id.tv_reduce) TextView tv_reduce;
        @Find(R.id.tv_num) TextView tv_num;
        @Find(R.id.tv_add) TextView tv_add;
        @Find(R.id.tv_look_introduce) TextView tv_look_introduce;
        @Find(R.id.layout_num) LinearLayout layout_num;
        @Find(R.id.layout_replenish) ConnerLayout layout_replenish;
        @Find(R.id.recycler) RecyclerView recycler;
        @Find(R.id.layout_recycler) FrameLayout layout_recycler;
        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    private OnDrugDetailsClick onDrugDetailsClick;

    public void setOnDrugDetailsClick(OnDrugDetailsClick onDrugDetailsClick) {
        this.onDrugDetailsClick = onDrugDetailsClick;
    }

    public interface OnDrugDetailsClick{
        void onDrugDetailsClick(View view, BeanDrug.DataBean bean);
    }
}
