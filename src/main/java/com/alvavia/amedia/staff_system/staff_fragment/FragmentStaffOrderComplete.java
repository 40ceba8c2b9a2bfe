/*
 * Shows a paged, searchable list of completed orders, with rows that open the details, dial the
 * customer or open a chat. Refresh, search and the "smart_order" bus action restart at page 1,
 * while load-more asks for the next page. The shared `page` field tells success whether to replace
 * or append rows. Each successful list answer also posts the order counts on the bus as
 * "smart_order_num". There are no refund actions.
 */
package com.alvavia.amedia.staff_system.staff_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.activity.order.ActivityOrderDetails;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStaffOrder;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTask;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentStaffOrderComplete extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, AdapterStaffOrder.OnOrderClick, DataBusReceiver {

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler_data)
    RecyclerView recycler_data;
    @Find(R.id.etSearch)
    EditText etSearch;

    /**
     * The adapter holds this same list object, so rows change only by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<BeanOrderNewTask.DataBean.PageBean.RowsBean> list = new ArrayList<>();
    private AdapterStaffOrder adapterStaffOrder;

    private final static int HTTP_STAFF_ORDER_LIST = 0X01;

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_STAFF_ORDER_LIST: {
                // Both spinners stop before parsing, so they also stop when a non-200 code returns
                // early.
                smart.finishRefresh();
                smart.finishLoadMore();

                BeanOrderNewTask orderNewTask = new Gson().fromJson(result, BeanOrderNewTask.class);
                if (orderNewTask.getCode() != 200) {
                    CentralToastUtil.error(orderNewTask.getMsg());
                    return;
                }

                // The counts are posted on each successful page. sumNum adds the two counts, so 5
                // and 3 give 8.
                Bundle bundle = new Bundle();
                bundle.putInt("newTaskNum", orderNewTask.getData().getAllNum());
                bundle.putInt("afterNum", orderNewTask.getData().getAfterSalesOrderCount());
                bundle.putInt("sumNum", orderNewTask.getData().getAllNum() + orderNewTask.getData().getAfterSalesOrderCount());
                sendDataToBus("smart_order_num", new Intent().putExtras(bundle));

                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    list.clear();
                }
                // Only a null or empty page stops load-more, so a short page of 4 rows leads to
                // one more load-more before it stops.
                if (orderNewTask.getData().getPage().getRows() == null || orderNewTask.getData().getPage().getRows().size() == 0) {
                    smart.finishLoadMoreWithNoMoreData();
                }

                if (orderNewTask.getData().getPage().getRows() != null) {
                    list.addAll(orderNewTask.getData().getPage().getRows());
                }
                adapterStaffOrder.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        // The spinners stop, and a load-more that got an error answer gives its page back for
        // the next try. One that got no answer (code 0) keeps it for the offline overlay's
        // retry, which resends that page.
        smart.finishRefresh();
        smart.finishLoadMore();
        // Only one request code is sent from this class, so any failure is treated as a list
        // failure.
        if (errorCode != 0 && page > 1) page--;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_staff_order_complete;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);

        adapterStaffOrder = new AdapterStaffOrder(getContext(), list);
        adapterStaffOrder.setOnOrderClick(this);
        recycler_data.setAdapter(adapterStaffOrder);
    }

    @Override
    public void initData() {
        super.initData();
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The term stays in `search` and goes with every later refresh and page until the
                // next search.
                search = StringUtils.getInstance().getText(etSearch);
                startRequest(true);
                return true;
            }
            return false;
        });

        startRequest(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        startRequest(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears an earlier no-more-data state so load-more works again after this refresh.
        smart.resetNoMoreData();
        startRequest(true);
    }

    /**
     * customerUserId is never changed in this class, so every list request sends it unchanged.
     */
    private String search = "", customerUserId = "";
    private int page = 1;

    /**
     * Refresh sets page 1, and load-more raises page before sending. A failed page 3 with an error
     * code sets page back to 2.
     */
    private void startRequest(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // Asks for 10 rows per page and passes 2 as the list-type argument, where the after-sales
        // list passes 3.
        apiCenter(getApiService().orderList(
                page,
                10,
                "",
                search,
                "",
                "",
                "",
                "",
                2,
                customerUserId),
                HTTP_STAFF_ORDER_LIST);
    }

    @Override
    public void onOrderClick(View view, BeanOrderNewTask.DataBean.PageBean.RowsBean bean) {
        // Row views are told apart by id. This list has no refund buttons, so any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.layout: {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            }
            case R.id.tv_phone: {
                OtherUtils.callPhone(getContext(), bean.getCustomerPhone());
                break;
            }
            case R.id.layout_send_msg: {
                Bundle bundle = new Bundle();
                // The chat screen takes the customer's user id, as text, as its conversation id.
                bundle.putString("conversationId", String.valueOf(bean.getCustomerUserId()));
                startActivity(new Intent(getContext(), ActivityImChat.class).putExtras(bundle));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Any other bus action is ignored.
        if ("smart_order".equals(action)) {
            startRequest(true);
        }
    }
}
