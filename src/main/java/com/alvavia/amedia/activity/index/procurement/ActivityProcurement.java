/*
 * Lists the flash-purchase and errand types. initData requests addRecirdDetailsList(0) under
 * HTTP_RECIRD_DETAILS_LIST, and success refills the list that the adapter shares, refreshes it,
 * and builds labelList from each row's fid and type name. Tapping a row opens
 * ActivityCurrencyIndexDetails with type 1. Tapping subscribe opens ActivityAddProcurement with
 * the label list, the row's type name and its fid, which that form uses as its starting proType.
 */
package com.alvavia.amedia.activity.index.procurement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.index.ActivityCurrencyIndexDetails;
import com.alvavia.amedia.adapter.index.AdapterProcurement;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.procurement.BeanProcurement;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:闪购 代购
 */
public class ActivityProcurement extends BaseActivity implements AdapterProcurement.OnProcurementClick {

    @Find(R.id.recycler)
    RecyclerView recycler;

    private AdapterProcurement adapterProcurement;
    private static final int HTTP_RECIRD_DETAILS_LIST = 1;
    /**
     * Shared with the adapter by reference, so success changes it in place instead of assigning a
     * new list.
     */
    private List<BeanProcurement.DataBean> list = new ArrayList<>();
    /**
     * Passed to both target screens as the choices for their type wheel.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_RECIRD_DETAILS_LIST) {
            BeanProcurement beanProcurement = new Gson().fromJson(result, BeanProcurement.class);
            if (beanProcurement.getCode() == 200) {
                // Keeping the same list object lets notifyDataSetChanged redraw the rows that the
                // adapter already holds.
                list.clear();
                list.addAll(beanProcurement.getData());
                adapterProcurement.notifyDataSetChanged();
                for (BeanProcurement.DataBean dataBean : list) {
                    // One label is added per loaded row, in list order, pairing the fid with the
                    // type name.
                    labelList.add(new BeanCurrencyLabel(dataBean.getFid(), dataBean.getFastType()));
                }
            } else {
                CentralToastUtil.error(beanProcurement.getMsg());
            }
        }
    }

    @Override
    public void failure(int requestCode, final int errorCode, Throwable ex) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_procurement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_procurement));
        // Created in initView, before initData sends the request whose reply refreshes this
        // adapter.
        adapterProcurement = new AdapterProcurement(this, list);
        adapterProcurement.setOnProcurementClick(this);
        recycler.setAdapter(adapterProcurement);
    }

    @Override
    protected void initData() {
        super.initData();
        // The reply returns to success under HTTP_RECIRD_DETAILS_LIST.
        apiCenter(getApiService().addRecirdDetailsList(0), HTTP_RECIRD_DETAILS_LIST);
    }

    @Override
    public void onProcurementClick(View v, BeanProcurement.DataBean data) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.layout:
                bundle = new Bundle();
                bundle.putSerializable("bean", data);
                bundle.putSerializable("labelList", (Serializable)labelList);
                bundle.putInt("id", data.getFid());
                // Type 1 marks a procurement row for the shared details screen; the housekeeping
                // list sends 2.
                bundle.putInt("type", 1);
                startActivity(new Intent(this, ActivityCurrencyIndexDetails.class).putExtras(bundle));
                break;
            case R.id.layout_subscribe://订阅
                bundle = new Bundle();
                bundle.putSerializable("labelList", (Serializable)labelList);
                bundle.putString("label", data.getFastType());
                // Read by ActivityAddProcurement as its starting proType, which decides which
                // fields it shows.
                bundle.putInt("id", data.getFid());
                startActivity(new Intent(this, ActivityAddProcurement.class).putExtras(bundle));
                break;
        }
    }



}
