/*
 * Lists medical cosmetology rows in pages of ten, with pull-to-refresh and load-more on one
 * refresh layout. page holds the last requested page: refresh and the "smartMedicalCare" bus
 * action set it to 1 and clear the no-more-data state, load-more raises it, and failure may lower
 * it again. success clears the list only for page 1, appends the returned rows, and ends loading
 * when a page comes back empty. The button opens ActivityAddMedicalCare.
 */
package com.alvavia.amedia.fragment.index_cosmetology;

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
import com.alvavia.amedia.activity.index.cosmetology.ActivityAddMedicalCare;
import com.alvavia.amedia.adapter.index.cosmetology.AdapterCosmetologyMedicalCare;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyMedical;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FragmentCosmetologyMedicalCare extends BaseFragment implements DataBusReceiver, OnRefreshListener, OnLoadMoreListener, AdapterCosmetologyMedicalCare.OnMedicalCareClick {

    private static final int HTTP_BEAUTY_MEDICAL_COSMETOLOGY = 1;
    @Find(R.id.btn_send_need)
    Button btn_send_need;
    @Find(R.id.reycler)
    RecyclerView reycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    private AdapterCosmetologyMedicalCare adapterCosmetologyMedicalCare;

    private List<BeanCosmetologyMedical.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * 1-based, and raised before a load-more request is sent, so it names the page in flight.
     */
    private int page = 1;
    private int limit = 10;
    private String search = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need:
                startActivity(ActivityAddMedicalCare.class);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int httpCode, Throwable e) {
        // A load-more that got no answer (code 0) keeps its page for the offline overlay's retry,
        // which resends that page; an error answer gives it back for the next load-more.
        if (requestCode == HTTP_BEAUTY_MEDICAL_COSMETOLOGY) {
            // Refresh, load-more and the bus reload share one request code, so both animations are
            // stopped whichever one started the request.
            smart.finishRefresh();
            smart.finishLoadMore();
            if (httpCode != 0 && page > 1) page--;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_BEAUTY_MEDICAL_COSMETOLOGY) {
            smart.finishRefresh();
            smart.finishLoadMore();
            BeanCosmetologyMedical data = json(result, BeanCosmetologyMedical.class);
            // A non-200 answer shows the message and leaves the list and page as they are.
            if (data.getCode() != 200) {
                CentralToastUtil.error(data.getMsg());
                return;
            }
            // For example, a refresh puts 10 rows into the cleared list, and a load-more with page
            // 2 appends 10 more, for 20 in total.
            if (page == 1) {
                list.clear();
            }
            // Only an empty page ends loading. A page of 4 rows keeps load-more enabled, and the
            // next request, returning 0 rows, sets the no-more-data state.
            if (data.getData().getRows().size() == 0) {
                smart.finishLoadMoreWithNoMoreData();
            }
            list.addAll(data.getData().getRows());
            adapterCosmetologyMedicalCare.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        btn_send_need.setOnClickListener(this);
        smart.setOnRefreshListener(this);
        smart.setOnLoadMoreListener(this);
        adapterCosmetologyMedicalCare = new AdapterCosmetologyMedicalCare(getContext(), list);
        adapterCosmetologyMedicalCare.setOnMedicalCareClick(this);
        reycler.setAdapter(adapterCosmetologyMedicalCare);
    }

    @Override
    public void initData() {
        super.initData();
        apiCenter(getApiService().getMedicalCosmetology(page, limit, search), HTTP_BEAUTY_MEDICAL_COSMETOLOGY);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        if ("smartMedicalCare".equals(action)) {
            smart.resetNoMoreData();
            page = 1;
            apiCenter(getApiService().getMedicalCosmetology(page, limit, search), HTTP_BEAUTY_MEDICAL_COSMETOLOGY);
            // After starting its own reload, it posts a "smart_order" action to the bus with a
            // null intent.
            sendDataToBus("smart_order",null);
            return;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        apiCenter(getApiService().getMedicalCosmetology(page, limit, search), HTTP_BEAUTY_MEDICAL_COSMETOLOGY);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        smart.resetNoMoreData();
        page = 1;
        apiCenter(getApiService().getMedicalCosmetology(page, limit, search), HTTP_BEAUTY_MEDICAL_COSMETOLOGY);
    }

    @Override
    public void onMedicalCareClick(View v, BeanCosmetologyMedical.DataBean.RowsBean rowsBean) {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cosmetology_medical_care;
    }
}
