/*
 * Shows the status of a procurement row passed under the "bean" extra, and shows the pay layout
 * only when that status is 2. The bar title and the click listener are set in initView, and
 * initData then reads the intent, so the pay button is already wired when it appears. A tap on the
 * pay layout shows a toast. No request is issued, so the network callbacks have no work.
 */
package com.alvavia.amedia.activity.index.procurement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.index.procurement.BeanProcurement;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.views.ConnerLayout;

@Deprecated
public class ActivityProcurementDetails extends BaseActivity {

    @Find(R.id.tv_status)
    TextView tv_status;
    @Find(R.id.tv_address)
    TextView tv_address;
    @Find(R.id.tv_times)
    TextView tv_times;
    @Find(R.id.tv_type)
    TextView tv_type;
    @Find(R.id.tv_important_member)
    TextView tv_important_member;
    @Find(R.id.tv_look_after)
    TextView tv_look_after;
    @Find(R.id.tv_member_num)
    TextView tv_member_num;
    @Find(R.id.tv_goods)
    TextView tv_goods;
    @Find(R.id.tv_standard)
    TextView tv_standard;
    @Find(R.id.tv_all_member)
    TextView tv_all_member;
    @Find(R.id.layout_other)
    ConnerLayout layout_other;
    /**
     * Shown only for status 2, and its tap is handled in onClick.
     */
    @Find(R.id.layout_pay)
    ConnerLayout layout_pay;

    @Override
    public void success(int requestCode, String result) {
    }

    @Override
    public void failure(int requestCode, final int errorCode, Throwable ex) {

    }

    @Override
    public void onClick(View v) {
        // Only the pay layout is registered with this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.layout_pay:
                CentralToastUtil.info("去支付");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_procurement_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_need_details));
        layout_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing "bean" leaves the status empty and the pay layout in its layout default.
        BeanProcurement.DataBean dataBean = (BeanProcurement.DataBean) getIntent().getSerializableExtra("bean");
        if (dataBean != null) {
            //按状态码显示状态文字
            String status;
            // Status codes 1 to 7 each pick their own status string, and any other value shows
            // empty text; for example, 4 shows index_accompany_status_4.
            if (dataBean.getStatus() == 1) {
                status = getResources().getString(R.string.index_accompany_status_1);
            } else if (dataBean.getStatus() == 2) {
                status = getResources().getString(R.string.index_accompany_status_2);
            } else if (dataBean.getStatus() == 3) {
                status = getResources().getString(R.string.index_accompany_status_3);
            } else if (dataBean.getStatus() == 4) {
                status = getResources().getString(R.string.index_accompany_status_4);
            } else if (dataBean.getStatus() == 5) {
                status = getResources().getString(R.string.index_accompany_status_5);
            } else if (dataBean.getStatus() == 6) {
                status = getResources().getString(R.string.index_accompany_status_6);
            } else if (dataBean.getStatus() == 7) {
                status = getResources().getString(R.string.index_accompany_status_7);
            } else {
                status = "";
            }
            tv_status.setText(status);
            // The pay layout is shown for status 2 and hidden for every other status.
            layout_pay.setVisibility(dataBean.getStatus() == 2 ?View.VISIBLE:View.GONE);
        }
    }
}
