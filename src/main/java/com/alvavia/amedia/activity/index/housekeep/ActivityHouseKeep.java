/*
 * Lists the housekeeping service types. initData requests houseDomestic(0) under
 * HTTP_HOUSEKEEPING_DOMESTIC, and success refills the list that the adapter shares, refreshes it,
 * and builds labelList from each row's hid and type name. Tapping a row's layout opens
 * ActivityCurrencyIndexDetails with type 2. Tapping subscribe opens ActivityAddHouseKeep with the
 * label list, the row's type name and its id, so that form starts on the tapped type.
 */
package com.alvavia.amedia.activity.index.housekeep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.index.ActivityCurrencyIndexDetails;
import com.alvavia.amedia.adapter.index.AdapterHouseKeep;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.housekeep.BeanHouseKeep;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:家政服务  类型
 */
public class ActivityHouseKeep extends BaseActivity implements AdapterHouseKeep.OnHouseKeepClick {

    @Find(R.id.recycler)
    RecyclerView recycler;

    private AdapterHouseKeep adapterHouseKeep;

    private static final int HTTP_HOUSEKEEPING_DOMESTIC = 1;
    /**
     * The same list object is given to the adapter, so it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old rows.
     */
    private List<BeanHouseKeep.DataBean> list = new ArrayList<>();
    /**
     * Built from the loaded rows and passed to both target screens, where it feeds the type wheel.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_HOUSEKEEPING_DOMESTIC) {
            BeanHouseKeep beanHouseKeep = new Gson().fromJson(result, BeanHouseKeep.class);
            if (beanHouseKeep.getCode() == 200) {
                // clear and addAll keep the list object the adapter holds, and
                // notifyDataSetChanged then redraws it.
                list.clear();
                list.addAll(beanHouseKeep.getData());
                adapterHouseKeep.notifyDataSetChanged();
                for (BeanHouseKeep.DataBean dataBean : list) {
                    // Each row adds one (hid, type name) label, in the same order as the list on
                    // screen.
                    labelList.add(new BeanCurrencyLabel(dataBean.getHid(), dataBean.getHousekeepingType()));
                }
            } else {
                CentralToastUtil.error(beanHouseKeep.getMsg());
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
        return R.layout.activity_house_keep;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_housekeeping));
        // The adapter must exist before initData, because initData notifies it and success
        // refreshes it.
        adapterHouseKeep = new AdapterHouseKeep(this, list);
        adapterHouseKeep.setOnHouseKeepClick(this);
        recycler.setAdapter(adapterHouseKeep);
    }

    @Override
    protected void initData() {
        super.initData();
        adapterHouseKeep.notifyDataSetChanged();
        apiCenter(getApiService().houseDomestic(0), HTTP_HOUSEKEEPING_DOMESTIC);
    }

    @Override
    public void onHouseKeepClick(View v, BeanHouseKeep.DataBean data) {
        Bundle bundle;
        switch (v.getId()){
            case R.id.layout://查看详细
                bundle = new Bundle();
                bundle.putSerializable("bean", data);
                // The Bundle needs a Serializable, and labelList is created as an ArrayList, which
                // is one.
                bundle.putSerializable("labelList", (Serializable)labelList);
                bundle.putInt("id", data.getHid());
                // Type 2 is sent for housekeeping; the procurement list sends type 1 to the same
                // details screen.
                bundle.putInt("type", 2);
                startActivity(new Intent(this, ActivityCurrencyIndexDetails.class).putExtras(bundle));
                break;
            case R.id.layout_subscribe://订阅
                bundle = new Bundle();
                bundle.putSerializable("labelList", (Serializable)labelList);
                bundle.putString("label", data.getHousekeepingType());
                // ActivityAddHouseKeep reads this as its starting householdType and shows the
                // label as the current type.
                bundle.putInt("id", data.getHid());
                startActivity(new Intent(this, ActivityAddHouseKeep.class).putExtras(bundle));
                break;
        }
    }
}
