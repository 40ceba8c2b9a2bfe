/*
 * Shows the usage details of one drug, named by the drugName, drugNo and drugId extras the caller
 * passes in. initView binds the two list adapters and pairs the two scroll views so they scroll
 * sideways together. initData then sends a single request, and success copies the returned items
 * into both backing lists, so the left and right tables draw the same rows side by side.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStorageLeft;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStorageRight;
import com.alvavia.amedia.staff_system.staff_bean.BeanStorageDetails;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.views.LinkageScrollView;
import com.alvavia.amedia.views.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用详情
 */
@Deprecated
public class ActivityStorageDetails extends BaseActivity {

    @Find(R.id.right_list)
    MyListView right_list;
    @Find(R.id.left_list)
    MyListView left_list;
    @Find(R.id.sc_title)
    LinkageScrollView sc_title;
    @Find(R.id.sc_content)
    LinkageScrollView sc_content;
    @Find(R.id.tv_drug_no)
    TextView tv_drug_no;

    private AdapterStorageLeft adapterStorageLeft;
    private AdapterStorageRight adapterStorageRight;

    /**
     * Both lists are the adapters' own backing lists, so success clears and refills them in place;
     * assigning a new list object would leave the adapters showing the old one.
     */
    private List<BeanStorageDetails.DataBean.ItemVOSBean> leftList = new ArrayList<>();
    private List<BeanStorageDetails.DataBean.ItemVOSBean> rightList = new ArrayList<>();


    //请求码
    private static final int HTTP_USE_DETAIL = 1;


    @Override
    protected int getLayout() {
        return R.layout.activity_storage_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBarTitle("【" + getIntent().getStringExtra("drugName") + "】" + "使用详情");

        tv_drug_no.setText(getResources().getString(R.string.staff_storage_details0) + getIntent().getStringExtra("drugNo"));

        adapterStorageLeft = new AdapterStorageLeft(this, leftList);
        left_list.setAdapter(adapterStorageLeft);

        adapterStorageRight = new AdapterStorageRight(this, rightList);
        right_list.setAdapter(adapterStorageRight);

        //关联左右滑动
        sc_content.setScrollView(sc_title);
        // Each scroll view is registered with the other, pairing them in both directions rather
        // than only from content to title.
        sc_title.setScrollView(sc_content);
    }

    @Override
    protected void initData() {
        super.initData();

        // A missing drugId extra falls back to 0, and that value is sent as it is.
        apiCenter(getApiService().useDetail(getIntent().getIntExtra("drugId", 0)), HTTP_USE_DETAIL);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {

        switch (requestCode) {

            case HTTP_USE_DETAIL:

                BeanStorageDetails storageDetails = new Gson().fromJson(result, BeanStorageDetails.class);
                // Only code 200 refreshes the tables; any other code keeps the rows already shown
                // and displays the server's message instead.
                if (storageDetails.getCode() == 200) {

                    leftList.clear();
                    leftList.addAll(storageDetails.getData().getItemVOS());
                    adapterStorageLeft.notifyDataSetChanged();

                    rightList.clear();
                    rightList.addAll(storageDetails.getData().getItemVOS());
                    adapterStorageRight.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error(storageDetails.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }
}
