/*
 * Shows the goods in an order as a list, with the order amount as both the total price and the
 * amount paid. Everything comes from the BeanOrderDetails.DataBean passed under "bean" in the
 * arguments and is set once in initView; the fragment makes no requests, so success and failure
 * are empty.
 */
package com.alvavia.amedia.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.adapter.service.AdapterOrderDrugs;
import com.alvavia.amedia.bean.service.BeanOrderDetails;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 商品信息
 */

@Deprecated
public class FragmentDrugs extends BaseFragment {

    @Find(R.id.reycler)
    RecyclerView reycler;
    @Find(R.id.tv_sum_price)
    TextView tv_sum_price;
    @Find(R.id.tv_sum_pay)
    TextView tv_sum_pay;

    private AdapterOrderDrugs adapterOrderDrugs;

    /**
     * Unlike the other order screens, which read only the first entry, every service-info entry
     * here becomes a row.
     */
    private List<BeanOrderDetails.DataBean.ServiceInfoBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_drugs;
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
        // With a null bean the list stays empty and no adapter is set.
        if (bean == null)
            return;
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));

        // The list is cleared before it is filled, so running initView again does not add the rows
        // twice.
        list.clear();
        list.addAll(bean.getServiceInfo());
        // A new adapter is built around this list and attached to the RecyclerView in each
        // initView.
        adapterOrderDrugs = new AdapterOrderDrugs(getContext(), list);
        reycler.setAdapter(adapterOrderDrugs);
    }
}
