/*
 * Deprecated RecyclerView adapter that builds drug storage cards from BeanStorageManage entries,
 * using item_storage_manage. Each card shows the drug name and a prefixed drug number. It nests a
 * second RecyclerView that lists the drug's batches through AdapterDrugDetailsItem, and that list
 * is hidden when there are no batches. Three card actions, for viewing the introduction, usage
 * details and replenishing, report the tapped view and the card's bean to one OnManageClick
 * listener.
 */
package com.alvavia.amedia.staff_system.staff_adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.adapter.index.AdapterDrugDetailsItem;
import com.alvavia.amedia.staff_system.staff_bean.BeanStorageManage;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

@Deprecated//废弃
public class AdapterStorageManage extends RecyclerHolderBaseAdapter {

    private List<BeanStorageManage.DataBean> list;
    private OnManageClick onManageClick;

    public AdapterStorageManage(Context context, List<BeanStorageManage.DataBean> data) {
        super(context);
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterHolder viewHolder = (AdapterHolder) holder;
        BeanStorageManage.DataBean beanStorageManage = list.get(position);

        viewHolder.tv_title.setText(beanStorageManage.getDrugName());
        // The drug number is appended directly after the index_drug_no string, with no separator
        // added here.
        viewHolder.tv_no.setText(getContext().getResources().getString(R.string.index_drug_no) + beanStorageManage.getDrugNo());
        // An empty batch list hides the whole nested container with GONE, so the card collapses.
        // The batch list must not be null, since size() is called on it.
        viewHolder.layout_recycler.setVisibility(beanStorageManage.getDrugBatchVOS().size() == 0 ? View.GONE : View.VISIBLE);
        // A new nested adapter is built on every bind, so a recycled card shows the batches of its
        // current drug rather than those of an earlier row.
        viewHolder.recycler.setAdapter(new AdapterDrugDetailsItem(getContext(), beanStorageManage.getDrugBatchVOS()));

        // The three listeners are attached only if one was registered before this card was bound;
        // all three pass the same bean, so the listener tells the actions apart by the view.
        if (onManageClick != null) {
            viewHolder.tv_look_introduce.setOnClickListener(v -> onManageClick.onManageClick(viewHolder.tv_look_introduce, beanStorageManage));
            viewHolder.tv_use_details.setOnClickListener(v -> onManageClick.onManageClick(viewHolder.tv_use_details, beanStorageManage));
            viewHolder.layout_replenish.setOnClickListener(v -> onManageClick.onManageClick(viewHolder.layout_replenish, beanStorageManage));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 cards.
        return list == null ? 0 : list.size();
    }

    public void setOnManageClick(OnManageClick onManageClick) {
        this.onManageClick = onManageClick;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        @Find(R.id.tv_title)
        TextView tv_title;

        @Find(R.id.tv_no)
        TextView tv_no;

        @Find(R.id.layout_recycler)
        FrameLayout layout_recycler;

        @Find(R.id.recycler)
        RecyclerView recycler;


        @Find(R.id.tv_look_introduce)
        TextView tv_look_introduce;

        @Find(R.id.tv_use_details)
        TextView tv_use_details;

        @Find(R.id.layout_replenish)
        ConnerLayout layout_replenish;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_storage_manage;
    }

    public interface OnManageClick {
        void onManageClick(View view, BeanStorageManage.DataBean bean);
    }
}
