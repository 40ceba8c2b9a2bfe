/*
 * Shows the details of one order: initView reads a serialized BeanOrderDetails.DataBean stored
 * under "bean" in the fragment arguments, writes its amount into both total fields, then fills the
 * detail rows from the first entry of its service-info list. receiveData later rewrites the same
 * two totals, so the latest "update_price" message replaces the argument amount. The network
 * callbacks and the click handler do nothing.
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
 * 家政
 */
public class FragmentHouseKeep extends BaseFragment implements DataBusReceiver {

    /**
     * Each field carries the id of a view inside the layout returned by getLayout; initView and
     * receiveData only write text into them.
     */
    @Find(R.id.tip_type)
    TextView tip_type;
    @Find(R.id.tv_area)
    TextView tv_area;
    @Find(R.id.tv_decoration_style)
    TextView tv_decoration_style;
    @Find(R.id.tv_decoration_material)
    TextView tv_decoration_material;
    @Find(R.id.tv_furniture_type)
    TextView tv_furniture_type;
    @Find(R.id.tv_floor_type)
    TextView tv_floor_type;
    @Find(R.id.tv_remark)
    TextView tv_remark;
    @Find(R.id.tv_sum_price)
    TextView tv_sum_price;
    @Find(R.id.tv_sum_pay)
    TextView tv_sum_pay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_house_keep;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without arguments nothing is filled, and the layout's own default texts stay on screen.
        if (getArguments()==null)
            return;
        BeanOrderDetails.DataBean dataBean= (BeanOrderDetails.DataBean) getArguments().getSerializable("bean");
        if (dataBean==null)
            return;
        // Totals are written before the service-info check, so an order with an empty list still
        // shows its price.
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(dataBean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(dataBean.getAmount()));
        // Only the first service-info entry is displayed; any further entries are ignored.
        if (dataBean.getServiceInfo().size()==0)
            return;
        BeanOrderDetails.DataBean.ServiceInfoBean bean=dataBean.getServiceInfo().get(0);
        tip_type.setText(bean.getServiceType());
        // Area is the raw value followed by a square-metre sign, for example 120 becomes "120㎡".
        tv_area.setText(bean.getArea()+"㎡");
        tv_decoration_style.setText(StringUtils.getInstance().isEmpty(bean.getFurnishingStyle()));
        tv_decoration_material.setText(StringUtils.getInstance().isEmpty(bean.getDecorateMaterial()));
        tv_furniture_type.setText(StringUtils.getInstance().isEmpty(bean.getFurnitureType()));
        tv_floor_type.setText(StringUtils.getInstance().isEmpty(bean.getBottomBoard()));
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
     * Data bus hook: "update_price" replaces both totals with the "amout" extra, which the sender
     * must put under that exact key. Other actions are ignored.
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
