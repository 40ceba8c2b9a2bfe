/*
 * Shows one customer's orders, identified by the userId extra, as a paged list that staff can act
 * on. Every list load calls orderList with the same fixed filter and sort arguments and differs
 * only in page. initData, pull-to-refresh and the smart_order data-bus action all restart at page
 * 1, while load-more advances it. Each row action in onOrderClick first stores the row in bean.
 * The price, confirm, start and complete actions then post a request whose success handler edits
 * that same row object and redraws it, or removes it on completion. Replies are parsed from JSON
 * and count as accepted only with code 200.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.activity.order.ActivityOrderDetails;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.dialog.CurrencyEditDialog;
import com.alvavia.amedia.dialog.CurrencyTextEditDialog;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStaffOrder;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTask;
import com.alvavia.amedia.staff_system.staff_bean.BeanQuestOrderRemarkReply;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 该用户的订单
 */
public class ActivityUserOrder extends BaseActivity implements AdapterStaffOrder.OnOrderClick, DataBusReceiver, OnRefreshListener, OnLoadMoreListener {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    private AdapterStaffOrder adapterStaffOrder;

    /**
     * page is 1-based and shared by every list load. It is reset to 1 before a fresh load, raised
     * before a load-more, and failure can step it back.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int limit = 15;
    /**
     * Never changed here, so every load sends the empty search string.
     */
    private String search = "";
    private String customerUserId = "";

    private List<BeanOrderNewTask.DataBean.PageBean.RowsBean> list = new ArrayList<>();

    /**
     * Holds the row last tapped. The success handlers for price, confirm, start and complete
     * modify this object, so they act on whichever row was tapped most recently when the reply
     * arrives.
     */
    private BeanOrderNewTask.DataBean.PageBean.RowsBean bean = null;
    // The price sent last, set on the row once the server accepts it.
    private String price;

