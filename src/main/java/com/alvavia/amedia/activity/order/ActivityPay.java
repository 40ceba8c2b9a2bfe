/*
 * Pays for one order with WeChat or Alipay, using the order passed in the "bean" intent extra.
 * Tapping a method sets type and payType and swaps the two check icons; confirm asks the server
 * through orderPay for that method's pay parameters while a wait dialog shows. On a 200 answer,
 * getPayResults hands WeChat parameters to the WeChat API, or runs Alipay's payV2 on a worker
 * thread and returns its outcome to handler on the main thread. An Alipay status of 9000 is posted
 * on the data bus as PAY_TYPE_SUCCESS, and receiveData closes the screen when that tag arrives.
 */
package com.alvavia.amedia.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.alipay.AliPayResult;
import com.alvavia.amedia.bean.other.BeanOrderPay;
import com.alvavia.amedia.bean.other.BeanPayData;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 描述:支付界面
 */
public class ActivityPay extends BaseActivity implements DataBusReceiver {
    private final static int HTTP_ORDER_PAY = 0x01;
    /**
     * Data bus tag for a finished payment; it is public, so any class can use the same tag.
     */
    public final static String PAY_TYPE_SUCCESS = "pay_success";

    @Find(R.id.layout_alipay)
    LinearLayout layout_alipay;
    @Find(R.id.img_alipay)
    ImageView img_alipay;
    @Find(R.id.layout_wechat)
    LinearLayout layout_wechat;
    @Find(R.id.img_wechat)
    ImageView img_wechat;
    @Find(R.id.btn_confirm_pay)
    Button btn_confirm_pay;
    @Find(R.id.tv_price)
    TextView tv_price;
    @Find(R.id.tv_status)
    TextView tv_status;

    private BeanPayData payData = null;
    /**
     * type and payType change together, through onClick and switchPay, and both start on WeChat.
     */
    private int type = 1;//1=微信支付，2=支付宝支付
    private String payType = "wx";//支付类型，wx=微信，ali=支付宝
    private IWXAPI iwxapi;//wx
    /**
     * Message.what value that marks Alipay results for handler.
     */
    private int PAY_FLAG_ALIPAY = 1;//ali

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.order_pay));
        // 注册到微信
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        layout_alipay.setOnClickListener(this);
        layout_wechat.setOnClickListener(this);
        btn_confirm_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra must be present, since its amount and title fill the two labels straight away.
        payData = (BeanPayData) getIntent().getSerializableExtra("bean");

        tv_price.setText(payData.getAmout());
        tv_status.setText(payData.getTypeTitle());
    }

    @Override
    public void success(int url, String resultBase) {
        BeanOrderPay bean;
        if (url == HTTP_ORDER_PAY) {
            dismissWaitDialog();
            bean = json(resultBase, BeanOrderPay.class);
            if (bean.getCode() != 200) {
                // On a non-200 code a generic pay-error text is shown instead of the server's
                // message.
                CentralToastUtil.info(getString(R.string.pay_tip_error));
                return;
            }
            // Mode 1 reads the WeChat parameters from the answer and mode 2 reads the Alipay order
            // string.
            getPayResults(bean.getData(), type);
        }
    }

    @Override
    public void failure(int url, int errorCode, Throwable ex) {
        dismissWaitDialog();
    }

    /***
     * 切换支付方式
     */
    private void switchPay(int mode) {
        // Mode 1 gives "wx" and marks the WeChat icon as selected; any other mode gives "ali" and
        // marks Alipay.
        payType = mode == 1 ? "wx" : "ali";

        img_wechat.setImageResource(mode == 1 ? R.mipmap.ic_switch_selected : R.mipmap.ic_switch_nore);
        img_alipay.setImageResource(mode == 1 ? R.mipmap.ic_switch_nore : R.mipmap.ic_switch_selected);

    }

    /***
     * 按支付方式发起支付
     */
    private void getPayResults(BeanOrderPay.DataBean data, int mode) {
        switch (mode) {
            case 1:// 1=微信支付
                BeanOrderPay.DataBean.WeChatPayCreateOrderParamBean weChatPayCreateOrderParam = data.getWeChatPayCreateOrderParam();
                // Without WeChat parameters nothing happens and no message is shown; the wait
                // dialog was already dismissed in success.
                if (weChatPayCreateOrderParam == null) {
                    return;
                }

                // The Handler is bound to the calling thread's looper, which here is the main
                // thread, so sendReq runs on a later pass of that looper.
                new Handler().post(() -> {
                    PayReq request = new PayReq();
                    request.appId = weChatPayCreateOrderParam.getAppid();
                    request.partnerId = weChatPayCreateOrderParam.getPartnerid();
                    request.prepayId = weChatPayCreateOrderParam.getPrepayid();
                    // packageValue is the fixed value the WeChat pay request expects; every other
                    // field is copied from the server's answer.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weChatPayCreateOrderParam.getNoncestr();
                    request.timeStamp = weChatPayCreateOrderParam.getTimestamp();
                    request.sign = weChatPayCreateOrderParam.getSign();
                    //请求支付
                    iwxapi.sendReq(request);
                });
                break;
            case 2:// 2=支付宝支付
                String orderInfo = data.getAlipayCreateOrderParam().getHttpBody();
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(ActivityPay.this);
                    // payV2 blocks until the user leaves the Alipay payment screen, and its result
                    // map is passed back as msg.obj.
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = PAY_FLAG_ALIPAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                };

                // 在子线程中调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
        }
    }

    /**
     * Created during field initialisation on the main thread, so its callback runs there and can
     * touch the UI; returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == PAY_FLAG_ALIPAY) {
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // resultStatus 为9000代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                sendDataToBus(PAY_TYPE_SUCCESS, null);
            } else {
                CentralToastUtil.info(getString(R.string.pay_tip_fail));
            }
        }
        return false;
    });


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wechat:
                type = 1;
                switchPay(type);
                break;
            case R.id.layout_alipay:
                type = 2;
                switchPay(type);
                break;
            case R.id.btn_confirm_pay:
                // Only the WeChat path checks for an installed app first; Alipay goes straight to
                // the server request.
                if (type == 1 && !isWxAppInstalled(iwxapi)) {
                    CurrencyDialog dialog = new CurrencyDialog(this, R.style.DialogTheme);
                    dialog.setContent(getString(R.string.pay_tip)).show();
                } else {
                    apiCenter(getApiService().orderPay(payData.getOrderNo(), payType), HTTP_ORDER_PAY);
                    // Dismissed once the server answers (success or failure).
                    showWaitDialog(getString(type == 1 ? R.string.pay_tip1 : R.string.pay_tip2));
                }
                break;
        }
    }

    @Override
    public void receiveData(String tag, Intent msg) {
        // Any other tag is ignored; this one closes the screen after the success text is shown.
        if (PAY_TYPE_SUCCESS.equals(tag)) {
            CentralToastUtil.info(getString(R.string.pay_tip_success));
            finish();
        }
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWxAppInstalled(IWXAPI iwxapi) {
        return iwxapi.isWXAppInstalled();
    }
}
