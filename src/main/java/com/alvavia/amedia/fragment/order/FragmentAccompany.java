/*
 * Shows the read-only details of an accompany-type order from the BeanOrderDetails.DataBean passed
 * in the arguments under "bean". initView fills the total price and the amount paid from the order
 * amount. It fills hospital, department, backup and review time from the first service-info entry.
 * While registered on the data bus, an "update_price" action replaces both totals with the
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

public class FragmentAccompany extends BaseFragment implements DataBusReceiver {

    @Find(R.id.tv_hospital) TextView tv_hospital;
    @Find(R.id.tv_department) TextView tv_department;
    @Find(R.id.tv_backups) TextView tv_backups;
    @Find(R.id.tv_review) TextView tv_review;
    @Find(R.id.tv_sum_price) TextView tv_sum_price;
    @Find(R.id.tv_sum_pay) TextView tv_sum_pay;

    @Override
    protected int getLayout() {
        return R.layout.fragment_accompany;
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
        // With no arguments or no bean, every field keeps its layout text.
        if (getArguments() == null)
            return;
        BeanOrderDetails.DataBean bean = (BeanOrderDetails.DataBean) getArguments().getSerializable("bean");
        if (bean==null)
            return;
        // The price and the amount paid both show the same amount string.
        tv_sum_price.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));
        tv_sum_pay.setText(StringUtils.getInstance().isEmpty(bean.getAmount()));

        // With no service-info entries only the totals are filled; otherwise only the first entry
        // is used.
        if (bean.getServiceInfo().size()==0)
            return;
        BeanOrderDetails.DataBean.ServiceInfoBean infoBean = bean.getServiceInfo().get(0);

        tv_hospital.setText(infoBean.getHospital());
        tv_department.setText(infoBean.getDepartment());
        // Backup and review time go through the same StringUtils helper as the amount, while
        // hospital and department are set directly.
        tv_backups.setText(StringUtils.getInstance().isEmpty(infoBean.getBackup()));
        tv_review.setText(StringUtils.getInstance().isEmpty(infoBean.getReviewTime()));
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Only "update_price" is handled, and its value is read from the extra spelled "amout";
        // other actions are ignored.
        switch (action){
            case "update_price":
                String amout = intent.getStringExtra("amout");
                tv_sum_price.setText(amout);
                tv_sum_pay.setText(amout);
                break;
        }
    }
}
