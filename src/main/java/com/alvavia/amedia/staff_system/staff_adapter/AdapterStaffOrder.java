/*
 * Binds staff order cards from the rows of a BeanOrderNewTask page to the item_staff_order layout.
 * For each row, bindView fills the service type, customer, phone, address, expected time and
 * price. It then uses the integer status both to choose which action buttons are visible and to
 * pick the status label. Every action button, the whole card and the phone number forward to a
 * single OnOrderClick listener together with the row bean, so the caller tells the actions apart
 * by the view it receives. The adapter only displays rows; acting on a click and refreshing the
 * list is left to the listener.
 */
package com.alvavia.amedia.staff_system.staff_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTask;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

public class AdapterStaffOrder extends RecyclerHolderBaseAdapter {

    /**
     * Rows are shown in list order, with no sorting or filtering here.
     */
    private List<BeanOrderNewTask.DataBean.PageBean.RowsBean> list;
    private OnOrderClick onOrderClick;

    public AdapterStaffOrder(Context context, List<BeanOrderNewTask.DataBean.PageBean.RowsBean> data) {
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
        BeanOrderNewTask.DataBean.PageBean.RowsBean rowsBean = list.get(position);

        viewHolder.tv_title.setText(rowsBean.getServiceTypeDesc());
        // A full-width colon is appended, so a name X shows as "X：".
        viewHolder.tv_name.setText(rowsBean.getCustomerName() + "：");
        viewHolder.tv_phone.setText(rowsBean.getCustomerPhone());
        // TextUtils.isEmpty covers both null and "", and either case shows the
        // currency_btn_text_null1 string instead of a blank address.
        viewHolder.tv_address.setText(TextUtils.isEmpty(rowsBean.getServiceAddress()) ? getContext().getResources().getString(R.string.currency_btn_text_null1) : rowsBean.getServiceAddress());
        viewHolder.tv_time.setText(rowsBean.getExpectedTime());
        // The amount gets a ¥ prefix, so an amount of 120 shows as "¥120".
        viewHolder.tv_price.setText("¥" + rowsBean.getAmount());

        // Visibility by status: 0 shows update price, confirm order and remark reply; 1 shows only
        // remark reply; 2 shows implement and remark reply; 8 shows complete and remark reply; 5
        // shows agree and refuse; any other status shows none of these seven. All seven are set on
        // every bind, so a recycled card never keeps buttons from its previous row.
        viewHolder.layout_update_price.setVisibility(rowsBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        viewHolder.layout_confirm_order.setVisibility(rowsBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        viewHolder.layout_implement.setVisibility(rowsBean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        viewHolder.layout_complete.setVisibility(rowsBean.getStatus() == 8 ? View.VISIBLE : View.GONE);
        viewHolder.layout_remark_reply.setVisibility(rowsBean.getStatus() == 0 || rowsBean.getStatus() == 1 || rowsBean.getStatus() == 2 || rowsBean.getStatus() == 8 ? View.VISIBLE : View.GONE);
        viewHolder.layout_agree.setVisibility(rowsBean.getStatus() == 5 ? View.VISIBLE : View.GONE);
        viewHolder.layout_refuse.setVisibility(rowsBean.getStatus() == 5 ? View.VISIBLE : View.GONE);

        // The label starts empty, so a status outside 0 to 8 leaves tv_status blank. Statuses 3,
        // 4, 6 and 7 get a label but none of the seven action buttons.
        String status = "";
        if (rowsBean.getStatus() == 0) {
            status = getContext().getResources().getString(R.string.order_status_000);
        } else if (rowsBean.getStatus() == 1) {
            status = getContext().getResources().getString(R.string.order_status_001);
        } else if (rowsBean.getStatus() == 2) {
            status = getContext().getResources().getString(R.string.order_status_002);
        } else if (rowsBean.getStatus() == 3) {
            status = getContext().getResources().getString(R.string.order_status_03);
        } else if (rowsBean.getStatus() == 4) {
            status = getContext().getResources().getString(R.string.order_status_04);
        } else if (rowsBean.getStatus() == 5) {
            status = getContext().getResources().getString(R.string.order_status_05);
        } else if (rowsBean.getStatus() == 6) {
            status = getContext().getResources().getString(R.string.order_status_06);
        } else if (rowsBean.getStatus() == 7) {
            status = getContext().getResources().getString(R.string.order_status_07);
        } else if (rowsBean.getStatus() == 8) {
            status = getContext().getResources().getString(R.string.order_status_008);
        }
        viewHolder.tv_status.setText(status);

        // Listeners are attached only if one was registered before binding. They are set even on
        // buttons hidden above, but a GONE view cannot be tapped.
        if (onOrderClick != null) {

            //备注回复
            viewHolder.layout_remark_reply.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_remark_reply, rowsBean));
            //增加金额
            viewHolder.layout_update_price.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_update_price, rowsBean));
            //确认接单
            viewHolder.layout_confirm_order.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_confirm_order, rowsBean));
            //开始执行
            viewHolder.layout_implement.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_implement, rowsBean));
            //发送消息
            viewHolder.layout_send_msg.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_send_msg, rowsBean));
            //执行完成
            viewHolder.layout_complete.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_complete, rowsBean));
            //同意
            viewHolder.layout_agree.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_agree, rowsBean));
            //拒绝
            viewHolder.layout_refuse.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout_refuse, rowsBean));


            // The card and the phone number share the same callback as the buttons, so the
            // listener must compare the view it gets against these holder views, or their ids, to
            // tell a card tap from a phone tap.
            viewHolder.layout.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.layout, rowsBean));
            viewHolder.tv_phone.setOnClickListener(v -> onOrderClick.onOrderClick(viewHolder.tv_phone, rowsBean));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnOrderClick(OnOrderClick onOrderClick) {
        this.onOrderClick = onOrderClick;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        @Find(R.id.layout)
        ConnerLayout layout;

        @Find(R.id.tv_title)
        TextView tv_title;

        @Find(R.id.tv_name)
        TextView tv_name;

        @Find(R.id.tv_phone)
        TextView tv_phone;

        @Find(R.id.tv_address)
        TextView tv_address;

        @Find(R.id.tv_time)
        TextView tv_time;

        @Find(R.id.tv_price)
        TextView tv_price;

        @Find(R.id.tv_status)
        TextView tv_status;


        @Find(R.id.layout_remark_reply)
        ConnerLayout layout_remark_reply;

        @Find(R.id.layout_update_price)
        ConnerLayout layout_update_price;

        @Find(R.id.layout_confirm_order)
        ConnerLayout layout_confirm_order;

        @Find(R.id.layout_implement)
        ConnerLayout layout_implement;

        @Find(R.id.layout_send_msg)
        LinearLayout layout_send_msg;

        @Find(R.id.layout_complete)
        ConnerLayout layout_complete;

        @Find(R.id.layout_agree)
        ConnerLayout layout_agree;

        @Find(R.id.layout_refuse)
        ConnerLayout layout_refuse;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_staff_order;
    }

    public interface OnOrderClick {
        /**
         * view is the tapped view and bean is the row captured when the card was bound.
         */
        void onOrderClick(View view, BeanOrderNewTask.DataBean.PageBean.RowsBean bean);
    }
}
