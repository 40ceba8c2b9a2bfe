/*
 * Lists the user's accompaniment entries page by page and lets the user remove one. initData,
 * pull-to-refresh, load-more and the "smartAccompany" bus message all send the same
 * doctorGetMyinfo request with the shared page counter. On success the list is replaced when page
 * is 1 and appended to otherwise. A long press asks for confirmation, keeps the chosen row in bean
 * and sends a removal request, whose success removes that kept row. A short tap posts
 * "jumpToService" and closes the screen.
 */
package com.alvavia.amedia.activity.index.accompany;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.index.AdapterAccompany;
import com.alvavia.amedia.bean.index.accompany.BeanAccompany;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪诊
 */
@Deprecated
public class ActivityAccompany extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, DataBusReceiver, AdapterAccompany.OnAccompanyClick {
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.btn_send_need)
    Button btn_send_need;

    //HTTP
    private static final int HTTP_DOCTOR_GET_MYINFO = 0x01;
    private static final int HTTP_DOCTOR_REMORE = 0x02;

    private AdapterAccompany adapterAccompany;

    /**
     * Shared with the adapter, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<BeanAccompany.DataBean.RowsBean> list = new ArrayList<>();
    //请求数据
    private int page = 1;
    /**
     * Pages are 1-based and each request asks for limit rows, so with limit 10 page 3 covers rows
     * 21 to 30.
     */
    private int limit = 10;
    private String search = "";
    /**
     * Holds the row whose removal was confirmed until the answer arrives, since success only
     * receives the request code and the raw text.
     */
    private BeanAccompany.DataBean.RowsBean bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_accompany;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need:
                startActivity(ActivityAddAccompany.class);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_DOCTOR_GET_MYINFO:
                // Both indicators are stopped before the code check, so a rejected answer does not
                // leave the refresh or load-more spinner running.
                smart.finishRefresh();
                smart.finishLoadMore();
                BeanAccompany accompany = json(result, BeanAccompany.class);
                if (accompany.getCode() != 200) {
                    CentralToastUtil.error(accompany.getMsg());
                    return;
                }
                // Page 1 means a fresh load, so old rows are dropped; any later page is appended
                // to what is already shown.
                if (page == 1) {
                    list.clear();
                }
                // Only an empty or missing rows list turns load-more off; a page with fewer than
                // limit rows still allows one more request.
                if (accompany.getData().getRows() == null || accompany.getData().getRows().size() == 0) {
                    smart.finishLoadMoreWithNoMoreData();
                }
                if (accompany.getData().getRows() != null) {
                    list.addAll(accompany.getData().getRows());
                }
                adapterAccompany.notifyDataSetChanged();
                break;
            case HTTP_DOCTOR_REMORE:
                //移出我的陪护
                BeanSuccess success = json(result, BeanSuccess.class);
                if (success.getCode() != 200) {
                    CentralToastUtil.error(success.getMsg());
                    return;
                }
                // List.remove matches by equals, so the row stored on confirm is removed only if
                // RowsBean's equals finds it in the list.
                list.remove(bean);
                adapterAccompany.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_accompany));

        btn_send_need.setOnClickListener(this);
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterAccompany = new AdapterAccompany(this, list);
        adapterAccompany.setOnAccompanyClick(this);
        recycler.setAdapter(adapterAccompany);
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().doctorGetMyinfo(page, limit, search), HTTP_DOCTOR_GET_MYINFO);
    }

    @Override
    public void receiveData(String key, Intent intent) {
        // ActivityAddAccompany posts this key after a successful add or edit, so the list reloads
        // from page 1.
        if ("smartAccompany".equals(key)) {
            //刷新列表
            smart.resetNoMoreData();
            page = 1;
            apiCenter(getApiService().doctorGetMyinfo(page, limit, search), HTTP_DOCTOR_GET_MYINFO);
            // Passes the change on, so any receiver of "smart_order" is told as well.
            sendDataToBus("smart_order", null);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, so success sees a page above 1 and appends rather than
        // replaces.
        page++;
        apiCenter(getApiService().doctorGetMyinfo(page, limit, search), HTTP_DOCTOR_GET_MYINFO);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state left by an earlier empty page; without it load-more would
        // stay off after a refresh.
        smart.resetNoMoreData();
        page = 1;
        apiCenter(getApiService().doctorGetMyinfo(page, limit, search), HTTP_DOCTOR_GET_MYINFO);
    }

    @Override
    public void onAccompanyClick(View view, BeanAccompany.DataBean.RowsBean bean) {
        // The tapped row is not used; the bus message and finish hand control to whatever receiver
        // handles "jumpToService".
        sendDataToBus("jumpToService", null);
        finish();
    }

    @Override
    public void onAccompanyLongClick(View view, final BeanAccompany.DataBean.RowsBean bean) {
        new CurrencyDialog(this, R.style.DialogTheme).setContent(
                getResources().getString(R.string.index_accompany_remore_tip))
                .setOnConfirmClickListener(v -> {
                    // Stored only when the user confirms, so cancelling the dialog leaves the
                    // previous value untouched.
                    ActivityAccompany.this.bean = bean;
                    apiCenter(getApiService().remoreDoctor(
                            ActivityAccompany.this.bean.getAdId()),
                            HTTP_DOCTOR_REMORE);
                }).show();
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {
        if (requestCode == HTTP_DOCTOR_GET_MYINFO) {
            smart.finishRefresh();
            smart.finishLoadMore();
            // Gives back the page raised by onLoadMore after an error answer, so the next load asks
            // for it again. With no answer (code 0) the offline overlay's retry resends that page.
            if (errorCode != 0 && page > 1) page--;
        }
    }
}
