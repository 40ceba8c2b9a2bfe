/*
 * Shows a paged, searchable list of after-sales orders and lets staff refuse or agree to a refund
 * on each one. Refresh, search and the "smart_order" bus action restart at page 1. Load-more asks
 * for the next page, and the shared `page` field tells success whether to replace or append rows.
 * Each list answer also posts the order counts on the bus as "smart_order_num". A refusal is sent
 * at once, while an agreement goes through a bottom dialog that asks for the amount. Both refund
 * requests set `isAgree` and `bean` just before sending, and the refund answer reads them to
 * update that one row.
 */
package com.alvavia.amedia.staff_system.staff_fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStaffOrder;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTask;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentStaffOrderAfterSales extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, AdapterStaffOrder.OnOrderClick, DataBusReceiver {

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler_data)
    RecyclerView recycler_data;
    @Find(R.id.etSearch)
    EditText etSearch;

    /**
     * The adapter is built over this same list object, so rows change only by editing this list
     * and then calling a notify method. Replacing the field with a new list would leave the
     * adapter showing the old one.
     */
    private List<BeanOrderNewTask.DataBean.PageBean.RowsBean> list = new ArrayList<>();
    private AdapterStaffOrder adapterStaffOrder;

    /**
     * Request codes handed to apiCenter, and matched again in success and failure to tell list
     * answers from refund answers.
     */
    private final static int HTTP_STAFF_ORDER_LIST = 0X01;
    private final static int HTTP_ORDER_REJECTED = 0X02;

    /**
     * Holds the row of the last refund sent. The refund response updates this row; other clicks
     * leave it alone.
     */
    private BeanOrderNewTask.DataBean.PageBean.RowsBean bean = null;
    /**
     * Chooses the refund answer's toast and row update, so it must be set before each refund
     * request is sent.
     */
    private boolean isAgree;

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_STAFF_ORDER_LIST: {
                // Both spinners stop before parsing, so they also stop when a non-200 code returns
                // early below.
                smart.finishRefresh();
                smart.finishLoadMore();

                BeanOrderNewTask orderNewTask = new Gson().fromJson(result, BeanOrderNewTask.class);
                if (orderNewTask.getCode() != 200) {
                    CentralToastUtil.error(orderNewTask.getMsg());
                    return;
                }

                // The counts go out on every successful page, including load-more pages. sumNum is
                // the sum of the two counts, so 5 new tasks and 3 after-sales orders give 8.
                Bundle bundle = new Bundle();
                bundle.putInt("newTaskNum", orderNewTask.getData().getAllNum());
                bundle.putInt("afterNum", orderNewTask.getData().getAfterSalesOrderCount());
                bundle.putInt("sumNum", orderNewTask.getData().getAllNum() + orderNewTask.getData().getAfterSalesOrderCount());
                sendDataToBus("smart_order_num", new Intent().putExtras(bundle));

                // Only page 1 clears the list, so refresh and search replace the rows while later
                // pages are appended.
                if (page == 1) {
                    list.clear();
                }
                // Only a null or empty page stops load-more. A short page, such as 4 of 10 rows,
                // does not stop it, so the next load-more returns an empty page and sets the flag
                // then.
                if (orderNewTask.getData().getPage().getRows() == null || orderNewTask.getData().getPage().getRows().size() == 0) {
                    smart.finishLoadMoreWithNoMoreData();
                }

                if (orderNewTask.getData().getPage().getRows() != null) {
                    list.addAll(orderNewTask.getData().getPage().getRows());
                }
                adapterStaffOrder.notifyDataSetChanged();
                break;
            }
            case HTTP_ORDER_REJECTED: {
                BeanSuccess success = new Gson().fromJson(result, BeanSuccess.class);
                // A non-200 refund answer shows nothing and leaves the row as it was.
                if (success.getCode() != 200) {
                    break;
                }

                // An agreement sets status 6 and redraws that row in place. A refusal sets status
                // 2 and removes the row from the list, which needs a full redraw.
                if (isAgree) {
                    CentralToastUtil.info(getString(R.string.staff_order_refund_success));
                    bean.setStatus(6);
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else {
                    CentralToastUtil.info(getString(R.string.staff_order_refund_fail));
                    bean.setStatus(2);
                    list.remove(bean);
                    adapterStaffOrder.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        switch (requestCode) {
            case HTTP_STAFF_ORDER_LIST:
                // The spinners stop, and a load-more that got an error answer gives its page back for
                // the next try. One that got no answer (code 0) keeps it for the offline overlay's
                // retry, which resends that page.
                smart.finishRefresh();
                smart.finishLoadMore();
                if (errorCode != 0 && page > 1) page--;
                break;
        }
    }

    @Override
    protected int getLayout() {
        // Uses the same layout as the completed-orders list, which supplies the smart,
        // recycler_data and etSearch views.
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
        // Only the keyboard's search action reacts. The term is kept in `search` and sent with
        // every later refresh and page until the next search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
        // Clears the no-more-data state left by an earlier empty page, so load-more works again
        // after a refresh.
        smart.resetNoMoreData();
        startRequest(true);
    }

    /**
     * customerUserId is never changed in this class, so every list request sends it unchanged.
     */
    private String search = "", customerUserId = "";
    private int page = 1;

    /**
     * Refresh sets page 1; load-more raises page before sending. After pages 1 and 2, a load-more
     * sends 3, and if that gets an error answer, failure sets page back to 2.
     */
    private void startRequest(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // Asks for 10 rows per page and passes 3 as the list-type argument, where the completed
        // list passes 2.
        apiCenter(getApiService().orderList(
                page,
                10,
                "",
                search,
                "",
                "",
                "",
                "",
                3,
                customerUserId),
                HTTP_STAFF_ORDER_LIST);
    }

    @Override
    public void onOrderClick(View view, BeanOrderNewTask.DataBean.PageBean.RowsBean bean) {
        // Each clickable view of a row is told apart by its id, and views not listed are ignored.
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
            case R.id.layout_refuse: {
                // 售后拒绝
                isAgree = false;
                // A refusal sends at once, with no dialog, and passes the order's own amount.
                this.bean = bean;
                apiCenter(getApiService().orderRejected(isAgree, bean.getOrderNo(), this.bean.getAmount()), HTTP_ORDER_REJECTED);
                break;
            }
            case R.id.layout_agree: {
                // 售后同意
                showRefundView(bean);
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
        // Any other bus action is ignored here.
        if ("smart_order".equals(action)) {
            startRequest(true);
        }
    }

    /**
     * Builds a new dialog on each call. Its buttons capture this row, so the commit sends the row
     * that was clicked even if another row is clicked later.
     */
    private void showRefundView(BeanOrderNewTask.DataBean.PageBean.RowsBean bean) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_order_refund, null);
        dialog.setContentView(view);

        EditText et_amout = view.findViewById(R.id.et_amout);
        view.findViewById(R.id.img_close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        view.findViewById(R.id.tv_all_refund).setOnClickListener(v -> {
            // Fills the field with the order's full amount, which passes the check below because
            // equal amounts are allowed.
            et_amout.setText(bean.getAmount());
        });

        view.findViewById(R.id.btn_commit).setOnClickListener(v -> {
            String payMoney = StringUtils.getInstance().getText(et_amout);
            // An empty field becomes "0", which passes the check and is sent as a zero refund.
            // With an amount of "50.00", "" sends "0", "50" is sent, and "50.01" is rejected.
            if (TextUtils.isEmpty(payMoney)) {
                payMoney = "0";
            }
            // The refund may not exceed the order amount, but an equal amount is allowed. Text that
            // is no number, such as "." alone, asks for the amount again.
            try {
                if (Double.parseDouble(payMoney) > Double.parseDouble(bean.getAmount())) {
                    CentralToastUtil.error(getString(R.string.staff_order_refund_error));
                    return;
                }
            } catch (NumberFormatException e) {
                CentralToastUtil.error(getString(R.string.ui_refund_hint));
                return;
            }

            // 售后同意
            isAgree = true;
            this.bean = bean;
            // Sends the text as typed, or "0", not the parsed number. The dialog closes only after
            // a send; the error paths above return and keep it open.
            apiCenter(getApiService().orderRejected(isAgree, bean.getOrderNo(), payMoney), HTTP_ORDER_REJECTED);
            dialog.dismiss();
        });

        dialog.show();
        // The window is set up after show(), placing the dialog full-width at the bottom with its
        // own animation.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
