/*
 * Shows a staff member's new-task orders as a paged list, with a three-tab day filter, sort and
 * status spinners and a slide-in search box that all feed one order-list request. startRequest
 * builds that request from the shared filter fields and the page counter. success either replaces
 * or appends the rows, refreshes the tab counts and posts totals on the data bus. Row actions
 * store the tapped row in the bean field before opening a dialog, and the response branch for each
 * action later reads that field to update or remove the row. A "smart_order" bus message reloads
 * from page one.
 */
package com.alvavia.amedia.staff_system.staff_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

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
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.dialog.CurrencyEditDialog;
import com.alvavia.amedia.dialog.CurrencyTextEditDialog;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterOrderNewTaskTable;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStaffOrder;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTask;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderNewTaskTable;
import com.alvavia.amedia.staff_system.staff_bean.BeanQuestOrderRemarkReply;
import com.alvavia.amedia.staff_system.staff_bean.BeanStaffOrderSpinnerSort;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

//新任务模块
public class FragmentStaffOrderNewTask extends BaseFragment implements AdapterOrderNewTaskTable.OnBarClick, OnRefreshListener, OnLoadMoreListener,
        AdapterStaffOrder.OnOrderClick, DataBusReceiver {

    /**
     * Tab strip built from barList; success writes its counts by index 0, 1 and 2.
     */
    @Find(R.id.recycler)
    RecyclerView recycler;
    //普通order
    @Find(R.id.recycler_data)
    RecyclerView recycler_data;

    /**
     * Pull-to-refresh and load-more container whose listeners are this fragment; success and
     * failure both finish its refresh and load-more states.
     */
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    /**
     * Read only when the keyboard's search action fires, not on each keystroke.
     */
    @Find(R.id.etSearch)
    EditText etSearch;

    /**
     * Tapping it swaps the search layout in place of the two spinners; see onClick.
     */
    @Find(R.id.img_search)
    ImageView img_search;

    @Find(R.id.layoutSearch)
    LinearLayout layoutSearch;

    /**
     * Sort choices come from sortList, and each entry carries the two values sent as sort and
     * sortField.
     */
    @Find(R.id.spinner_sort)
    Spinner spinner_sort;

    /**
     * Status choices come from statusList; position 0 means no status filter.
     */
    @Find(R.id.spinner_status)
    Spinner spinner_status;


    private AdapterOrderNewTaskTable adapterOrderNewTaskTable;
    /**
     * Holds exactly three tabs, added in initData in the order all, today, after; success sets
     * counts by these positions, so that order must be kept.
     */
    private List<BeanOrderNewTaskTable> barList = new ArrayList<>();


    private AdapterStaffOrder adapterStaffOrder;
    /**
     * Rows shown in recycler_data, cleared on page 1 and appended for later pages; the adapter
     * wraps this same list, so it is changed in place and never reassigned.
     */
    private List<BeanOrderNewTask.DataBean.PageBean.RowsBean> list = new ArrayList<>();


    private ArrayAdapter<BeanStaffOrderSpinnerSort> adapterSort;
    private List<BeanStaffOrderSpinnerSort> sortList = new ArrayList<>();
    /**
     * For a non-zero position the label text itself is sent as the status value.
     */
    private List<String> statusList = StringUtils.getInstance().StringTolist("全部,待开始,待完成");

    /**
     * Android calls onItemSelected once for a spinner's initial selection; these flags skip that
     * first call so initData's own startRequest is the only initial load.
     */
    private boolean isFirstSortSelection = true;
    private boolean isFirstStatusSelection = true;

    /**
     * Filter values sent with every list request, where empty strings mean no filter; day holds
     * the selected tab title with line breaks removed and starts as "全部".
     */
    private String search = "";
    private String sort = "";
    private String sortField = "";
    private String day = "全部";
    private String status = "";
    /**
     * Not assigned anywhere in this class, so it is always sent empty.
     */
    private String customerUserId = "";

    /**
     * 1-based page index; the page size is fixed at 10 in startRequest.
     */
    private int page = 1;

    /**
     * Request codes passed to apiCenter and handed back to success and failure to pick the branch.
     */
    private static final int HTTP_STAFF_ORDER_LIST = 1;
    private static final int HTTP_UPDATE_PRICE = 2;
    private static final int HTTP_CONFIRM_ORDER = 3;
    private static final int HTTP_ORDER_EXECUTE = 4;
    private static final int HTTP_ORDER_COMPLETE = 5;
    private static final int HTTP_ORDER_NOTEREPLY = 6;

    @Override
    protected int getLayout() {
        return R.layout.fragment_staff_order_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //设置上拉加载、下拉刷新
        smart.setOnLoadMoreListener(this);
        smart.setOnRefreshListener(this);

        // Routes the search icon to this fragment's onClick.
        img_search.setOnClickListener(this);

        // Both adapters wrap barList and list directly, so the notify calls made after changing
        // those lists are what refresh the screen.
        adapterOrderNewTaskTable = new AdapterOrderNewTaskTable(getContext(), barList);
        adapterOrderNewTaskTable.setOnBarClick(this);
        recycler.setAdapter(adapterOrderNewTaskTable);

        adapterStaffOrder = new AdapterStaffOrder(getContext(), list);
        adapterStaffOrder.setOnOrderClick(this);
        recycler_data.setAdapter(adapterStaffOrder);

        // sortList is still empty here; initData fills it and then notifies adapterSort.
        adapterSort = new ArrayAdapter<>(getContext(), R.layout.spinner_text, sortList);
        adapterSort.setDropDownViewResource(R.layout.spinner_item);
        spinner_sort.setAdapter(adapterSort);

        ArrayAdapter<String> adapterStatus = new ArrayAdapter<>(getContext(), R.layout.spinner_text, statusList);
        adapterStatus.setDropDownViewResource(R.layout.spinner_item);
        spinner_status.setAdapter(adapterStatus);
    }

    /**
     * Whether the search layout is showing; it is flipped on each tap of img_search.
     */
    private boolean isShowSearchBtn = false;

    @Override
    public void initData() {
        super.initData();

        // Each tab starts with a count of 0, and only the first is selected, matching the initial
        // day.
        barList.add(new BeanOrderNewTaskTable(getResources().getString(R.string.staff_order_new_task_all), 0, true));
        barList.add(new BeanOrderNewTaskTable(getResources().getString(R.string.staff_order_new_task_today), 0, false));
        barList.add(new BeanOrderNewTaskTable(getResources().getString(R.string.staff_order_new_task_after), 0, false));
        adapterOrderNewTaskTable.notifyDataSetChanged();

        // The first entry has empty values, equal to the initial sort and sortField, so choosing
        // it clears sorting.
        sortList.add(new BeanStaffOrderSpinnerSort(getResources().getString(R.string.staff_order_sort_0), "", ""));
        sortList.add(new BeanStaffOrderSpinnerSort(getResources().getString(R.string.staff_order_sort_1), "expectedTime", "desc"));
        sortList.add(new BeanStaffOrderSpinnerSort(getResources().getString(R.string.staff_order_sort_2), "expectedTime", "asc"));
        sortList.add(new BeanStaffOrderSpinnerSort(getResources().getString(R.string.staff_order_sort_3), "placeAnOrderTime", "desc"));
        sortList.add(new BeanStaffOrderSpinnerSort(getResources().getString(R.string.staff_order_sort_4), "placeAnOrderTime", "asc"));
        adapterSort.notifyDataSetChanged();
        spinner_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (isFirstSortSelection) {
                    isFirstSortSelection = false;
                } else {
                    // Any real selection copies the entry's two values and restarts from page 1.
                    sort = sortList.get(position).getSort();
                    sortField = sortList.get(position).getTime();
                    startRequest(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (isFirstStatusSelection)
                    isFirstStatusSelection = false;
                else {
                    // Example: position 2 sends "待完成", while position 0 sends "" so orders of
                    // every status come back.
                    status = position == 0 ? "" : statusList.get(position);
                    startRequest(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only the IME search action starts a request; returning true consumes it, and returning
        // false leaves other actions to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search = StringUtils.getInstance().getText(etSearch);
                startRequest(true);
                return true;
            }
            return false;
        });

        // First load, made after every listener is in place.
        startRequest(true);
    }

    @Override
    public void onBarClick(View view, int position) {

        // position indexes barList directly.
        BeanOrderNewTaskTable bean = barList.get(position);

        //要去掉换行符
        day = bean.getTitle().replace("\n", "").trim();

        //获取选中日期&刷新数据
        for (BeanOrderNewTaskTable table : barList) {
            // Every tab is cleared before the tapped one is marked, so exactly one is selected.
            table.setSelecetd(false);
        }
        bean.setSelecetd(true);
        adapterOrderNewTaskTable.notifyDataSetChanged();

        startRequest(true);
    }


    /**
     * true resets page to 1 and false advances it before sending; e.g. after two load-mores page
     * is 3, and a refresh sets it back to 1.
     */
    private void startRequest(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else
            page++;

        apiCenter(getApiService().orderList(page, 10, day, search, "", sort, sortField, status, 1, customerUserId),
                HTTP_STAFF_ORDER_LIST);
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_STAFF_ORDER_LIST:
                // Both spinners are stopped whichever one started the request and whatever the
                // response code.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanOrderNewTask orderNewTask = new Gson().fromJson(result, BeanOrderNewTask.class);
                // A non-200 code shows the server message and leaves the rows and counts as they
                // were.
                if (orderNewTask.getCode() == 200) {
                    //刷新bar数据
                    barList.get(0).setNum(orderNewTask.getData().getAllNum());
                    barList.get(1).setNum(orderNewTask.getData().getTodayNum());
                    barList.get(2).setNum(orderNewTask.getData().getLaterNum());
                    adapterOrderNewTaskTable.notifyDataSetChanged();

                    // Example: allNum 5 and afterSalesOrderCount 2 post newTaskNum 5, afterNum 2
                    // and sumNum 7 under "smart_order_num".
                    Bundle bundle = new Bundle();
                    bundle.putInt("newTaskNum", orderNewTask.getData().getAllNum());
                    bundle.putInt("afterNum", orderNewTask.getData().getAfterSalesOrderCount());
                    bundle.putInt("sumNum", orderNewTask.getData().getAllNum() + orderNewTask.getData().getAfterSalesOrderCount());
                    sendDataToBus("smart_order_num", new Intent().putExtras(bundle));


                    // Page 1 replaces the rows; later pages append to them.
                    if (page == 1)
                        list.clear();
                    // A null or empty page marks no more data, so load-more stays off until
                    // onRefresh resets it.
                    if (orderNewTask.getData().getPage().getRows() == null
                            || orderNewTask.getData().getPage().getRows().size() == 0)
                        smart.finishLoadMoreWithNoMoreData();
                    if (orderNewTask.getData().getPage().getRows() != null)
                        list.addAll(orderNewTask.getData().getPage().getRows());
                    adapterStaffOrder.notifyDataSetChanged();
                } else
                    CentralToastUtil.error(orderNewTask.getMsg());
                break;
            // The row is found by its current position in list and redrawn alone.
            case HTTP_UPDATE_PRICE://修改价格
                BeanSuccess priceResult = new Gson().fromJson(result, BeanSuccess.class);
                if (priceResult.getCode() == 200) {
                    bean.setAmount(price);
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else CentralToastUtil.error(priceResult.getMsg());
                break;
            case HTTP_CONFIRM_ORDER://确认订单
                BeanSuccess confirmResult = new Gson().fromJson(result, BeanSuccess.class);
                if (confirmResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_item_confirm_order_tip1));
                    // A confirmed order gets status 1 locally instead of a reload.
                    bean.setStatus(1);
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else CentralToastUtil.error(confirmResult.getMsg());
                break;

            case HTTP_ORDER_NOTEREPLY:
                BeanSuccess replyResult = new Gson().fromJson(result, BeanSuccess.class);
                // Success only shows a message; the row is left unchanged.
                if (replyResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_commit_remark_reply));
                } else CentralToastUtil.error(replyResult.getMsg());
                break;

            case HTTP_ORDER_COMPLETE:
                BeanSuccess completeResult = new Gson().fromJson(result, BeanSuccess.class);
                if (completeResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_item_complete_tip1));
                    // A completed order leaves this list; removal shifts the later positions, so
                    // the whole list is redrawn.
                    list.remove(bean);
                    adapterStaffOrder.notifyDataSetChanged();
                } else CentralToastUtil.error(completeResult.getMsg());
                break;
            case HTTP_ORDER_EXECUTE:
                BeanSuccess executeResult = new Gson().fromJson(result, BeanSuccess.class);
                if (executeResult.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_order_item_implement_tip2));
                    // An executed order gets status 8 locally instead of a reload.
                    bean.setStatus(8);
                    adapterStaffOrder.notifyItemChanged(list.indexOf(bean));
                } else CentralToastUtil.error(executeResult.getMsg());
                break;
        }
    }

    /**
     * Only the list request is handled; a failed row action changes nothing here.
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {
        switch (requestCode) {
            case HTTP_STAFF_ORDER_LIST:
                // The spinners stop, and a load-more that got an error answer gives its page back for
                // the next try. One that got no answer (code 0) keeps it for the offline overlay's
                // retry, which resends that page.
                smart.finishRefresh();
                smart.finishLoadMore();
                // Example: a load-more that moved page from 2 to 3 and failed with a non-zero code
                // leaves page at 2, so the next load-more asks for 3 again.
                if (errorCode != 0 && page > 1) page--;
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state set by an empty page so load-more works again after the
        // reload.
        smart.resetNoMoreData();
        startRequest(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        startRequest(false);
    }

    //当前操作的订单
    private BeanOrderNewTask.DataBean.PageBean.RowsBean bean = null;
    // The price sent last, set on the row once the server accepts it.
    private String price;

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.img_search) {
            // Each tap flips between the search box and the two spinners.
            isShowSearchBtn = !isShowSearchBtn;
            TranslateAnimation animation;
            // Showing slides layoutSearch in from one own width to the right, and hiding slides it
            // back out, each over 500 ms.
            if (isShowSearchBtn)
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            else
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(500);
            layoutSearch.startAnimation(animation);
            // The search box and the spinners take turns in the same space.
            layoutSearch.setVisibility(isShowSearchBtn ? View.VISIBLE : View.GONE);
            spinner_status.setVisibility(isShowSearchBtn ? View.GONE : View.VISIBLE);
            spinner_sort.setVisibility(isShowSearchBtn ? View.GONE : View.VISIBLE);

            // Closing the search box clears both the text and the query and reloads from page 1,
            // so no hidden search filter stays on the list.
            if (!isShowSearchBtn) {
                search = "";
                etSearch.setText(search);
                startRequest(true);
            }
        }
    }

    //列表item

    @Override
    public void onOrderClick(View view, BeanOrderNewTask.DataBean.PageBean.RowsBean bean) {
        // Stored before any dialog opens so the dialog callbacks and the matching success branch
        // act on this row; it stays valid only until the next row tap.
        this.bean = bean;
        switch (view.getId()) {
            case R.id.layout://整体点击
                // Opens the order details screen keyed by orderNo.
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                startActivity(new Intent(getContext(), ActivityOrderDetails.class).putExtras(bundle));
                break;
            case R.id.layout_update_price:
                // Uses a numeric keyboard that allows decimals; an empty entry sends no request.
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle(getResources().getString(R.string.staff_order_item_update_price))
                        .setHint(getResources().getString(R.string.currency_please_input))
                        .setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setOnConfirmClick((v, editText) -> {
                            String input = StringUtils.getInstance().getText(editText);
                            if (TextUtils.isEmpty(input))
                                return;
                            // The amount is set on the bean only once the server accepts it, so a
                            // refused or failed request leaves the old price on the row.
                            price = input;
                            apiCenter(getApiService().orderUpdatePrice(bean.getOrderNo(), input),
                                    HTTP_UPDATE_PRICE);
                        })
                        .show();
                break;
            case R.id.layout_confirm_order:
                // The request is sent only if the user confirms the dialog.
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.staff_order_item_confirm_order_tip))
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().orderConfirm(
                                    bean.getOrderNo()), HTTP_CONFIRM_ORDER);
                        })
                        .show();
                break;
            case R.id.layout_remark_reply:
                // The reply is capped at 200 characters, an empty reply sends nothing, and the
                // request body pairs the reply text with the row's orderNo.
                new CurrencyTextEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle(getResources().getString(R.string.staff_order_item_remark_reply))
                        .setHint(getResources().getString(R.string.currency_please_input))
                        .setMaxLength(200)
                        .setOnConfirmClick((v, editText) -> {
                            String reply = StringUtils.getInstance().getText(editText);
                            if (TextUtils.isEmpty(reply))
                                return;
                            BeanQuestOrderRemarkReply beanReply = new BeanQuestOrderRemarkReply(reply, this.bean.getOrderNo());
                            apiCenter(getApiService().orderNoteReply(beanReply),
                                    HTTP_ORDER_NOTEREPLY);
                        })
                        .show();
                break;
            case R.id.layout_implement:
                // Execution is requested only after the user confirms.
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.staff_order_item_implement_tip1))
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().orderExecute(
                                    bean.getOrderNo()), HTTP_ORDER_EXECUTE);
                        })
                        .show();
                break;
            case R.id.layout_complete:
                // Completion is requested only after the user confirms; on success the row is
                // removed from the list.
                new CurrencyDialog(getContext(), R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.staff_order_item_complete_tip))
                        .setOnConfirmClickListener(v -> {
                            apiCenter(getApiService().orderComplete(
                                    bean.getOrderNo()), HTTP_ORDER_COMPLETE);
                        })
                        .show();
                break;
            case R.id.tv_phone://拨打电话
                // Dials the customer's phone number from the row.
                OtherUtils.callPhone(getContext(), bean.getCustomerPhone());
                break;
            case R.id.layout_send_msg://消息聊天
                Bundle chatBundle = new Bundle();
                // The chat conversation id is the customer's user id as a string.
                chatBundle.putString("conversationId", String.valueOf(this.bean.getCustomerUserId()));
                startActivity(new Intent(getContext(), ActivityImChat.class).putExtras(chatBundle));
                break;
        }
    }

    @Override
    public void receiveData(String action, Intent data) {
        // "smart_order" sent on the data bus reloads from page 1; other actions are ignored.
        if ("smart_order".equals(action)) {
            startRequest(true);
        }
    }
}