    //请求码
    private static final int HTTP_STAFF_ORDER_LIST = 1;
    private static final int HTTP_UPDATE_PRICE = 2;
    private static final int HTTP_CONFIRM_ORDER = 3;
    private static final int HTTP_ORDER_EXECUTE = 4;
    private static final int HTTP_ORDER_COMPLETE = 5;
    private static final int HTTP_ORDER_NOTEREPLY = 6;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBarTitle("该用户的所有订单");

        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);

        adapterStaffOrder = new AdapterStaffOrder(this, list);
        adapterStaffOrder.setOnOrderClick(this);

        recycler.setAdapter(adapterStaffOrder);
    }

    @Override
    protected void initData() {
        super.initData();
        customerUserId = getIntent().getStringExtra("userId");
        // customerUserId has to be read before this first request because it is one of its
        // arguments; page is still 1 at this point.
        apiCenter(getApiService().orderList(page, limit, "全部", search, "", "desc", "expectedTime", "全部",1, customerUserId), HTTP_STAFF_ORDER_LIST);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onOrderClick(View v, BeanOrderNewTask.DataBean.PageBean.RowsBean bean) {

        // Stored before the switch so the dialog callbacks and the later success handlers find the
        // same row.
        this.bean = bean;

        switch (v.getId()) {

            case R.id.tv_phone://拨打电话
                OtherUtils.callPhone(this, bean.getCustomerPhone());
                break;

            case R.id.layout_update_price://修改价格
                // The input type allows a decimal number. An empty entry is ignored, so the dialog
                // then sends nothing.
                new CurrencyEditDialog(this, R.style.DialogTheme)
                        .setTitle(getResources().getString(R.string.staff_order_item_update_price))
                        .setHint(getResources().getString(R.string.currency_please_input))
                        .setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setOnConfirmClick((view, editText) -> {
                            String input = StringUtils.getInstance().getText(editText);
                            if (TextUtils.isEmpty(input)) return;

                            // The amount is written into the row and redrawn only when the server
                            // accepts it.
                            price = input;
                            apiCenter(getApiService().orderUpdatePrice(bean.getOrderNo(), input), HTTP_UPDATE_PRICE);
                        })
                        .show();
                break;

            case R.id.layout_confirm_order://确认接单
                // Confirm, start and complete each ask for confirmation in a generic dialog and
                // send only the order number.
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.staff_order_item_confirm_order_tip))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderConfirm(bean.getOrderNo()), HTTP_CONFIRM_ORDER))
                        .show();
                break;

            case R.id.layout_implement://开始实施
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.staff_order_item_implement_tip1))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderExecute(bean.getOrderNo()), HTTP_ORDER_EXECUTE))
                        .show();
                break;

            case R.id.layout_complete://完成实施
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.staff_order_item_complete_tip))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderComplete(bean.getOrderNo()), HTTP_ORDER_COMPLETE))
                        .show();
                break;

            case R.id.layout_remark_reply://备注回复
                // The dialog caps the reply at 200 characters, and the text is wrapped together
                // with the order number. On success only a toast is shown and the row is left
                // unchanged.
                new CurrencyTextEditDialog(this, R.style.DialogTheme)
                        .setTitle(getResources().getString(R.string.staff_order_item_remark_reply))
                        .setHint(getResources().getString(R.string.currency_please_input))
                        .setMaxLength(200)
                        .setOnConfirmClick((view, editText) -> {
                            String input = StringUtils.getInstance().getText(editText);
                            if (TextUtils.isEmpty(input)) return;

                            BeanQuestOrderRemarkReply beanQuestOrderRemarkReply = new BeanQuestOrderRemarkReply(input, bean.getOrderNo());
                            apiCenter(getApiService().orderNoteReply(beanQuestOrderRemarkReply), HTTP_ORDER_NOTEREPLY);

                        })
                        .show();
                break;

            case R.id.layout:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                startActivity(new Intent(this, ActivityOrderDetails.class).putExtras(bundle));
                break;

            case R.id.layout_send_msg://发消息
                Bundle chatBundle = new Bundle();
                // The customer's user id, converted to a string, is passed as the conversation id.
                chatBundle.putString("conversationId", String.valueOf(bean.getCustomerUserId()));
                startActivity(new Intent(this, ActivityImChat.class).putExtras(chatBundle));
                break;
        }
    }

    @Override
    public void receiveData(String action, Intent intent) {

        // Only the smart_order action is handled. It restarts paging like a pull-to-refresh and
        // clears the no-more-data flag so load-more works again.
        if ("smart_order".equals(action)) {
            smart.resetNoMoreData();
            page = 1;
            apiCenter(getApiService().orderList(page, limit, "全部", search, "", "desc", "expectedTime", "全部", 1,customerUserId), HTTP_STAFF_ORDER_LIST);
        }
    }

    @Override
    public void success(int requestCode, String result) {

        switch (requestCode) {

            case HTTP_STAFF_ORDER_LIST:
                // Both spinners are stopped because this code serves refresh and load-more alike.
                smart.finishRefresh();
                smart.finishLoadMore();

                BeanOrderNewTask orderNewTask = new Gson().fromJson(result, BeanOrderNewTask.class);
                if (orderNewTask.getCode() == 200) {
                    // Page 1 drops the old rows while later pages append, so after page 2 the list
                    // holds up to 30 rows.
                    if (page == 1) {
                        list.clear();
                    }
                    // A null or empty page marks the end and disables load-more until a refresh
                    // resets it; a short page that is not empty does not do this.
                    if (null == orderNewTask.getData().getPage().getRows() || orderNewTask.getData().getPage().getRows().size() == 0) {
                        smart.finishLoadMoreWithNoMoreData();
                    }
                    // Rows are added only when present, so a null page leaves the list as it was,
                    // or empty if this was page 1.
                    if (null != orderNewTask.getData().getPage().getRows()) {
                        list.addAll(orderNewTask.getData().getPage().getRows());
                    }
                    adapterStaffOrder.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error(orderNewTask.getMsg());
                }
                break;

            case HTTP_UPDATE_PRICE://修改价格

                BeanSuccess priceResult = new Gson().fromJson(result, BeanSuccess.class);
                if (priceResult.getCode() == 200) {
                    bean.setAmount(price);
                    // indexOf locates the stored row in the current list, and only that position
                    // is redrawn.
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else {
                    CentralToastUtil.error(priceResult.getMsg());
                }
                break;

            case HTTP_CONFIRM_ORDER://确认接单

                BeanSuccess confirmResult = new Gson().fromJson(result, BeanSuccess.class);
                if (confirmResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_item_confirm_order_tip1));
                    // The status is set locally to 1 instead of reloading the list, and the
                    // adapter redraws the row from the new value.
                    bean.setStatus(1);
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else {
                    CentralToastUtil.error(confirmResult.getMsg());
                }
                break;

            case HTTP_ORDER_EXECUTE://开始实施

                BeanSuccess executeResult = new Gson().fromJson(result, BeanSuccess.class);
                if (executeResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_item_implement_tip2));
                    // Status 8 is likewise set locally once the start request is accepted.
                    bean.setStatus(8);
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else {
                    CentralToastUtil.error(executeResult.getMsg());
                }
                break;

            case HTTP_ORDER_COMPLETE://完成实施

                BeanSuccess completeResult = new Gson().fromJson(result, BeanSuccess.class);
                if (completeResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_item_complete_tip1));
                    // A completed order is taken out of this list entirely, and the whole adapter
                    // is redrawn because later positions shift.
                    list.remove(bean);
                    adapterStaffOrder.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error(completeResult.getMsg());
                }
                break;

            case HTTP_ORDER_NOTEREPLY://订单备注回复

                BeanSuccess replyResult = new Gson().fromJson(result, BeanSuccess.class);
                if (replyResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_commit_remark_reply));
                } else {
                    CentralToastUtil.error(replyResult.getMsg());
                }
                break;

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request is sent; failure lowers it again for error replies so
        // the next load-more asks for the same page.
        page++;
        apiCenter(getApiService().orderList(page, limit, "全部", search, "", "desc", "expectedTime", "全部",1, customerUserId), HTTP_STAFF_ORDER_LIST);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Clearing the no-more-data flag lets load-more work again after an earlier empty page.
        smart.resetNoMoreData();
        page = 1;
        apiCenter(getApiService().orderList(page, limit, "全部", search, "", "desc", "expectedTime", "全部",1, customerUserId), HTTP_STAFF_ORDER_LIST);
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {
        switch (requestCode) {
            case HTTP_STAFF_ORDER_LIST:
                // The spinners stop, and a load-more that got an error answer gives its page back for
                // the next try. One that got no answer (code 0) keeps it for the offline overlay's
                // retry, which resends that page.
                smart.finishRefresh();
                smart.finishLoadMore();
                // For example, if page 3 fails with code 500, page goes back to 2 and the next
                // load-more asks for 3 again; with code 0, page stays at 3.
                if (errorCode != 0 && page > 1) page--;
                break;
        }
    }
}
