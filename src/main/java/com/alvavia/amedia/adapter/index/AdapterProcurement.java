/*
 * Shows quick-purchase categories in the shared item_currency_list layout. Each row gets the
 * category's outside image and its type label. Taps on the subscribe button or anywhere on the row
 * go to OnProcurementClick with that category. The callback is read only during bindView, so it
 * must be set before rows bind for them to respond.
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
import com.alvavia.amedia.bean.index.procurement.BeanProcurement;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

/**
 * 首页适配器
 */
public class AdapterProcurement extends RecyclerHolderBaseAdapter {
    private List<BeanProcurement.DataBean> list;
    private SharedPreferenceUtil sp;
    /**
     * Set through setOnProcurementClick; null means bindView attaches no click listeners.
     */
    private OnProcurementClick onProcurementClick;

    public AdapterProcurement(Context context, List<BeanProcurement.DataBean> list) {
        super(context);
        this.list = list;
        this.sp = new SharedPreferenceUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterHolder holder = (AdapterHolder) viewHolder;
        BeanProcurement.DataBean procurement = list.get(position);
        // GlideImgUtils receives the context, the category's outside image value and the row's
        // ImageView.
        GlideImgUtils.GlideImgUtils(getContext(), procurement.getOutsideImg(), holder.img_label);
        // The fast-purchase type string is the row's visible label.
        holder.tv_label.setText(procurement.getFastType());

        // Each listener passes the view that was tapped, layout_subscribe or layout, so one
        // callback can tell the button from the row while getting the same category. Rows bound
        // earlier, with no callback, keep no listeners until bound again.
        if (onProcurementClick != null) {
            holder.layout_subscribe.setOnClickListener((v) -> onProcurementClick.onProcurementClick(holder.layout_subscribe, procurement));
            holder.layout.setOnClickListener((v) -> onProcurementClick.onProcurementClick(holder.layout, procurement));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        // Same layout as the housekeeping and travel adapters, so the @Find ids in AdapterHolder
        // must match it.
        return R.layout.item_currency_list;
    }

    public interface OnProcurementClick {
        void onProcurementClick(View view, BeanProcurement.DataBean data);
    }

    public void setOnProcurementClick(OnProcurementClick onProcurementClick) {
        this.onProcurementClick = onProcurementClick;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout)
        ConnerLayout layout;
        @Find(R.id.img_label)
        ImageView img_label;
        @Find(R.id.tv_label)
        TextView tv_label;
        @Find(R.id.layout_subscribe)
        ConnerLayout layout_subscribe;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
