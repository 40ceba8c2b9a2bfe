/*
 * Inner list used by AdapterDrugRecord: each row shows one purchased item's drug name and its
 * count behind an x prefix. The parent passes getItemVOS straight in, so a record with a null item
 * list yields zero rows here instead of failing.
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
public class AdapterDrugRecordItem extends RecyclerHolderBaseAdapter {
    private List<BeanDrugRecord.DataBean.ItemVOSBean> list;

    public AdapterDrugRecordItem(Context context, List<BeanDrugRecord.DataBean.ItemVOSBean> list) {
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
        BeanDrugRecord.DataBean.ItemVOSBean drug = list.get(position);
        holder.tv_title.setText(drug.getDrugName());
        // The count string is shown unchanged after the prefix, so a count string of 3 displays as
        // x3. A null count string would display as xnull by Java string concatenation.
        holder.tv_num.setText("x" + drug.getCountStr());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_drug_record_item;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.tv_num)
        TextView tv_num;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
