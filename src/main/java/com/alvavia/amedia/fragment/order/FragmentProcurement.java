/*
 * Shows the details of one procurement order: initView takes the serialized DataBean stored under
 * "bean" in the arguments, copies its amount into the price and payment totals, then fills the
 * rows from the first service-info entry. That entry's product type decides which rows are visible
 * and which label resources are used. receiveData later replaces both totals when an
 * "update_price" message arrives. The network callbacks and the click handler do nothing.
 */
package com.alvavia.amedia.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.service.BeanOrderDetails;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 代采
 */
public class FragmentProcurement extends BaseFragment implements DataBusReceiver {

    /**
     * Each field holds the id of a view in the layout returned by getLayout; only initView and
     * receiveData write to them.
     */
    @Find(R.id.tip_type)
    TextView tip_type;
    @Find(R.id.tv_standard)
    TextView tv_standard;
    @Find(R.id.tv_taboo)
    TextView tv_taboo;
    @Find(R.id.tv_important_member)
    TextView tv_important_member;
    @Find(R.id.tv_good_tip)
    TextView tv_good_tip;
    @Find(R.id.tv_goods)
    TextView tv_goods;
    @Find(R.id.layout_taboo)
    LinearLayout layout_taboo;
    @Find(R.id.layout_important_member)
    LinearLayout layout_important_member;
    @Find(R.id.tv_remark)
    TextView tv_remark;
    @Find(R.id.tv_sum_price)
    TextView tv_sum_price;
    @Find(R.id.tv_sum_pay)
    TextView tv_sum_pay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_procurement;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The cast expects a BeanOrderDetails.DataBean under "bean"; any other Serializable stored
        // there throws ClassCastException.
        BeanOrderDetails.DataBean dataBean= (BeanOrderDetails.DataBean)
                getArguments().getSerializable("bean");
        if (dataBean==null)
            return;
        // Totals come before the service-info check, so an empty list still leaves the price
        // visible.
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(dataBean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(dataBean.getAmount()));
        if (dataBean.getServiceInfo().size()==0)
            return;
        BeanOrderDetails.DataBean.ServiceInfoBean bean=dataBean.getServiceInfo().get(0);
        // Product type 1 is the only value that shows the taboo and important-member rows; type 2,
        // type 3 or any other value hides both.
        layout_taboo.setVisibility(bean.getProType()==1? View.VISIBLE: View.GONE);
        layout_important_member.setVisibility(bean.getProType()==1?View.VISIBLE:View.GONE);
        // Header label: type 1 gives index_need_food, type 2 gives index_need_daily, and every
        // other value, not only 3, falls through to index_need_drug.
        tip_type.setText(bean.getProType()==1? R.string.index_need_food:
                (bean.getProType()==2?R.string.index_need_daily:
                        R.string.index_need_drug));
        // The goods label is index_need_drugs only for type 3; every other type gets
        // index_need_goods.
        tv_good_tip.setText(bean.getProType()==3?R.string.index_need_drugs:R.string.index_need_goods);
        tv_goods.setText(bean.getPurchasingItems());
        tv_standard.setText(bean.getProcurementStandards());
        // Taboo and important-member texts are set even when their rows are hidden.
        tv_taboo.setText(bean.getAvoidFood());
        tv_important_member.setText(bean.getImportantPeople());
        tv_remark.setText(bean.getNote());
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
