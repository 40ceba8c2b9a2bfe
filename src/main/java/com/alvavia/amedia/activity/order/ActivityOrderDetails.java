/*
 * Shows one service order's details and lets the signed-in user act on it, with one set of buttons
 * for staff and another for customers, chosen by a stored isStaff flag. initView wires clicks and
 * adapters and reads the order number from the intent, then initData requests the details; each
 * server answer comes back through success, keyed by the HTTP_ request codes. A detail answer
 * fills the shared bean field, the dynamics and remark lists, the status texts and the button
 * visibility, and on the first load only picks the fragment for the service type. Action requests
 * reload the details or close the screen and post ORDER_TYPE_ messages on the data bus, and bus
 * messages received here trigger a reload.
 */
package com.alvavia.amedia.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.service.AdapterOrderDynamics;
import com.alvavia.amedia.adapter.service.AdapterOrderRemark;
import com.alvavia.amedia.bean.other.BeanPayData;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.bean.service.BeanOrderDetails;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.dialog.CurrencyEditDialog;
import com.alvavia.amedia.dialog.CurrencyTextEditDialog;
import com.alvavia.amedia.fragment.order.FragmentAccompany;
import com.alvavia.amedia.fragment.order.FragmentCar;
import com.alvavia.amedia.fragment.order.FragmentCosmetology;
import com.alvavia.amedia.fragment.order.FragmentDrugs;
import com.alvavia.amedia.fragment.order.FragmentHouseKeep;
import com.alvavia.amedia.fragment.order.FragmentProcurement;
import com.alvavia.amedia.fragment.order.FragmentTransfer;
import com.alvavia.amedia.fragment.order.FragmentTravel;
import com.alvavia.amedia.staff_system.staff_bean.BeanQuestOrderRemarkReply;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.FragmentSwitcher;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.utils.StringUtils;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the action buttons, the remark adapter's delete callback and a
 * data bus receiver. The bean field is null until the first detail answer arrives, and most click
 * handlers read from it.
 */
public class ActivityOrderDetails extends BaseActivity implements AdapterOrderRemark.OnRemoreRemarksClick,DataBusReceiver {


    /**
     * Request codes passed with each apiCenter call; success switches on them to tell which answer
     * it is handling. Each value must stay distinct or two answers would be parsed by the same
     * branch.
     */
    private static final int    HTTP_ORDER_DETAIL           = 1;
    private static final int    HTTP_ORDER_CANCEL           = 2;
    private static final int    HTTP_ORDER_DEL_NOTEREPLY    = 3;
    private static final int    HTTP_UPDATE_PRICE           = 4;
    private static final int    HTTP_CONFIRM_ORDER          = 5;
    private static final int    HTTP_ORDER_EXECUTE          = 6;
    private static final int    HTTP_ORDER_NOTEREPLY        = 7;
    private static final int    HTTP_ORDER_COMPLETE         = 8;
    private static final int    HTTP_ORDER_DELETE           = 9;
    private static final int    HTTP_ORDER_REJECTED           = 10;

    /**
     * Message types for the data bus. This screen reloads on ORDER_TYPE_SMART_ORDER_DETAILS, sends
     * ORDER_TYPE_SMART_ORDER after actions that change an order, and sends ORDER_TYPE_UPDATE_PRICE
     * with the new amount after a price change.
     */
    public static final String  ORDER_TYPE_SMART_ORDER_DETAILS  = "smart_order_details";
    public static final String  ORDER_TYPE_SMART_ORDER          = "smart_order";
    public static final String  ORDER_TYPE_UPDATE_PRICE         = "update_price";

