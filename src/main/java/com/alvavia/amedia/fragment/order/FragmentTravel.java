/*
 * Shows the details of one travel order: initView reads the serialized DataBean stored under
 * "bean" in the arguments, puts its amount into both totals, then takes the first service-info
 * entry and its nested detail bean. The entry's type only decides which blocks are visible, while
 * every displayed text comes from the detail bean, with yes/no flags turned into string resources.
 * receiveData replaces both totals when an "update_price" message arrives. The network callbacks
 * and the click handler do nothing.
 */
package com.alvavia.amedia.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanOrderDetails;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 私家旅行
 */
public class FragmentTravel extends BaseFragment implements DataBusReceiver {

    /**
     * Each field holds the id of a view in the layout returned by getLayout; only initView and
     * receiveData write to them.
     */
    @Find(R.id.tip_type)
    TextView tip_type;
    @Find(R.id.layout_road_trip)
    ConstraintLayout layout_road_trip;
    @Find(R.id.people_num)
    TextView people_num;
    @Find(R.id.tv_start_date)
    TextView tv_start_date;
    @Find(R.id.tv_end_date)
    TextView tv_end_date;
    @Find(R.id.tv_destination)
    TextView tv_destination;
    @Find(R.id.tv_duration)
    TextView tv_duration;
    @Find(R.id.tv_scenic_spot)
    TextView tv_scenic_spot;
    @Find(R.id.tv_travel_lease)
    TextView tv_travel_lease;
    @Find(R.id.tv_travel_strategy)
    TextView tv_travel_strategy;
    @Find(R.id.tv_route)
    TextView tv_route;
    @Find(R.id.tv_order)
    TextView tv_order;
    @Find(R.id.tv_hotel)
    TextView tv_hotel;
    @Find(R.id.tv_people_num)
    TextView tv_people_num;
    @Find(R.id.tv_remark)
    TextView tv_remark;
    @Find(R.id.tv_sum_price)
    TextView tv_sum_price;
    @Find(R.id.tv_sum_pay)
    TextView tv_sum_pay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_travel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The cast expects a BeanOrderDetails.DataBean under "bean"; any other Serializable stored
        // there throws ClassCastException.
        BeanOrderDetails.DataBean bean= (BeanOrderDetails.DataBean) getArguments().getSerializable("bean");
        if (bean==null)
            return;
        // Totals come before the service-info check, so an order with an empty list still shows
        // its price.
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));
        if (bean.getServiceInfo().size()==0)
            return;
        // Only the first service-info entry is used, and its detail bean must be present because
        // every text below is read from it.
        BeanOrderDetails.DataBean.ServiceInfoBean serviceInfoBean=bean.getServiceInfo().get(0);
        BeanOrderDetails.DataBean.ServiceInfoBean.DetailBean detailBean=serviceInfoBean.getDetail();
        tip_type.setText(detailBean.getServiceType());
        // Type 1 shows the road-trip block and type 3 shows the people-count label and value;
        // since the two tests are exclusive, no type shows both, and type 2 or any other value
        // hides all three.
        layout_road_trip.setVisibility(serviceInfoBean.getType()==1?View.VISIBLE:View.GONE);
        people_num.setVisibility(serviceInfoBean.getType()==3?View.VISIBLE:View.GONE);
        tv_people_num.setVisibility(serviceInfoBean.getType()==3?View.VISIBLE:View.GONE);
        tv_start_date.setText(StringUtils.getInstance().isEmpty(detailBean.getExpectedTime()));
        tv_end_date.setText(StringUtils.getInstance().isEmpty(detailBean.getReturnTime()));
        tv_destination.setText(StringUtils.getInstance().isEmpty(detailBean.getTouristDestination()));
        // Duration is the raw play length followed by a day suffix, for example 5 becomes "5天".
        tv_duration.setText(detailBean.getPlayLength()+"天");
        tv_scenic_spot.setText(StringUtils.getInstance().isEmpty(detailBean.getExpectAttractions()));
        // Each of these five flags maps 1 to currency_btn_text_yes and every other value,
        // including 0, to currency_btn_text_no.
        tv_travel_lease.setText(detailBean.getIsWantCar()==1? R.string.currency_btn_text_yes: R.string.currency_btn_text_no);
        tv_travel_strategy.setText(detailBean.getAttractionStrategy()==1? R.string.currency_btn_text_yes: R.string.currency_btn_text_no);
        tv_route.setText(detailBean.getRouteDesign()==1? R.string.currency_btn_text_yes: R.string.currency_btn_text_no);
        tv_order.setText(detailBean.getSubscribe()==1? R.string.currency_btn_text_yes: R.string.currency_btn_text_no);
        tv_hotel.setText(detailBean.getIsReservation()==1? R.string.currency_btn_text_yes: R.string.currency_btn_text_no);
        // The people count is filled for every type but is visible only when the type is 3.
        tv_people_num.setText(detailBean.getNum()+"人");
        tv_remark.setText(StringUtils.getInstance().isEmpty(detailBean.getNote()));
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
