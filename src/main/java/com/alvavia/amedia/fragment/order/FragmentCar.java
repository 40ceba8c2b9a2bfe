/*
 * Shows the read-only details of a car-service order from the BeanOrderDetails.DataBean found
 * under "bean" in the arguments. initView fills the total price and the amount paid from the order
 * amount, then fills service type, address, expected time, model and note from the first
 * service-info entry. A data-bus "update_price" action then overwrites both totals with the
 * intent's "amout" extra.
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

public class FragmentCar extends BaseFragment implements DataBusReceiver {

    @Find(R.id.tip_type) TextView tip_type;
    @Find(R.id.tv_car_address) TextView tv_car_address;
    @Find(R.id.tv_service_date) TextView tv_service_date;
    @Find(R.id.tv_like_car) TextView tv_like_car;
    @Find(R.id.tv_remark) TextView tv_remark;
    @Find(R.id.tv_sum_price) TextView tv_sum_price;
    @Find(R.id.tv_sum_pay) TextView tv_sum_pay;

    @Override
    protected int getLayout() { return R.layout.fragment_car; }

    @Override
    public void onClick(View v) { }

    @Override
    public void success(int requestCode, String json) { }

    @Override
    public void failure(int requestCode, int code, Throwable e) { }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The order comes as a Serializable under "bean"; if it is null, every field keeps its
        // layout text.
        BeanOrderDetails.DataBean bean = (BeanOrderDetails.DataBean) getArguments().getSerializable("bean");
        if (bean==null)
            return;
        // The price and the amount paid show the same amount.
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));

        // With no service-info entries only the totals are filled; otherwise only the first entry
        // is read.
        if (bean.getServiceInfo().size()==0)
            return;

        BeanOrderDetails.DataBean.ServiceInfoBean infoBean = bean.getServiceInfo().get(0);

        // The service type is set directly, while the other detail fields go through the
        // StringUtils helper.
        tip_type.setText(infoBean.getServiceType());
        tv_car_address.setText(StringUtils.getInstance().isEmpty(infoBean.getAddress()));
        tv_service_date.setText(StringUtils.getInstance().isEmpty(infoBean.getExpectedTime()));
        tv_like_car.setText(StringUtils.getInstance().isEmpty(infoBean.getModel()));
        tv_remark.setText(StringUtils.getInstance().isEmpty(infoBean.getNote()));
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Only "update_price" changes the screen, writing the "amout" extra into both total
        // fields.
        switch (action){
            case "update_price":
                String amout = intent.getStringExtra("amout");
                tv_sum_price.setText(amout);
                tv_sum_pay.setText(amout);
                break;
        }
    }
}