    /**
     * Views bound by id through the Find annotation; the layout_ fields are the action buttons
     * whose visibility success sets from the order status.
     */
    @Find(R.id.img_house)           CircleImageView            img_house;
    @Find(R.id.tv_status)           TextView                tv_status;
    @Find(R.id.tv_status_tip)       TextView                tv_status_tip;
    @Find(R.id.tv_orderNo)          TextView                tv_orderNo;
    @Find(R.id.tv_time)             TextView                tv_time;
    @Find(R.id.tv_address)          TextView                tv_address;
    @Find(R.id.tv_house_name)       TextView                tv_house_name;
    @Find(R.id.tv_house_tip)        TextView                tv_house_tip;
    @Find(R.id.tv_msg)              TextView                tv_msg;
    @Find(R.id.recycler)            RecyclerView            recycler;
    @Find(R.id.recycler_remark)     RecyclerView            recycler_remark;
    @Find(R.id.layout_call)         ConnerLayout            layout_call;
    @Find(R.id.layout_cancel)       ConnerLayout            layout_cancel;
    @Find(R.id.layout_remark_reply) ConnerLayout            layout_remark_reply;
    @Find(R.id.layout_complete)     ConnerLayout            layout_complete;
    @Find(R.id.layout_implement)    ConnerLayout            layout_implement;
    @Find(R.id.layout_confirm_order)ConnerLayout            layout_confirm_order;
    @Find(R.id.layout_update_price) ConnerLayout            layout_update_price;
    @Find(R.id.layout_evaluate)     ConnerLayout            layout_evaluate;
    @Find(R.id.layout_pay)          ConnerLayout            layout_pay;
    @Find(R.id.layout_delete)       ConnerLayout            layout_delete;
    @Find(R.id.layout_staff_btn)    LinearLayout            layout_staff_btn;
    @Find(R.id.layout_user_btn)     LinearLayout            layout_user_btn;
    @Find(R.id.layout_agree)        ConnerLayout            layout_agree;
    @Find(R.id.layout_refuse)       ConnerLayout            layout_refuse;

    private AdapterOrderDynamics adapterOrderDynamics;
    private AdapterOrderRemark adapterOrderRemark;

    /**
     * isStaff is read once in initView and decides which party's name, avatar and phone are shown
     * and which button row is visible.
     */
    private SharedPreferenceUtil                                            sp;
    private boolean                                                         isStaff;
    private FragmentSwitcher                                                switcher;
    /**
     * orderNo comes from the starting intent's orderNo extra and is the key for the detail reload
     * and for the cancel, delete, price, confirm, execute and complete requests.
     */
    private String                                                          orderNo            = "";
    /**
     * Backing lists handed to the two adapters in initView; they are cleared and refilled in place
     * so the adapters keep the same list objects.
     */
    private List<String>                                                    dynamicsList       = new ArrayList<>();
    private List<BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean>    remarksList        = new ArrayList<>();

    /**
     * One fragment per service type, created up front; only the one matching the first loaded
     * serviceType is prepared in the switcher.
     */
    private FragmentAccompany                                               fragmentAccompany      = new FragmentAccompany();
    private FragmentHouseKeep                                               fragmentHouseKeep      = new FragmentHouseKeep();
    private FragmentCosmetology                                             fragmentCosmetology    = new FragmentCosmetology();
    private FragmentTravel                                                  fragmentTravel         = new FragmentTravel();
    private FragmentCar                                                     fragmentCar            = new FragmentCar();
    private FragmentDrugs                                                   fragmentDrugs          = new FragmentDrugs();
    private FragmentProcurement                                             fragmentProcurement    = new FragmentProcurement();
    private FragmentTransfer                                                fragmentTransfer       = new FragmentTransfer();

