/*
 * Lists skin-condition records as rows holding the record date, a condition label and a note. The
 * label comes from a fixed table of seven labels, indexed by the record's numeric condition code.
 * With a null list the adapter shows no rows.
 */
package com.alvavia.amedia.adapter.index.cosmetology;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyLife;

import java.util.List;

public class AdapterCosmetologyRecord extends RecyclerHolderBaseAdapter {

    /**
     * Indexed 0 to 6 by the code shifted down one place in bindView.
     */
    private String[] skinConditionLabels={"极好","好","正常","偏干","偏油","过敏","差"};
    private List<BeanCosmetologyLife.DataBean.SkinConditionRecordsBean> list;

    public AdapterCosmetologyRecord(Context context, List<BeanCosmetologyLife.DataBean.SkinConditionRecordsBean> list) {
        super(context);
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(@NonNull View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;

        BeanCosmetologyLife.DataBean.SkinConditionRecordsBean item=list.get(position);
        adapterHolder.date.setText(item.getRecordDate());
        // Code 0 and code 1 both pick index 0. Any other code n picks index n-1, so code 3 shows
        // the label at index 2, and code 7 shows the last one at index 6. Codes outside 0 to 7
        // have no label here.
        adapterHolder.status.setText(skinConditionLabels[item.getSkinCondition()==0?item.getSkinCondition():item.getSkinCondition()-1]);
        adapterHolder.remark.setText(item.getNote());
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list; otherwise one row per record.
        return list==null?0:list.size();
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        @Find(R.id.date)
        TextView date;
        @Find(R.id.status)
        TextView status;
        @Find(R.id.remark)
        TextView remark;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(final int viewType) {
        return R.layout.item_cosmetology_record;
    }
}
