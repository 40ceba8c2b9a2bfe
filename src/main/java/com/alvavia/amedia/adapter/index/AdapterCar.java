/*
 * Lists car types as cards, each showing the bean's outside image and its car type label. The row
 * layout item_currency_list is also used by AdapterCosmetology, which fills the same views. Both
 * the subscribe button and the whole card report to one callback with the bound bean, and the
 * receiver tells them apart by the view it is passed.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.car.BeanCarList;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

public class AdapterCar extends RecyclerHolderBaseAdapter {

    private List<BeanCarList.DataBean> list;

    public AdapterCar(Context context, List<BeanCarList.DataBean> list) {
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
        BeanCarList.DataBean bean = list.get(i);
        // The image address comes straight from the bean and is handed to the shared loader with
        // no fallback here.
        GlideImgUtils.GlideImgUtils(getContext(),bean.getOutsideImg(),holder.img_label);
        holder.tv_label.setText(bean.getCarType());
        if (onAdapterClick != null){
            // The bean is captured when the row binds, so a tap reports the object shown even
            // after the list is replaced, until the row is bound again.
            holder.layout_subscribe.setOnClickListener(v -> onAdapterClick.onAdapterClick(holder.layout_subscribe,bean));
            holder.layout.setOnClickListener(v -> onAdapterClick.onAdapterClick(holder.layout,bean));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 :list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_currency_list;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout) ConnerLayout layout;
        @Find(R.id.img_label) ImageView img_label;
        @Find(R.id.tv_label) TextView tv_label;
        @Find(R.id.layout_subscribe) ConnerLayout layout_subscribe;
        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * This callback is only attached in bindView, so it must be set before rows bind.
     */
    private OnAdapterClick onAdapterClick;

    public void setOnAdapterClick(OnAdapterClick onAdapterClick) {
        this.onAdapterClick = onAdapterClick;
    }

    public interface OnAdapterClick{
        void onAdapterClick(View view,BeanCarList.DataBean bean);
    }
}
