/*
 * Collects a two-part rating and a remark for one order and submits them. The order number, rated
 * party, service type and its description come from the intent. initData shows the description,
 * the housekeeper name from shared preferences and an icon picked by service type, and starts
 * listening to both rating bars. The add button posts everything in one request; on a 200 answer
 * the screen posts "smart_order" and "smart_order_details" on the data bus and closes.
 */
package com.alvavia.amedia.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.other.BeanRequestEvaluate;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.utils.StringUtils;
import com.alvavia.amedia.views.RatingBar;

/**
 * 描述:订单评价
 */
public class ActivityOrderEvaluate extends BaseActivity {
    private final static int HTTP_ORDER_EVALUATION = 0x01;
    @Find(R.id.img_type)
    ImageView img_type;
    @Find(R.id.tv_status)
    TextView tv_status;
    @Find(R.id.star_service)
    RatingBar star_service;
    @Find(R.id.star_housekeeper)
    RatingBar star_housekeeper;
    @Find(R.id.tv_housekeeper)
    TextView tv_housekeeper;
    @Find(R.id.et_remark)
    EditText et_remark;
    @Find(R.id.btn_add)
    Button btn_add;

    /**
     * Filled from intent extras; the int extras default to 0 when absent and the string extras to
     * null.
     */
    private int forWho = 0;// 评价对象
    private int serviceType = 0;//服务类型
    private String serviceTypeDesc = "";//服务类型描述
    private String orderNo;//订单号
    private String content;//评价内容
    /**
     * Default of 1 star, sent as is if the matching rating bar is never changed.
     */
    private int serviceStar = 1;//服务评价星级
    private int stewardStar = 1;//管家评价星级
    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(this);
        btn_add.setOnClickListener(this);

        forWho = getIntent().getIntExtra("forWho", 0);
        serviceType = getIntent().getIntExtra("serviceType", 0);
        serviceTypeDesc = getIntent().getStringExtra("serviceTypeDesc");
        orderNo = getIntent().getStringExtra("orderNo");
        Log.e("TAG", "initView: " + forWho + "==" + serviceType + "==" + orderNo);

        setBarTitle(getResources().getString(R.string.staff_order_item_evaluate));

    }

    @Override
    protected void initData() {
        super.initData();
        tv_status.setText(serviceTypeDesc);
        // Falls back to a fixed placeholder when no "housekeeperName" is stored.
        tv_housekeeper.setText(getResources().getString(R.string.index_evaluate_service_admin) + sp.getString("housekeeperName", "暂无"));
        // Codes 1070 to 1077 each choose an icon; any other code leaves img_type as the layout set
        // it.
        switch (serviceType) {
            case 1070://采购
                img_type.setImageResource(R.mipmap.ic_service_procurement);
                break;
            case 1071:
                img_type.setImageResource(R.mipmap.ic_service_medical_care);
                break;
            case 1072://家政服务
                img_type.setImageResource(R.mipmap.ic_service_housekeeping);
                break;
            case 1073://汽车服务
                img_type.setImageResource(R.mipmap.ic_service_automobile);
                break;
            case 1074://美容化妆
                img_type.setImageResource(R.mipmap.ic_service_cosmetology);
                break;
            case 1075://旅游计划
                img_type.setImageResource(R.mipmap.ic_service_travel);
                break;
            case 1076:
                img_type.setImageResource(R.mipmap.ic_service_go_out);
                break;
            case 1077:
                img_type.setImageResource(R.mipmap.ic_service_accompany);
                break;
        }

        star_service.setOnRatingChangeListener(rating -> {
            // The cast drops any fraction, so a rating of 3.5 is sent as 3.
            serviceStar = (int) rating;
        });

        star_housekeeper.setOnRatingChangeListener(rating -> {
            stewardStar = (int) rating;
        });
    }

    @Override
    public void success(int requestCode, String result) {
        BeanSuccess bean;
        if (requestCode == HTTP_ORDER_EVALUATION) {
            bean = new Gson().fromJson(result, BeanSuccess.class);
            // On a non-200 code the server's message is shown and the screen stays open.
            if (bean.getCode() != 200) {
                CentralToastUtil.error(bean.getMsg());
                return;
            }

            CentralToastUtil.info(getResources().getString(R.string.index_evaluate_success));
            // Both tags carry no payload; they only signal any receivers of those tags after a
            // successful evaluation.
            sendDataToBus("smart_order", null);
            sendDataToBus("smart_order_details", null);
            finish();
        }
    }

    /**
     * A network failure shows nothing and leaves the form as it was.
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The remark and both star values are read at tap time, so each tap sends the
                // current state of the form.
                content = StringUtils.getInstance().getText(et_remark);
                BeanRequestEvaluate bean = new BeanRequestEvaluate(content, orderNo, serviceStar, stewardStar, forWho, serviceType);
                apiCenter(getApiService().orderEvaluation(bean), HTTP_ORDER_EVALUATION);
                break;
        }
    }

}
