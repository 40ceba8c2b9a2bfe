/*
 * Shows the details of one pick-up order: initView reads the serialized DataBean stored under
 * "bean" in the arguments, puts its amount into both totals, and fills route, passenger and
 * reminder rows from the first service-info entry. That entry's pick-up type decides whether the
 * flight-number rows or the reminder rows are visible. receiveData replaces both totals when an
 * "update_price" message arrives. The network callbacks and the click handler do nothing.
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
 * 接机
 */
public class FragmentTransfer extends BaseFragment implements DataBusReceiver {

    /**
     * Each field holds the id of a view in the layout returned by getLayout; initView and
     * receiveData write into them.
     */
    @Find(R.id.tip_type)
    TextView tip_type;
    @Find(R.id.flight_no)
    TextView flight_no;
    @Find(R.id.tv_flight_no)
    TextView tv_flight_no;
    @Find(R.id.tv_send_address)
    TextView tv_send_address;
    @Find(R.id.tv_end_address)
    TextView tv_end_address;
    @Find(R.id.tv_car_num)
    TextView tv_car_num;
    @Find(R.id.tv_personnel)
    TextView tv_personnel;
    @Find(R.id.remind)
    TextView remind;
    @Find(R.id.tv_remind)
    TextView tv_remind;
    @Find(R.id.tv_remark)
    TextView tv_remark;
    @Find(R.id.tv_sum_price)
    TextView tv_sum_price;
    @Find(R.id.tv_sum_pay)
    TextView tv_sum_pay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_transfer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Missing arguments or a missing bean leave every row at the layout's defaults.
        if (getArguments()==null)
            return;
        BeanOrderDetails.DataBean dataBean= (BeanOrderDetails.DataBean)
                getArguments().getSerializable("bean");
        if (dataBean==null)
            return;
        // Totals are set before the service-info check, so an order with an empty list still shows
        // its price.
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(dataBean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(dataBean.getAmount()));
        if (dataBean.getServiceInfo().size()==0)
            return;
        BeanOrderDetails.DataBean.ServiceInfoBean bean=dataBean.getServiceInfo().get(0);
        // Pick-up type 1 alone shows the flight-number label and value; the number text is still
        // filled for every type.
        flight_no.setVisibility(bean.getPickUpType()==1?View.VISIBLE:View.GONE);
        tv_flight_no.setVisibility(bean.getPickUpType()==1?View.VISIBLE:View.GONE);
        tv_flight_no.setText(StringUtils.getInstance().isEmpty(bean.getFlightno()));
        tip_type.setText(bean.getServiceName());
        tv_send_address.setText(StringUtils.getInstance().isEmpty(bean.getProvenance()));
        tv_end_address.setText(StringUtils.getInstance().isEmpty(bean.getDestination()));
        // Passenger count plus a unit suffix, for example 3 becomes "3人".
        tv_car_num.setText(bean.getNum()+"人");
        // A special-personnel flag of 1 picks the "have" string; any other value picks the "not
        // have" string.
        tv_personnel.setText(bean.getSpecialPersonnel()==1? R.string.currency_btn_text_have: R.string.currency_btn_text_un_have);
        // The reminder label and value appear only for pick-up type 3.
        remind.setVisibility(bean.getPickUpType()==3?View.VISIBLE:View.GONE);
        tv_remind.setVisibility(bean.getPickUpType()==3?View.VISIBLE:View.GONE);
        // An isRemind of 0 shows the currency_btn_text_no resource; any other value shows
        // getRemindTime as given, without the StringUtils pass the other fields get.
        tv_remind.setText(bean.getIsRemind()==0?
                getResources().getString(R.string.currency_btn_text_no): bean.getRemindTime());
        tv_remark.setText(StringUtils.getInstance().isEmpty(bean.getNote()));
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

    /**
     * "update_price" overwrites both totals with the "amout" extra, which the sender must put
     * under that exact key. Other actions do nothing.
     */
    @Override
    public void receiveData(String action, Intent intent) {
        switch (action){
            case "update_price":
                String amout=intent.getStringExtra("amout");
                tv_sum_price.setText(amout);
                tv_sum_pay.setText(amout);
                break;
        }
    }
}
