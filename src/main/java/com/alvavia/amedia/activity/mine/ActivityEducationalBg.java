/*
 * Lists a customer's education records in a pull-to-refresh RecyclerView and lets the user add,
 * edit or delete them. The list loads in initData, on pull-down and when a "smartEducationalList"
 * data-bus message arrives; all three use the same request code, so success refills the shared
 * list and failure stops the refresh indicator. Add and edit both open ActivityAddEducationalBg,
 * and edit also passes the chosen record. Delete asks for confirmation, remembers the record in
 * dataBean and removes it locally only after the server returns 200.
 */
package com.alvavia.amedia.activity.mine;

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
import com.alvavia.amedia.adapter.mine.AdapterEdicationBg;
import com.alvavia.amedia.bean.mine.educational.BeanEdicationBg;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 教育背景
 */
public class ActivityEducationalBg extends BaseActivity implements OnRefreshListener, DataBusReceiver, AdapterEdicationBg.OnEdicationClick {

    @Find(R.id.btn_add)
    Button btn_add;//新增更新触发按钮
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.recycler)
    RecyclerView recycler;

    private final static int HTTP_GET_MY_EDUCATIONAL_BACKGROUND = 1;//教育背景列表接口
    private final static int HTTP_UPDATA_STATEBYID = 2;//删除

    //---------------------------参数---------------------------
    private AdapterEdicationBg adapterEdicationBg;
    /**
     * The item whose delete was last confirmed. A delete response removes it from the list.
     */
    private BeanEdicationBg.DataBean dataBean=null;
    /**
     * The adapter is built over this instance, so it is refilled in place and never reassigned.
     */
    private List<BeanEdicationBg.DataBean> list=new ArrayList<>();
    /**
     * Read from the launching intent with a default of 0. It is passed to every list request and
     * to the add/edit screen.
     */
    private int customerId=0;

    /**
     * HTTP返回成功回调（可以根据code扩展不同情况）
     *
     * @param requestCode 切换标识码
     * @param response
     */
    @Override
    public void success(int requestCode, String response) {
        if(requestCode==HTTP_GET_MY_EDUCATIONAL_BACKGROUND){//获取教育背景
            // Runs for every load reply, including pull-to-refresh and data-bus reloads that never
            // showed the dialog.
            dismissWaitDialog();
            smart.finishRefresh();
            BeanEdicationBg bean=new Gson().fromJson(response, BeanEdicationBg.class);
            if(bean.getCode()!=200){
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            // Cleared only after a 200 reply, so a failed load keeps the old rows on screen.
            list.clear();
            list.addAll(bean.getData());
            adapterEdicationBg.notifyDataSetChanged();
        } else if(requestCode==HTTP_UPDATA_STATEBYID){//逻辑删除
            BeanSuccess bean=new Gson().fromJson(response, BeanSuccess.class);
            if(bean.getCode()!=200){
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            if(dataBean!=null){
                // List.remove(Object) removes the first element equal to the remembered record. If
                // none matches, the list is unchanged but the adapter is still notified.
                list.remove(dataBean);
                adapterEdicationBg.notifyDataSetChanged();
            }

        }
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.mine_educational_bg));
        customerId=getIntent().getIntExtra("customerId", 0);
        // This activity is the click listener only for btn_add, which is why onClick opens the add
        // screen without checking the view id.
        btn_add.setOnClickListener(this);
        smart.setOnRefreshListener(this);
        // Only pull-down refresh is used; there is no paging.
        smart.setEnableLoadMore(false);
        adapterEdicationBg=new AdapterEdicationBg(this,list);
        adapterEdicationBg.setOnEdicationClick(this);
        recycler.setAdapter(adapterEdicationBg);
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().getEducationalBackgroundStaff(customerId), HTTP_GET_MY_EDUCATIONAL_BACKGROUND);
        // The dialog is shown after the request is queued. Either success or failure for this code
        // dismisses it.
        showWaitDialog(getResources().getString(R.string.currency_loding));
    }

    /**
     * HTTP返回错误回调（可以根据异常信息id扩展不同情况）
     *
     * @param requestCode 切换标识码
     * @param e 异常信息
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        // Delete failures are ignored, and the item stays listed.
        if(requestCode==HTTP_GET_MY_EDUCATIONAL_BACKGROUND){
            dismissWaitDialog();
            smart.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // No wait dialog is shown here; success or failure stops the refresh header's own
        // indicator.
        apiCenter(getApiService().getEducationalBackgroundStaff(customerId), HTTP_GET_MY_EDUCATIONAL_BACKGROUND);
    }

    /**
     * 布局文件
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_educational_bg;
    }

    /**
     * 点击监听：新增教育背景
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // No "bean" extra is sent here, unlike the edit path in onEdicationClick, so the add
        // screen gets only the customer id.
        startActivity(new Intent(this, ActivityAddEducationalBg.class).putExtra("customerId", customerId));
    }

    /**
     * 表单状态改变接收广播
     * 广播：smartEducationalList
     */
    @Override
    public void receiveData(String action, Intent intent) {
        // Reloads the list without a wait dialog; other actions are ignored.
        if("smartEducationalList".equals(action)){
            apiCenter(getApiService().getEducationalBackgroundStaff(customerId), HTTP_GET_MY_EDUCATIONAL_BACKGROUND);
        }
    }

    @Override
    public void onEdicationClick(View v, BeanEdicationBg.DataBean bean) {
        switch (v.getId()){
            case R.id.layout://编辑教育背景
                Bundle bundle=new Bundle();
                // The record goes to the edit screen as a Serializable under "bean", together with
                // customerId.
                bundle.putSerializable("bean", bean);
                startActivity(new Intent(this, ActivityAddEducationalBg.class).putExtras(bundle).putExtra("customerId", customerId));
                break;
            case R.id.delete://删除教育背景
                new CurrencyDialog(this, R.style.DialogTheme).setContent(getResources().getString(R.string.mine_educational_remore_tip))
                        .setOnConfirmClickListener(view -> {
                            // Set only on confirm, so cancelling leaves the previous value. The
                            // record is stored before the request so the success reply can find
                            // it.
                            this.dataBean=bean;
                            // Deletes by the record's ebId; the reply is handled under
                            // HTTP_UPDATA_STATEBYID.
                            apiCenter(getApiService().deleteEducationalBackground(bean.getEbId()), HTTP_UPDATA_STATEBYID);
                        }).show();
                break;
        }
    }
}
