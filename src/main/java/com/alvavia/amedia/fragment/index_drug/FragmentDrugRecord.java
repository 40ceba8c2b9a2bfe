/*
 * Shows the user's drug purchase records as a paged list. The page and limit fields drive every
 * request, and search is always empty here. onRefresh resets page to 1 and clears the no-more-data
 * state, and onLoadMore moves to the next page. success replaces the rows on page 1 and appends
 * them on later pages, while failure can step the page back.
 */
package com.alvavia.amedia.fragment.index_drug;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.adapter.index.AdapterDrugRecord;
import com.alvavia.amedia.bean.index.drug.BeanDrugRecord;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 药品购买记录
 */

@Deprecated
public class FragmentDrugRecord extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final int HTTP_DRUG_QUERY_BUY_RECORD = 1;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    private List<BeanDrugRecord.DataBean> list = new ArrayList<>();
    private AdapterDrugRecord adapterDrugRecord;

    /**
     * Pages start at 1 and hold 10 records each.
     */
    private int page = 1;
    private int limit = 10;
    private String search = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_drug_record;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_DRUG_QUERY_BUY_RECORD) {
            // One handler serves both refresh and load-more, so both spinners are finished
            // whichever one started the call.
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanDrugRecord bean = new Gson().fromJson(json, BeanDrugRecord.class);
            if (bean.getCode() != 200) {
                CentralToastUtil.error(bean.getMsg());
                return;
            }

            // On page 1 the rows are replaced; later pages are appended to the rows already shown.
            if (page == 1)
                list.clear();
            // An empty or null page marks the end. For example, if page 3 returns 0 rows,
            // load-more stops until onRefresh calls resetNoMoreData.
            if (bean.getData() == null || bean.getData().size() == 0)
                smart.finishLoadMoreWithNoMoreData();
            if (bean.getData() != null)
                list.addAll(bean.getData());
            adapterDrugRecord.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {
        // A load-more that got no answer (code 0) keeps its page for the offline overlay's retry,
        // which resends that page; an error answer gives it back for the next load-more.
        if (requestCode == HTTP_DRUG_QUERY_BUY_RECORD) {
            smart.finishRefresh();
            smart.finishLoadMore();
            if (code != 0 && page > 1) page--;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterDrugRecord = new AdapterDrugRecord(getContext(), list);
        recycler.setAdapter(adapterDrugRecord);
    }

    @Override
    public void initData() {
        super.initData();
        apiCenter(getApiService().drugQueryBuyRecord(page, limit, search), HTTP_DRUG_QUERY_BUY_RECORD);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and failure may step it back.
        page++;
        apiCenter(getApiService().drugQueryBuyRecord(page, limit, search), HTTP_DRUG_QUERY_BUY_RECORD);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The no-more-data flag must be cleared, or load-more would stay disabled after the list
        // is reloaded.
        smart.resetNoMoreData();
        page = 1;
        apiCenter(getApiService().drugQueryBuyRecord(page, limit, search), HTTP_DRUG_QUERY_BUY_RECORD);
    }
}
