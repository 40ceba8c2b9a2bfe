/*
 * Shows a read-only list of evaluations handed over by the starting screen. initView binds the
 * adapter to evaluatList, then initData refills that same list from the "list" intent extra and
 * tells the adapter to redraw. No network request is made here, so success and failure stay empty.
 */
package com.alvavia.amedia.activity.index;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.index.AdapterHouseKeepEvaluate;
import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 更多评价
 */
public class ActivityMoreEvaluate extends BaseActivity {
    @Find(R.id.recycler)
    RecyclerView recycler;

    /**
     * The adapter is built on evaluatList itself, so the list is only ever cleared and refilled in
     * place, never replaced.
     */
    private AdapterHouseKeepEvaluate adapterHouseKeepEvaluate;
    //评价数据集
    private List<BeanDomesticEvaluationVO> evaluatList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_more_evaluate;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBarTitle(getString(R.string.index_house_details_more_evaluate));
        adapterHouseKeepEvaluate = new AdapterHouseKeepEvaluate(this, evaluatList);
        recycler.setAdapter(adapterHouseKeepEvaluate);
    }

    @Override
    protected void initData() {
        super.initData();
        evaluatList.clear();
        // The starter must put a Serializable collection of evaluations under "list", because its
        // value is passed straight to addAll.
        evaluatList.addAll((Collection<? extends BeanDomesticEvaluationVO>) getIntent().getSerializableExtra("list"));
        adapterHouseKeepEvaluate.notifyDataSetChanged();
    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }
}
