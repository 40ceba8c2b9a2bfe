/*
 * Shows one card per medical-care row: its project, expected time, operating mechanism and note. A
 * tap on a card's ConnerLayout passes that row's bean to OnMedicalCareClick, if one was set before
 * the row bound. With a null list the adapter shows no rows.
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
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyMedical;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

public class AdapterCosmetologyMedicalCare extends RecyclerHolderBaseAdapter {

    /**
     * Read directly; bindView only runs for positions below its size.
     */
    private List<BeanCosmetologyMedical.DataBean.RowsBean> list;
    private OnMedicalCareClick onMedicalCareClick;

    public AdapterCosmetologyMedicalCare(Context context, List<BeanCosmetologyMedical.DataBean.RowsBean> list) {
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

        BeanCosmetologyMedical.DataBean.RowsBean item=list.get(position);
        adapterHolder.tv_title.setText(item.getMicroWholeProject());
        adapterHolder.tv_time.setText(item.getExpectedTime());
        adapterHolder.tv_mechanism.setText(item.getOperatingMechanism());
        adapterHolder.tv_standard.setText(item.getNote());

        // Checked at bind time, so setOnMedicalCareClick must be called before rows bind for taps
        // to be reported.
        if(onMedicalCareClick!=null){
            // The lambda captures item, so the callback gets the bean that was bound at that
            // moment.
            adapterHolder.layout.setOnClickListener(v -> onMedicalCareClick.onMedicalCareClick(adapterHolder.layout,item));
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public void setOnMedicalCareClick(OnMedicalCareClick onMedicalCareClick){
        this.onMedicalCareClick=onMedicalCareClick;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConnerLayout layout;
        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.tv_time)
        TextView tv_time;
        @Find(R.id.tv_mechanism)
        TextView tv_mechanism;
        @Find(R.id.tv_standard)
        TextView tv_standard;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Every row uses the same layout, whatever the view type.
     */
    @Override
    public int getLayout(final int viewType) {
        return R.layout.item_cosmetology_medical_care;
    }

    public interface OnMedicalCareClick{
        void onMedicalCareClick(View view,BeanCosmetologyMedical.DataBean.RowsBean bean);
    }
}
