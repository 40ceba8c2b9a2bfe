/*
 * Deprecated list adapter built on HolderbaseAdapter that shows one text row per
 * BeanStorageDetails item, putting the item's createTime into left_title_container of the
 * item_left layout. It takes the same item list type as AdapterStorageRight, which binds the
 * items' other fields.
 */
package com.alvavia.amedia.staff_system.staff_adapter;

import android.content.Context;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.adapter.HolderbaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.staff_system.staff_bean.BeanStorageDetails;

import java.util.List;

@Deprecated//废弃
public class AdapterStorageLeft extends HolderbaseAdapter {

    private List<BeanStorageDetails.DataBean.ItemVOSBean> list;

    public AdapterStorageLeft(Context context, List<BeanStorageDetails.DataBean.ItemVOSBean> data) {
        super(context);
        this.list = data;
    }

    @Override
    public Object getItem(int position) {
        // Unlike count(), this method does not check for a null list, so only positions below
        // count() should be requested.
        return list.get(position);
    }

    @Override
    public BaseViewHolder newHolder() {
        return new ViewHolder();
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BeanStorageDetails.DataBean.ItemVOSBean beanStorageDetails = list.get(position);

        viewHolder.left_title_container.setText(beanStorageDetails.getCreateTime());
    }

    @Override
    public int count() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows before it are
        // inserted or removed.
        return position;
    }

    class ViewHolder extends BaseViewHolder {

        @Find(R.id.left_title_container)
        TextView left_title_container;

        ViewHolder() {
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_left;
    }
}
