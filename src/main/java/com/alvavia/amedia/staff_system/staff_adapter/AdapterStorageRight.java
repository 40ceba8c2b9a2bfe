/*
 * Deprecated list adapter built on HolderbaseAdapter that shows one row of stock change history
 * per BeanStorageDetails item in the item_right layout. Each row lists the changed count, change
 * mode, changing user, remaining surplus and batch date. It takes the same item list type as
 * AdapterStorageLeft, which shows only the creation time.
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
public class AdapterStorageRight extends HolderbaseAdapter {

    private List<BeanStorageDetails.DataBean.ItemVOSBean> list;

    public AdapterStorageRight(Context context, List<BeanStorageDetails.DataBean.ItemVOSBean> data) {
        super(context);
        this.list = data;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here, unlike count(), so only positions below count() should be
        // requested.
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

        // String.valueOf turns the count into text; passing an int straight to TextView.setText
        // would make Android look it up as a string resource id.
        viewHolder.changeCount.setText(String.valueOf(beanStorageDetails.getChangeCount()));
        viewHolder.changeMode.setText(beanStorageDetails.getChangeMode());
        viewHolder.changeUser.setText(beanStorageDetails.getChangeUser());
        // Surplus goes through the same conversion, for the same reason.
        viewHolder.surplus.setText(String.valueOf(beanStorageDetails.getSurplus()));
        viewHolder.batchDate.setText(beanStorageDetails.getBatchDate());
    }

    @Override
    public int count() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows before an item are added or
        // removed.
        return position;
    }

    class ViewHolder extends BaseViewHolder {

        @Find(R.id.changeCount)
        TextView changeCount;

        @Find(R.id.changeMode)
        TextView changeMode;

        @Find(R.id.changeUser)
        TextView changeUser;

        @Find(R.id.surplus)
        TextView surplus;

        @Find(R.id.batchDate)
        TextView batchDate;

        ViewHolder() {
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_right;
    }
}