    /**
     * bean holds the latest order details and stays null until the first successful detail answer.
     * remarkBean remembers which remark a delete was confirmed for, so the answer can drop it from
     * remarksList.
     */
    private BeanOrderDetails.DataBean                                       bean                    = null;
    private BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean          remarkBean              = null;
    /**
     * isFirstIn limits fragment setup to the first detail answer; later reloads only refresh the
     * texts, lists and buttons. isAgree records whether the last refund request was an agreement,
     * so its answer can pick the matching toast.
     */
    private boolean                                                         isFirstIn               = true;
    private boolean                                                         isAgree;
    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    /**
     * Handles every server answer, routed by request code. A non-200 code in the body shows the
     * server message and stops, leaving the screen as it was.
     */
    @Override
    public void success(int requestCode, String response) {
        switch (requestCode){
            case HTTP_ORDER_DETAIL:
                // The wait dialog from initData is dismissed here (or in failure). Other request
                // codes and later reloads never show it.
                dismissWaitDialog();
                // The whole detail body is parsed with Gson into BeanOrderDetails; a non-200 code
                // leaves bean and the views from the previous load untouched.
                BeanOrderDetails beanOrderDetails = new Gson().fromJson(response, BeanOrderDetails.class);
                if (beanOrderDetails.getCode() != 200) {
                    CentralToastUtil.error(beanOrderDetails.getMsg());
                    return;
                }
                // bean is replaced on each successful detail load, so click handlers read the most
                // recent copy.
                bean = beanOrderDetails.getData();
                //基础UI初始化
                tv_address.setText(StringUtils.getInstance().isEmpty(bean.getServiceAddress()));
                tv_time.setText(StringUtils.getInstance().isEmpty(bean.getExpectedTime()));
                // The lists are only replaced when the server sends them; a null list keeps
                // whatever the previous load showed.
                if (bean.getOrderDynamics()!=null){
                    dynamicsList.clear();
                    dynamicsList.addAll(bean.getOrderDynamics());
                    adapterOrderDynamics.notifyDataSetChanged();
                }
                if (bean.getVipCustomerOrderReplyVOS()!=null){
                    remarksList.clear();
                    remarksList.addAll(bean.getVipCustomerOrderReplyVOS());
                    adapterOrderRemark.notifyDataSetChanged();
                }
                // Maps the numeric status 0 to 8 onto a status title and a tip string. Statuses 0,
                // 1 and 2 share the same tip; any other value leaves both texts empty.
                String status = "";
                String tip = "";
                if (bean.getStatus() == 0) {
                    status = getResources().getString(R.string.order_status_00);
                    tip = getResources().getString(R.string.service_status_5);
                } else if (bean.getStatus() == 1) {
                    status = getResources().getString(R.string.order_status_01);
                    tip = getResources().getString(R.string.service_status_5);
                } else if (bean.getStatus() == 2) {
                    status = getResources().getString(R.string.order_status_02);
                    tip = getResources().getString(R.string.service_status_5);
                }else if (bean.getStatus() == 3) {
                    status = getResources().getString(R.string.order_status_03);
                    tip = getResources().getString(R.string.service_status_6);
                    // The evaluate dialog opens for the customer on every detail load that reports
                    // status 3, including reloads after bus messages.
                    if (!isStaff) showDialog();
                } else if (bean.getStatus() == 4) {
                    status = getResources().getString(R.string.order_status_04);
                    tip = getResources().getString(R.string.service_status_8);
                } else if (bean.getStatus() == 5) {
                    status = getResources().getString(R.string.order_status_05);
                    tip = getResources().getString(R.string.service_status_10);
                } else if (bean.getStatus() == 6) {
                    status = getResources().getString(R.string.order_status_06);
                    tip = getResources().getString(R.string.service_status_9);
                }else if (bean.getStatus() == 7) {
                    status = getResources().getString(R.string.order_status_07);
                    tip = getResources().getString(R.string.service_status_11);
                } else if (bean.getStatus() == 8) {
                    status = getResources().getString(R.string.order_status_008);
                    tip = getResources().getString(R.string.service_status_12);
                }
                tv_status.setText(status);
                tv_status_tip.setText(tip);
                // The other party is shown: staff see the customer's avatar, name and labels,
                // customers see the housekeeper's.
                GlideImgUtils.GlideImgHeadUtils(this, isStaff ? bean.getCustomerAvatar() : bean.getHousekeeperAvatar(), img_house);
                tv_house_name.setText(isStaff ? bean.getCustomerName() : bean.getHousekeeperName());
                tv_house_tip.setText(isStaff ? R.string.service_my_user : R.string.service_housekeeper);
                tv_msg.setText(isStaff ? R.string.service_msg_user : R.string.service_msg_house);
                // Runs once per screen: the first answer hands the whole bean to the fragment for
                // its service type as the bean argument. A serviceType outside the listed codes
                // prepares no fragment.
                if (isFirstIn){
                    isFirstIn = false;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean",bean);
                    switch (beanOrderDetails.getData().getServiceType()){
                        case 1075:
                            fragmentTravel.setArguments(bundle);
                            switcher.prepare(fragmentTravel);
                            break;
                        case 1077:
                            fragmentAccompany.setArguments(bundle);
                            switcher.prepare(fragmentAccompany);
                            break;
                        case 1072:
                            fragmentHouseKeep.setArguments(bundle);
                            switcher.prepare(fragmentHouseKeep);
                            break;
                        case 1074:
                            fragmentCosmetology.setArguments(bundle);
                            switcher.prepare(fragmentCosmetology);
                            break;
                        case 1073:
                            fragmentCar.setArguments(bundle);
                            switcher.prepare(fragmentCar);
                            break;
                        case 1071:
                            fragmentDrugs.setArguments(bundle);
                            switcher.prepare(fragmentDrugs);
                            break;
                        case 1070:
                            fragmentProcurement.setArguments(bundle);
                            switcher.prepare(fragmentProcurement);
                            break;
                        case 1076:
                            // For type 1076 the address line shows the first service item's
                            // destination instead of the service address, when there is at least
                            // one item.
                            if (bean.getServiceInfo().size()!=0){
                                tv_address.setText(StringUtils.getInstance().isEmpty(bean.getServiceInfo().get(0).getDestination()));
                            }

                            fragmentTransfer.setArguments(bundle);
                            switcher.prepare(fragmentTransfer);
                            break;
                    }
                }
                // Staff buttons follow the status. Price change and confirm show at 0, execute at
                // 2, complete at 8, refund agree and refuse at 5, and remark reply at 0, 1, 2 and 8.
                if (isStaff){
                    //状态为待确认时，可更改服务费用
                    layout_update_price.setVisibility(bean.getStatus()==0?View.VISIBLE:View.GONE);
                    //状态为待确认时,店员可确认订单
                    layout_confirm_order.setVisibility(bean.getStatus()==0?View.VISIBLE:View.GONE);
                    //店员可进行实施
                    layout_implement.setVisibility(bean.getStatus()==2?View.VISIBLE:View.GONE);
                    //状态为待评价时，店员可完成订单
                    layout_complete.setVisibility(bean.getStatus()==8?View.VISIBLE:View.GONE);
                    //允许备注的情况
                    layout_remark_reply.setVisibility(bean.getStatus()==0||bean.getStatus()==1||bean.getStatus()==2||bean.getStatus()==8?
                            View.VISIBLE:View.GONE);
                    //退款状态时显示
                    layout_agree.setVisibility(bean.getStatus()==5?View.VISIBLE:View.GONE);
                    //退款状态时显示
                    layout_refuse.setVisibility(bean.getStatus()==5?View.VISIBLE:View.GONE);
                }else {
                    // Customer buttons: pay at status 1, cancel at 0, 1 and 2, delete at 3, 4, 6
                    // and 7, and evaluate at 3. At status 5 or 8 none of these shows.
                    layout_pay.setVisibility(bean.getStatus()==1?View.VISIBLE:View.GONE);
                    layout_cancel.setVisibility(bean.getStatus()==0||bean.getStatus()==1||bean.getStatus()==2?View.VISIBLE:View.GONE);
                    layout_delete.setVisibility(bean.getStatus()==3||bean.getStatus()==4||bean.getStatus()==6
                            ||bean.getStatus()==7?View.VISIBLE:View.GONE);
                    layout_evaluate.setVisibility(bean.getStatus()==3?View.VISIBLE:View.GONE);
                }
                break;
            // Cancel and delete both post ORDER_TYPE_SMART_ORDER on the bus and then close the
            // screen, since the order no longer needs this view.
            case HTTP_ORDER_CANCEL:
                BeanSuccess success = json(response,BeanSuccess.class);
                if (success.getCode()!=200){
                    CentralToastUtil.error(success.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.other_operation_success));
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                finish();
                break;
            case HTTP_ORDER_DEL_NOTEREPLY:
                BeanSuccess successRemore = json(response,BeanSuccess.class);
                if (successRemore.getCode()!=200){
                    CentralToastUtil.error(successRemore.getMsg());
                    return;
                }
                // Only the locally held remark is removed and no detail reload follows. remarkBean
                // is the item set in onRemoreRemarksClick.
                remarksList.remove(remarkBean);
                adapterOrderRemark.notifyDataSetChanged();
                break;
            case HTTP_UPDATE_PRICE:
                BeanSuccess successUpdate = json(response,BeanSuccess.class);
                if (successUpdate.getCode()!=200){
                    CentralToastUtil.error(successUpdate.getMsg());
                    return;
                }
                CentralToastUtil.info(getString(R.string.staff_order_item_update_price_tip));
                // bean's amount was already set to the typed value in the price dialog before the
                // request, so the bus message carries the new price under the amout key. No detail
                // reload follows.
                sendDataToBus(ORDER_TYPE_UPDATE_PRICE,new Intent().putExtra("amout",bean.getAmount()));
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                break;
            case HTTP_CONFIRM_ORDER:
                BeanSuccess successConfirm = json(response,BeanSuccess.class);
                if (successConfirm.getCode()!=200){
                    CentralToastUtil.error(successConfirm.getMsg());
                    return;
                }
                CentralToastUtil.info(getString(R.string.staff_order_item_confirm_order_tip1));
                // Confirm, execute, complete and refund answers reload the details and post
                // ORDER_TYPE_SMART_ORDER, so the status text and buttons move to the new state;
                // isFirstIn is false by then, so the fragment stays as it is.
                apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                break;
            case HTTP_ORDER_EXECUTE:
                BeanSuccess successExecute = json(response,BeanSuccess.class);
                if (successExecute.getCode()!=200){
                    CentralToastUtil.error(successExecute.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.staff_order_item_implement_tip2));
                apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                break;
            case HTTP_ORDER_NOTEREPLY:
                // The reply answer only triggers a reload and posts no bus message.
                BeanSuccess successReply = new Gson().fromJson(response,BeanSuccess.class);
                if (successReply.getCode()!=200){
                    CentralToastUtil.error(successReply.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.staff_order_commit_remark_reply));
                apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
                break;
            case HTTP_ORDER_COMPLETE:
                BeanSuccess successComplete = new Gson().fromJson(response,BeanSuccess.class);
                if (successComplete.getCode()!=200){
                    CentralToastUtil.error(successComplete.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.staff_order_item_complete_tip1));
                apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                break;
            case HTTP_ORDER_DELETE:
                BeanSuccess successDelete = new Gson().fromJson(response,BeanSuccess.class);
                if (successDelete.getCode()!=200){
                    CentralToastUtil.error(successDelete.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.staff_order_item_remore));
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                finish();
                break;
            case HTTP_ORDER_REJECTED:
                BeanSuccess beanRefund = new Gson().fromJson(response,BeanSuccess.class);
                if (beanRefund.getCode()!=200){
                    CentralToastUtil.error(beanRefund.getMsg());
                    return;
                }
                // isAgree was set just before the request: true from the refund sheet and false
                // from the refuse button.
                if (isAgree){
                    CentralToastUtil.info(getString(R.string.staff_order_refund_success));
                }else {
                    CentralToastUtil.info(getString(R.string.staff_order_refund_fail));
                }
                apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
                sendDataToBus(ORDER_TYPE_SMART_ORDER,null);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int statusCode, Throwable throwable) {
        // Any failed request closes the wait dialog; no message is shown and the screen keeps its
        // current state.
        dismissWaitDialog();
    }

    /**
     * Wires each action button to onClick, reads the order number and staff flag, and attaches the
     * two adapters to their lists. initData relies on orderNo and isStaff set here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(this);
        setBarTitle(getResources().getString(R.string.service_details));
        layout_delete.setOnClickListener(this);
        layout_cancel.setOnClickListener(this);
        layout_pay.setOnClickListener(this);
        layout_evaluate.setOnClickListener(this);
        layout_update_price.setOnClickListener(this);
        layout_confirm_order.setOnClickListener(this);
        layout_implement.setOnClickListener(this);
        layout_complete.setOnClickListener(this);
        layout_remark_reply.setOnClickListener(this);
        layout_call.setOnClickListener(this);
        layout_agree.setOnClickListener(this);
        layout_refuse.setOnClickListener(this);
        //基础数据初始化
        orderNo = getIntent().getStringExtra("orderNo");
        isStaff = sp.getBoolean("isStaff",false);
        // Fragments chosen in success are placed into the orderDetailsFrame container through this
        // switcher.
        switcher = new FragmentSwitcher(this,R.id.orderDetailsFrame);
        //不同业务数据初始化
        adapterOrderDynamics = new AdapterOrderDynamics(this,dynamicsList);
        recycler.setAdapter(adapterOrderDynamics);
        adapterOrderRemark = new AdapterOrderRemark(this,remarksList);
        // The remark adapter reports delete taps back to onRemoreRemarksClick.
        adapterOrderRemark.setOnRemoreRemarksClick(this);
        recycler_remark.setAdapter(adapterOrderRemark);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the order number from the intent is shown before the request returns. The staff or
        // customer button row is picked now, and the buttons inside it are then set per status in
        // success.
        tv_orderNo.setText(getResources().getString(R.string.order_info_no)+orderNo);
        layout_user_btn.setVisibility(isStaff?View.GONE:View.VISIBLE);
        layout_staff_btn.setVisibility(isStaff?View.VISIBLE:View.GONE);
        // The wait dialog is shown after the request is queued and closes when the
        // HTTP_ORDER_DETAIL request answers or fails.
        apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
        showWaitDialog(getResources().getString(R.string.other_loading_data));
    }

    /**
     * Dispatches the action buttons. Most actions ask for confirmation in a CurrencyDialog and
     * only send their request on confirm; answers come back to success.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_call://拨打电话
                // Staff call the customer and customers call the housekeeper. An empty number
                // shows an error toast instead of dialing. Nothing happens until the first detail
                // load has set bean.
                if (bean == null){
                    return;
                }
                String phone = isStaff?bean.getCustomerPhone():bean.getHousekeeperPhoneNumber();
                if (TextUtils.isEmpty(phone)){
                    CentralToastUtil.error(getResources().getString(isStaff?R.string.service_error_user_phone:R.string.service_error_housekeeper_phone));
                    return;
                }
                OtherUtils.callPhone(this,phone);
                break;
            case R.id.layout_cancel://取消订单
                // Cancelling needs only orderNo, so it works before the details load.
                new CurrencyDialog(this,R.style.DialogTheme).setContent(getResources().getString(R.string.service_tip_cancel))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderCancel(orderNo),HTTP_ORDER_CANCEL)).show();
                break;
            case R.id.layout_evaluate://服务评价
                // Nothing happens until the details have loaded.
                if (bean == null){
                    return;
                }
                // Passes service type, its description, order number and the forWho value of the
                // first service item to the evaluate screen; the popup from showDialog sends the
                // same extras.
                Bundle bundle = new Bundle();
                bundle.putInt("serviceType",bean.getServiceType());
                bundle.putString("serviceTypeDesc",bean.getServiceTypeDesc());
                bundle.putString("orderNo",bean.getOrderNo());
                bundle.putInt("forWho",bean.getServiceInfo().get(0).getForWho());
                startActivity(new Intent(this,ActivityOrderEvaluate.class).putExtras(bundle));
                break;
            case R.id.layout_pay://去支付
                // Packs amount, order number and service description into a BeanPayData for the
                // pay screen; a later pay_success bus message reloads this screen.
                BeanPayData payData = new BeanPayData(bean.getAmount(),bean.getOrderNo(),bean.getServiceTypeDesc());
                Bundle bundleP = new Bundle();
                bundleP.putSerializable("bean",payData);
                startActivity(new Intent(this,ActivityPay.class).putExtras(bundleP));
                break;
            case R.id.layout_update_price://修改费用
                // The input accepts digits with a decimal point. An empty entry sends nothing;
                // otherwise the new amount is stored in bean before the request so the success
                // branch can broadcast it.
                CurrencyEditDialog editDialog = new CurrencyEditDialog(this,R.style.DialogTheme);
                editDialog.setTitle(getResources().getString(R.string.staff_order_item_update_price))
                                .setHint(getResources().getString(R.string.currency_please_input))
                                .setType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                                .setOnConfirmClick((view, editText) ->{
                                    String amount = StringUtils.getInstance().getText(editText);
                                    if (TextUtils.isEmpty(amount)){
                                        return ;
                                    }
                                    bean.setAmount(amount);
                                    apiCenter(getApiService().orderUpdatePrice(orderNo,amount),HTTP_UPDATE_PRICE);
                                } ).show();
                break;
            case R.id.layout_confirm_order://确认订单
                new CurrencyDialog(this,R.style.DialogTheme).setContent(getResources().getString(R.string.staff_order_item_confirm_order_tip))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderConfirm(orderNo),HTTP_CONFIRM_ORDER)).show();
                break;
            case R.id.layout_implement://进行实施
                new CurrencyDialog(this,R.style.DialogTheme).setContent(getResources().getString(R.string.staff_order_item_implement_tip1))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderExecute(orderNo),HTTP_ORDER_EXECUTE)).show();
                break;
            case R.id.layout_complete://更改订单状态为服务完成
                new CurrencyDialog(this,R.style.DialogTheme).setContent(getResources().getString(R.string.staff_order_item_complete_tip))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderComplete(orderNo),HTTP_ORDER_COMPLETE)).show();
                break;
            case R.id.layout_remark_reply://回复备注
                new CurrencyTextEditDialog(this,R.style.DialogTheme).setTitle(getResources().getString(R.string.staff_order_item_remark_reply))
                        .setHint(getResources().getString(R.string.currency_please_input))
                        .setMaxLength(200).setOnConfirmClick((view, editText) ->{
                    // Replies are limited to 200 characters by setMaxLength; an empty reply sends
                    // nothing. The order number here is taken from bean rather than orderNo.
                    String remark = StringUtils.getInstance().getText(editText);
                    if (TextUtils.isEmpty(remark)){
                        return;
                    }
                    BeanQuestOrderRemarkReply remarkReply = new BeanQuestOrderRemarkReply(remark,bean.getOrderNo());
                    apiCenter(getApiService().orderNoteReply(remarkReply),HTTP_ORDER_NOTEREPLY);
                } ).show();
                break;
            case R.id.layout_delete://删除订单
                new CurrencyDialog(this,R.style.DialogTheme).setContent(getResources().getString(R.string.service_tip_delete))
                        .setOnConfirmClickListener(view -> apiCenter(getApiService().orderDelete(orderNo),HTTP_ORDER_DELETE)).show();

                break;
            // Agree opens the refund amount sheet, while refuse sends at once with isAgree false
            // and the full order amount, without a confirmation.
            case R.id.layout_agree:
                showRefundView(bean);
                break;
            case R.id.layout_refuse:
                isAgree = false;
                apiCenter(getApiService().orderRejected(isAgree,bean.getOrderNo(),bean.getAmount()),HTTP_ORDER_REJECTED);
                break;
        }
    }

    /**
     * Popup asking the customer to evaluate; success opens it for a customer each time a detail
     * load reports status 3. Its evaluate button opens the evaluate screen with the same extras as
     * the evaluate button, and both of its buttons close it.
     */
    private void showDialog() {
        Dialog dialog = new Dialog(this,R.style.DialogTheme);
        View view = View.inflate(this,R.layout.dialog_please_evaluate,null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.Animation_Dialog);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.layout_know).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.layout_evaluate).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("serviceType",bean.getServiceType());
            bundle.putString("serviceTypeDesc",bean.getServiceTypeDesc());
            bundle.putString("orderNo",bean.getOrderNo());
            bundle.putInt("forWho",bean.getServiceInfo().get(0).getForWho());
            startActivity(new Intent(this,ActivityOrderEvaluate.class).putExtras(bundle));
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Remark delete callback from the adapter. Customers are ignored; for staff the chosen remark
     * is kept in remarkBean and, after confirmation, its rid is sent for deletion.
     */
    @Override
    public void onRemoreRemarksClick(View v, BeanOrderDetails.DataBean.VipCustomerOrderReplyVOSBean bean) {
        if (!isStaff){
            return;
        }
        // The parameter named bean is the remark, not the order field, which it hides inside this
        // method.
        remarkBean = bean;
        new CurrencyDialog(this,R.style.DialogTheme).setContent(getResources().getString(R.string.order_remore_remarks_tip))
                .setOnConfirmClickListener(view -> apiCenter(getApiService().orderDelNoteReply(bean.getRid()),HTTP_ORDER_DEL_NOTEREPLY)).show();
    }

