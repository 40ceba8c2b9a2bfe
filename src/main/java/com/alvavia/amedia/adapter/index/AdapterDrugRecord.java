/*
 * Lists purchase records. Each row shows the buy date and a nested RecyclerView of that record's
 * items, backed by an AdapterDrugRecordItem built from the record's item list. A null outer list
 * gives zero rows.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.drug.BeanDrugRecord;

import java.util.List;

/**
 * 详情
 */
@Deprecated
public class AdapterDrugRecord extends RecyclerHolderBaseAdapter {
    private List<BeanDrugRecord.DataBean> list;

    public AdapterDrugRecord(Context context, List<BeanDrugRecord.DataBean> list) {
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
        BeanDrugRecord.DataBean drug = list.get(position);
        holder.tv_date.setText(drug.getBuyDateStr());
        // A fresh AdapterDrugRecordItem is created on every bind, so a recycled row never keeps
        // the previous record's items. No layout manager is set on the nested RecyclerView in this
        // code.
        holder.recycler.setAdapter(new AdapterDrugRecordItem(getContext(), drug.getItemVOS()));
    }

    @Override
    public int getItemCount() {
        // Null check lets the adapter be built before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_drug_record;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tv_date)
        TextView tv_date;
        @Find(R.id.recycler)
        RecyclerView recycler;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
