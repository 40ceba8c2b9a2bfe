/*
 * Lists the customer's orders in three tabs, ongoing, completed and cancelled. Each tab is fetched
 * from orderCustomer with a tab number of 1 to 3, a status filter, a page number and a page size
 * of 10. initData requests the first page of all three tabs. After that, refresh, load-more, a
 * filter choice or a "smart_order" bus event reload only the tab selected by type. Responses are
 * routed by request code, so each lands in its own list even after a tab switch; the tab's page
 * counter decides whether the rows replace or extend that list. A row tap stores the order in
 * bean, which cancel and delete responses remove from the visible tab's list and a "pay_success"
 * event marks as status 2.
 */
package com.alvavia.amedia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.commonview.utils.DpPxUtil;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.order.ActivityOrderDetails;
import com.alvavia.amedia.activity.order.ActivityOrderEvaluate;
import com.alvavia.amedia.activity.order.ActivityPay;
import com.alvavia.amedia.adapter.service.AdapterOnGoing;
import com.alvavia.amedia.adapter.service.AdapterServiceNavigationBar;
import com.alvavia.amedia.bean.other.BeanPayData;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.bean.service.BeanOrderList;
import com.alvavia.amedia.bean.service.BeanServiceNavigationBar;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Order tab with three sub-tabs (ongoing, completed, cancelled). Each has its own list, adapter
 * page counter and status filter, but all share one refresh layout.
 */
