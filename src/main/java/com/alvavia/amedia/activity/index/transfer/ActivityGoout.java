/*
 * Lists the user's entries returned by upGetMyinfo in a pull-to-refresh recycler. The first load,
 * a pull-down and the "smartGo" bus action all send that same request, and a code 200 reply
 * replaces the whole list. The button opens ActivityAddTransfer, and tapping an entry broadcasts
 * "jumpToService" and closes the screen.
 */
package com.alvavia.amedia.activity.index.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.index.AdapterGoOut;
import com.alvavia.amedia.bean.index.go.BeanUp;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ActivityGoout extends BaseActivity implements OnRefreshListener, AdapterGoOut.OnGoOutClick, DataBusReceiver {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.btn_send_need)
    Button btn_send_need;

    private AdapterGoOut adapterGoOut;
    /**
     * Shared with the adapter and changed in place, so the adapter sees every change once
     * notifyDataSetChanged runs.
     */
    private List<BeanUp.DataBean> list = new ArrayList<>();
    private static final int HTTP_UP_MYINFO = 1;
    private static final int HTTP_UP_REMORE = 2;

    private BeanUp.DataBean bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_goout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_go_out));
        btn_send_need.setOnClickListener(this);
        smart.setOnRefreshListener(this);
        // Only pull-down refresh is enabled; one request returns the whole list.
        smart.setEnableLoadMore(false);
        adapterGoOut = new AdapterGoOut(this, list);
        adapterGoOut.setOnGoOutClick(this);
        recycler.setAdapter(adapterGoOut);
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().upGetMyinfo(), HTTP_UP_MYINFO);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        apiCenter(getApiService().upGetMyinfo(), HTTP_UP_MYINFO);
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode) {
            case HTTP_UP_MYINFO:
                // The spinner is stopped before the code check, so it also stops when the server
                // reports an error.
                smart.finishRefresh();
                BeanUp beanUp = new Gson().fromJson(response, BeanUp.class);
                if (beanUp.getCode() != 200) {
                    CentralToastUtil.error(beanUp.getMsg());
                    return;
                }
                // Clearing first keeps a refresh from appending duplicates.
                list.clear();
                list.addAll(beanUp.getData());
                adapterGoOut.notifyDataSetChanged();
                break;
            case HTTP_UP_REMORE:
                BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                // On success, the entry held in bean, if any, is removed and the list redrawn.
                if (bean != null) {
                    list.remove(bean);
                    adapterGoOut.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {
        // Only the list request has a refresh spinner to stop.
        if (requestCode == HTTP_UP_MYINFO) {
            smart.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need:
                startActivity(ActivityAddTransfer.class);
                break;
        }
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Reloads the list and passes "smart_order" on to other listeners.
        if ("smartGo".equals(action)) {
            apiCenter(getApiService().upGetMyinfo(), HTTP_UP_MYINFO);
            sendDataToBus("smart_order", null);
        }
    }

    @Override
    public void onGoOutClick(View view, BeanUp.DataBean data) {
        // Asks another screen to show the service view, then closes this one.
        sendDataToBus("jumpToService", null);
        finish();
    }

    @Override
    public void onGoOutLongClick(View view, BeanUp.DataBean data) {

    }
}
