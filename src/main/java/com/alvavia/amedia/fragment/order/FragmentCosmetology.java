/*
 * Shows the read-only details of a cosmetology order from the BeanOrderDetails.DataBean passed
 * under "bean" in the arguments. initView fills both totals from the order amount, then fills the
 * rest from the first service-info entry. That entry's beautyType picks the header text, whether
 * the consult-time row is shown, and the label of the service-time row. A data-bus "update_price"
 * action overwrites both totals with the "amout" extra.
 */
package com.alvavia.amedia.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanOrderDetails;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.StringUtils;

/**
 * @description: 整形美容
 */

public class FragmentCosmetology extends BaseFragment implements DataBusReceiver {

    @Find(R.id.tip)
    TextView tip;
    @Find(R.id.tip_type)
    TextView tip_type;
    @Find(R.id.tv_service_address)
    TextView tv_service_address;
    @Find(R.id.consult_time)
    TextView consult_time;
    @Find(R.id.tv_consult_time)
    TextView tv_consult_time;
    @Find(R.id.service_time)
    TextView service_time;
    @Find(R.id.tv_service_time)
    TextView tv_service_time;
    @Find(R.id.tv_remark)
    TextView tv_remark;
    @Find(R.id.tv_sum_price)
    TextView tv_sum_price;
    @Find(R.id.tv_sum_pay)
    TextView tv_sum_pay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_cosmetology;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String json) {

    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        BeanOrderDetails.DataBean bean = (BeanOrderDetails.DataBean) getArguments().getSerializable("bean");
        // A null bean leaves every field at its layout text.
        if (bean==null)
            return;
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));

        // With no service-info entries only the totals are filled; only the first entry is used.
        if (bean.getServiceInfo().size()==0)
            return;
        BeanOrderDetails.DataBean.ServiceInfoBean infoBean = bean.getServiceInfo().get(0);

        // beautyType 1 selects the life-beauty header; any other value, for example 2, selects the
        // medical-care header.
        tip.setText(infoBean.getBeautyType() == 1 ? R.string.index_cosmetology_life : R.string.index_cosmetology_medical_care);
        tip_type.setText(infoBean.getServiceType());
        tv_service_address.setText(StringUtils.getInstance().isEmpty(infoBean.getAddress()));
        // With beautyType 1 both the consult-time label and its value are hidden; with any other
        // value they are shown. The value is set in either case.
        consult_time.setVisibility(infoBean.getBeautyType() == 1 ? View.GONE : View.VISIBLE);
        tv_consult_time.setVisibility(infoBean.getBeautyType() == 1 ? View.GONE : View.VISIBLE);
        tv_consult_time.setText(StringUtils.getInstance().isEmpty(infoBean.getAppointmentTime()));
        // The same value also relabels the time row: service time for 1, expected time for any
        // other value, while the row always shows getExpectTime.
        service_time.setText(infoBean.getBeautyType() == 1 ? R.string.index_cosmetology_service_time : R.string.index_cosmetology_expect_time);
        tv_service_time.setText(StringUtils.getInstance().isEmpty(infoBean.getExpectTime()));
        tv_remark.setText(StringUtils.getInstance().isEmpty(infoBean.getNote()));
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Only "update_price" is handled, and its value is read from the extra spelled "amout".
        switch (action){
            case "update_price":
                String amout = intent.getStringExtra("amout");
                tv_sum_price.setText(amout);
                tv_sum_pay.setText(amout);
                break;
        }
    }
}