public class FragmentService extends BaseFragment implements AdapterServiceNavigationBar.OnNavigationBarClick, OnRefreshListener, OnLoadMoreListener, AdapterOnGoing.OnOrderClick, DataBusReceiver {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.recycler_going)
    RecyclerView recycler_going;
    @Find(R.id.recycler_completed)
    RecyclerView recycler_completed;
    @Find(R.id.recycler_cancelled)
    RecyclerView recycler_cancelled;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.tv_status)
    TextView tv_status;
    private AdapterServiceNavigationBar adapterServiceNavigationBar;
    private AdapterOnGoing adapterOnGoing;
    private AdapterOnGoing adapterComleted;
    private AdapterOnGoing adapterCancelled;
    /**
     * Navigation bar items in tab order; item index plus one equals type.
     */
    private List<BeanServiceNavigationBar> list = new ArrayList<>();
    private List<BeanOrderList.DataBean.RowsBean> onGoingList = new ArrayList<>();
    private List<BeanOrderList.DataBean.RowsBean> comletedList = new ArrayList<>();
    private List<BeanOrderList.DataBean.RowsBean> cancelledList = new ArrayList<>();

    /**
     * Page counters are 1-based and kept per tab; page 1 means the next response replaces that
     * tab's list.
     */
    private int pageOngoing = 1;
    private int pageCompleted = 1;
    private int pageCancelled = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Stays empty in this class but is passed on every list request.
     */
    private String search = "";
    /**
     * Status filter of the current tab. An empty string is sent for the "all" option. Each tab
     * keeps its own filter and label; the completed tab has no filter popup, so its stays "".
     */
    private String status = "";
    /**
     * Saved filter per tab, indexed by type - 1; onNavigationBarClick restores status from here on
     * each switch.
     */
    private String[] tabStatus = {"", "", ""};
    /**
     * Saved label resource per tab, same indexing; each starts with the label the popups pair with
     * the empty filter.
     */
    private int[] tabLabel = {R.string.service_status_4, R.string.service_status_4, R.string.service_status_4};
    //当前标签：1 进行中 2 已完成 3 已取消
    private int type = 1;
    //当前操作的bean
    private BeanOrderList.DataBean.RowsBean bean = null;

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {
        // A load-more that got no answer (code 0) keeps its page for the offline overlay's retry,
        // which resends that page; an error answer gives it back for the next load-more.
        switch (requestCode) {
            case HTTP_SERVICE_SELEMYSERVICE_ONGOING:
                // Both are finished because a failed response may belong to either a refresh or a
                // load-more.
                smart.finishRefresh();
                smart.finishLoadMore();
                // Example: a load-more raises pageOngoing to 3, the server answers with code 500,
                // and the counter drops to 2 so the next load-more asks for page 3 again.
                if (code != 0 && pageOngoing > 1) pageOngoing--;
                break;
            case HTTP_SERVICE_SELEMYSERVICE_COMPLETED:
                smart.finishRefresh();
                smart.finishLoadMore();
                if (code != 0 && pageCompleted > 1) pageCompleted--;
                break;
            case HTTP_SERVICE_SELEMYSERVICE_CANCELLED:
                smart.finishRefresh();
                smart.finishLoadMore();
                if (code != 0 && pageCancelled > 1) pageCancelled--;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_status:
                // tv_status is hidden on tab 2, so a tap here comes from tab 1 (ongoing filters)
                // or tab 3 (cancelled filters).
                if (type == 1)
                    showPoping();
                else
                    showPopingCancel();

                break;
        }

    }

    /**
     * The first three codes equal the tab number type, one per list; the last two share one
     * success branch.
     */
    private static final int HTTP_SERVICE_SELEMYSERVICE_ONGOING = 1;
    private static final int HTTP_SERVICE_SELEMYSERVICE_COMPLETED = 2;
    private static final int HTTP_SERVICE_SELEMYSERVICE_CANCELLED = 3;
    private static final int HTTP_ORDER_CANCEL = 4;
    private static final int HTTP_ORDER_DELETE = 5;

    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_SERVICE_SELEMYSERVICE_ONGOING:
                // The spinner is stopped before the code check, so a non-200 answer still ends the
                // refresh or load.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanOrderList beanOngoing = new Gson().fromJson(json, BeanOrderList.class);
                if (beanOngoing.getCode() != 200) {
                    CentralToastUtil.error(beanOngoing.getMsg());
                    return;
                }
                // Page 1 comes from initData, refresh, a filter choice or smart_order and replaces
                // the list; later pages append, so a full second page takes 10 rows to 20.
                if (pageOngoing == 1) onGoingList.clear();
                // A missing or empty page of the current tab sets no-more-data on the shared
                // layout. It stays set across tab switches until onRefresh or smart_order resets it.
                if (type == 1 && (beanOngoing.getData().getRows() == null || beanOngoing.getData().getRows().size() == 0)) {
                    smart.finishLoadMoreWithNoMoreData();
                }
                if (beanOngoing.getData().getRows() != null) {
                    onGoingList.addAll(beanOngoing.getData().getRows());
                }
                adapterOnGoing.notifyDataSetChanged();
                break;
            case HTTP_SERVICE_SELEMYSERVICE_COMPLETED:
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanOrderList beanCompleted = new Gson().fromJson(json, BeanOrderList.class);
                if (beanCompleted.getCode() != 200) {
                    CentralToastUtil.error(beanCompleted.getMsg());
                    return;
                }
                if (pageCompleted == 1) comletedList.clear();
                // Same no-more-data rule as the ongoing branch, applied only while tab 2 is shown.
                if (type == 2 && (beanCompleted.getData().getRows() == null || beanCompleted.getData().getRows().size() == 0)) {
                    smart.finishLoadMoreWithNoMoreData();
                }
                if (beanCompleted.getData().getRows() != null) {
                    comletedList.addAll(beanCompleted.getData().getRows());
                }
                adapterComleted.notifyDataSetChanged();
                break;
            case HTTP_SERVICE_SELEMYSERVICE_CANCELLED:
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanOrderList beanCancelled = new Gson().fromJson(json, BeanOrderList.class);
                if (beanCancelled.getCode() != 200) {
                    CentralToastUtil.error(beanCancelled.getMsg());
                    return;
                }
                if (pageCancelled == 1) cancelledList.clear();
                // Same rule for tab 3.
                if (type == 3 && (beanCancelled.getData().getRows() == null || beanCancelled.getData().getRows().size() == 0)) {
                    smart.finishLoadMoreWithNoMoreData();
                }
                if (beanCancelled.getData().getRows() != null) {
                    cancelledList.addAll(beanCancelled.getData().getRows());
                }
                adapterCancelled.notifyDataSetChanged();
                break;
            case HTTP_ORDER_CANCEL://取消订单
            case HTTP_ORDER_DELETE://删除订单
                BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }

                // bean is the last tapped order; it is removed by equals from the list of
                // whichever tab is visible when the response arrives.
                if (bean != null) {
                    if (type == 1) {
                        onGoingList.remove(bean);
                        adapterOnGoing.notifyDataSetChanged();
                    } else if (type == 2) {
                        comletedList.remove(bean);
                        adapterComleted.notifyDataSetChanged();
                    } else {
                        cancelledList.remove(bean);
                        adapterCancelled.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_service;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        tv_status.setOnClickListener(this);
        // The first item starts selected, matching the initial type of 1.
        list.add(new BeanServiceNavigationBar(true, getResources().getString(R.string.service_table_ongoing)));
        list.add(new BeanServiceNavigationBar(false, getResources().getString(R.string.service_table_completed)));
        list.add(new BeanServiceNavigationBar(false, getResources().getString(R.string.service_table_cancelled)));
        adapterServiceNavigationBar = new AdapterServiceNavigationBar(getContext(), list);
        adapterServiceNavigationBar.setOnNavigationBarClick(this);
        recycler.setAdapter(adapterServiceNavigationBar);

        // One adapter class serves all three lists, each with its own list and RecyclerView;
        // onNavigationBarClick shows only the active one.
        adapterOnGoing = new AdapterOnGoing(getContext(), onGoingList);
        adapterOnGoing.setOnOrderClick(this);
        recycler_going.setAdapter(adapterOnGoing);

        adapterComleted = new AdapterOnGoing(getContext(), comletedList);
        adapterComleted.setOnOrderClick(this);
        recycler_completed.setAdapter(adapterComleted);

        adapterCancelled = new AdapterOnGoing(getContext(), cancelledList);
        adapterCancelled.setOnOrderClick(this);
        recycler_cancelled.setAdapter(adapterCancelled);
    }

    @Override
    public void initData() {
        super.initData();
        // Ongoing is requested with type, which is 1 at this point, then the first pages of the
        // other two tabs, all with the current status filter.
        apiCenter(getApiService().orderCustomer(status, type, pageOngoing, limit, search), HTTP_SERVICE_SELEMYSERVICE_ONGOING);
        // Completed and cancelled pass their tab numbers directly; status is still empty here, so
        // all three first pages load unfiltered.
        apiCenter(getApiService().orderCustomer(status, 2, pageCompleted, limit, search), HTTP_SERVICE_SELEMYSERVICE_COMPLETED);
        apiCenter(getApiService().orderCustomer(status, 3, pageCancelled, limit, search), HTTP_SERVICE_SELEMYSERVICE_CANCELLED);
    }

    @Override
    public void onNavigationBarClick(View view, int position) {
        // Local bean shadows the order field; this one is a navigation bar item.
        BeanServiceNavigationBar bean = list.get(position);
        // Every item is cleared and then one is selected, so exactly one tab shows as active.
        for (BeanServiceNavigationBar item : list) item.setSelcted(false);
        bean.setSelcted(true);
        adapterServiceNavigationBar.notifyDataSetChanged();
        // Positions 0, 1 and 2 map to types 1, 2 and 3.
        type = position + 1;
        // Each tab brings back its own filter and its label.
        status = tabStatus[type - 1];
        tv_status.setText(tabLabel[type - 1]);
        // The completed tab has no filter popup, so its status button is hidden.
        tv_status.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // Switching tabs only changes visibility; no request is sent, and each list keeps what it
        // last loaded.
        recycler_going.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        recycler_completed.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        recycler_cancelled.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears any no-more-data state left by an empty page, so load-more works again after the
        // reload.
        smart.resetNoMoreData();
        // Only the visible tab is reset to page 1 and reloaded, with the current status filter.
        if (type == 1) {
            pageOngoing = 1;
            apiCenter(getApiService().orderCustomer(status, type, pageOngoing, limit, search), HTTP_SERVICE_SELEMYSERVICE_ONGOING);
        } else if (type == 2) {
            pageCompleted = 1;
            apiCenter(getApiService().orderCustomer(status, type, pageCompleted, limit, search), HTTP_SERVICE_SELEMYSERVICE_COMPLETED);
        } else {
            pageCancelled = 1;
            apiCenter(getApiService().orderCustomer(status, type, pageCancelled, limit, search), HTTP_SERVICE_SELEMYSERVICE_CANCELLED);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the request; failure() rolls it back on an error answer.
        if (type == 1) {
            pageOngoing++;
            apiCenter(getApiService().orderCustomer(status, type, pageOngoing, limit, search), HTTP_SERVICE_SELEMYSERVICE_ONGOING);
        } else if (type == 2) {
            pageCompleted++;
            apiCenter(getApiService().orderCustomer(status, type, pageCompleted, limit, search), HTTP_SERVICE_SELEMYSERVICE_COMPLETED);
        } else {
            pageCancelled++;
            apiCenter(getApiService().orderCustomer(status, type, pageCancelled, limit, search), HTTP_SERVICE_SELEMYSERVICE_CANCELLED);
        }
    }

    private void showPoping() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_switch_style, null);
        // A focusable 100 dp wide popup; with a background drawable set, a touch outside closes
        // it.
        PopupWindow pop = new PopupWindow(itemView, DpPxUtil.Dp2Px(getContext(), 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        itemView.findViewById(R.id.layout_all).setOnClickListener(v -> {
            // Each option passes its filter code and label to quest for the current type, then
            // closes the popup.
            quest("", R.string.service_status_4, type);
            pop.dismiss();
        });
        itemView.findViewById(R.id.layout_place).setOnClickListener(v -> {
            quest("0", R.string.order_status_00, type);
            pop.dismiss();
        });
        itemView.findViewById(R.id.layout_pay).setOnClickListener(v -> {
            quest("1", R.string.order_status_01, type);
            pop.dismiss();
        });
        itemView.findViewById(R.id.layout_going).setOnClickListener(v -> {
            quest("2", R.string.order_status_02, type);
            pop.dismiss();
        });
        // Anchored under the status button and pulled up by 20 pixels.
        pop.showAsDropDown(tv_status, 0, -20); //显示的位置
    }

    private void showPopingCancel() {
        // Same popup with the cancelled tab's options and filter codes.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_switch_style1, null);
        PopupWindow pop = new PopupWindow(itemView, DpPxUtil.Dp2Px(getContext(), 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        itemView.findViewById(R.id.layout_all).setOnClickListener(v -> {
            quest("", R.string.service_status_4, type);
            pop.dismiss();
        });
        itemView.findViewById(R.id.layout_refunding).setOnClickListener(v -> {
            quest("5", R.string.order_status_05, type);
            pop.dismiss();
        });
        itemView.findViewById(R.id.layout_refund_over).setOnClickListener(v -> {
            quest("6", R.string.order_status_06, type);
            pop.dismiss();
        });
        itemView.findViewById(R.id.layout_cancel).setOnClickListener(v -> {
            quest("4", R.string.order_status_04, type);
            pop.dismiss();
        });

        pop.showAsDropDown(tv_status, 0, -20); //显示的位置
    }

    @Override
    public void onOrderClick(View view, BeanOrderList.DataBean.RowsBean bean) {
        // Stored before any branch, so a later cancel or delete response and a pay_success event
        // act on this row.
        this.bean = bean;
        switch (view.getId()) {
            case R.id.layout:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            case R.id.layout_evaluate:
                bundle = new Bundle();
                // The evaluate screen gets service type, its description, order number and forWho
                // from the tapped order.
                bundle.putInt("serviceType", this.bean.getServiceType());
                bundle.putString("serviceTypeDesc", this.bean.getServiceTypeDesc());
                bundle.putString("orderNo", this.bean.getOrderNo());
                bundle.putInt("forWho", this.bean.getForWho());
                startActivity(new Intent(getContext(), ActivityOrderEvaluate.class).putExtras(bundle));
                break;
            case R.id.layout_cancel:
                // Only the confirm button sends the cancel request; the response removes the row
                // in success.
                new CurrencyDialog(getContext(), R.style.DialogTheme).setContent(getResources().getString(R.string.service_tip_cancel))
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().orderCancel(bean.getOrderNo()), HTTP_ORDER_CANCEL);

                        }).show();
                break;
            case R.id.layout_pay:
                // Amount, order number and service description are packed into one Serializable
                // extra for the pay screen.
                BeanPayData beanPayData = new BeanPayData(bean.getAmount(), bean.getOrderNo(), bean.getServiceTypeDesc());
                bundle = new Bundle();
                bundle.putSerializable("bean", beanPayData);
                startActivity(new Intent(getContext(), ActivityPay.class).putExtras(bundle));
                break;
            case R.id.layout_delete:
                // Same confirm-then-request flow as cancel; success removes the row from the
                // visible tab's list.
                new CurrencyDialog(getContext(), R.style.DialogTheme).setContent(getResources().getString(R.string.service_tip_delete))
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().orderDelete(bean.getOrderNo()), HTTP_ORDER_DELETE);
                        }).show();
                break;

        }
    }


    /**
     * Stores the filter so later refresh and load more keep it. Any type other than 1 reloads the
     * cancelled tab from page 1; the completed counter is untouched. labelRes is a resource id
     * for the label.
     */
    private void quest(String status, int labelRes, int type) {
        // Also saved in the shared field, so the next refresh and load-more on this tab use the
        // new filter.
        this.status = status;
        tabStatus[type - 1] = status;
        tabLabel[type - 1] = labelRes;
        if (type == 1) {
            pageOngoing = 1;
            apiCenter(getApiService().orderCustomer(status, type, pageOngoing, limit, search), HTTP_SERVICE_SELEMYSERVICE_ONGOING);
        } else {
            // Example: on tab 3, picking the option with code "5" stores "5" in tabStatus[2],
            // resets pageCancelled to 1 and reloads the cancelled list, replacing its rows.
            pageCancelled = 1;
            apiCenter(getApiService().orderCustomer(status, type, pageCancelled, limit, search), HTTP_SERVICE_SELEMYSERVICE_CANCELLED);
        }

        // The visible button label is updated after the request is sent; the response arrives
        // later.
        tv_status.setText(labelRes);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // The same reset as onRefresh, for the visible tab only, started from the data bus instead
        // of a pull gesture.
        if ("smart_order".equals(action)) {
            smart.resetNoMoreData();
            if (type == 1) {
                pageOngoing = 1;
                apiCenter(getApiService().orderCustomer(status, type, pageOngoing, limit, search), HTTP_SERVICE_SELEMYSERVICE_ONGOING);
            } else if (type == 2) {
                pageCompleted = 1;
                apiCenter(getApiService().orderCustomer(status, type, pageCompleted, limit, search), HTTP_SERVICE_SELEMYSERVICE_COMPLETED);
            } else {
                pageCancelled = 1;
                apiCenter(getApiService().orderCustomer(status, type, pageCancelled, limit, search), HTTP_SERVICE_SELEMYSERVICE_CANCELLED);
            }

        } else if ("pay_success".equals(action)) {
            // The stored order is set to status 2 in place, and only its row in the ongoing list
            // is redrawn, found by equals through indexOf.
            bean.setStatus(2);
            adapterOnGoing.notifyItemChanged(onGoingList.indexOf(bean));
        }

    }

}