    /**
     * Bus messages ORDER_TYPE_SMART_ORDER_DETAILS and pay_success both reload the details without
     * the wait dialog; other types are ignored.
     */
    @Override
    public void receiveData(String type, Intent intent) {
        if (ORDER_TYPE_SMART_ORDER_DETAILS.equals(type)){
            apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
        }else if ("pay_success".equals(type)){
            //支付成功后会自动更新信息
            apiCenter(getApiService().orderDetail(orderNo),HTTP_ORDER_DETAIL);
        }
    }
    /**
     * Bottom sheet for an agreed refund. The full refund link copies the order amount into the
     * field, and submitting an empty field sends 0.
     */
    private void showRefundView(BeanOrderDetails.DataBean bean) {
        Dialog dialog = new Dialog(this,R.style.DialogTheme);
        View view = getLayoutInflater().inflate(R.layout.dialog_order_refund,null);
        dialog.setContentView(view);
        EditText et_amout = view.findViewById(R.id.et_amout);
        //关闭对话框
        view.findViewById(R.id.img_close).setOnClickListener(v->{
            dialog.dismiss();
        });
        /** 全部退单*/
        view.findViewById(R.id.tv_all_refund).setOnClickListener(v->{
            // The amount is a string, so the full amount text is copied into the field as is.
            et_amout.setText(bean.getAmount());
        });
        /** 提交*/
        view.findViewById(R.id.btn_commit).setOnClickListener(v->{
            String amout = StringUtils.getInstance().getText(et_amout);
            if (TextUtils.isEmpty(amout)){
                amout = "0";
            }
            // Compares as doubles, so 12.5 against an amount of 12 is rejected with an error toast
            // and the sheet stays open, while 12 against 12 passes.
            if (Double.parseDouble(amout) > Double.parseDouble(bean.getAmount())){
                CentralToastUtil.error(getString(R.string.staff_order_refund_error));
                return;
            }
            // isAgree is set before sending so the answer shows the agreed-refund toast; the typed
            // amount, not the order total, is sent.
            isAgree = true;
            apiCenter(getApiService().orderRejected(isAgree,bean.getOrderNo(),amout),HTTP_ORDER_REJECTED);
            dialog.dismiss();
        });
        dialog.show();
        // Window settings are applied after show, placing the sheet at the bottom at full width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Dialog);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
