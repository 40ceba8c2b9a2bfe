/*
 * Shows one row for each drug batch. bindView writes the batch count and the shelf-life range
 * behind fixed Chinese labels, and picks a status icon from the batch's valid-status code. The
 * list is held by reference, so changes to it appear in rows the next time they are bound. A null
 * list gives zero rows.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.drug.BeanDrugBatchVOS;

import java.util.List;

/**
 * 药品详情
 */
public class AdapterDrugDetailsItem extends RecyclerHolderBaseAdapter {
    /**
     * Held as passed to the constructor, not copied; getItemCount guards against null, but
     * bindView assumes the position is inside the list.
     */
    private List<BeanDrugBatchVOS> list;

    public AdapterDrugDetailsItem(Context context, List<BeanDrugBatchVOS> list) {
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
        BeanDrugBatchVOS drug = list.get(position);
        holder.tv_num.setText("数量：" + drug.getCount());
        holder.tv_time.setText("保质期：" + drug.getEffectiveRange());
        // Status 1 picks the good-term icon and 2 the secondary icon. Any other value, for example
        // 0 or 3, falls through to the poor-term icon.
        holder.img_status.setImageResource(drug.getValidStatus() == 1 ? R.mipmap.ic_drug_term_goods : drug.getValidStatus() == 2 ?
                R.mipmap.ic_drug_term_secondary : R.mipmap.ic_drug_term_poor);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_drug_details_item;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tv_num)
        TextView tv_num;
        @Find(R.id.tv_time)
        TextView tv_time;
        @Find(R.id.img_status)
        ImageView img_status;

        AdapterHolder(View view) {
            super(view);
            // bindView reads these @Find fields without null checks, so each id must exist in
            // item_drug_details_item.
            ViewUtil.find(this, view);
        }
    }
}
