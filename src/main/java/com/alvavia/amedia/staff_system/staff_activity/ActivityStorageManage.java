/*
 * Lists drug stock items and lets staff restock one, open its description sheet or jump to its
 * usage details. The list is loaded in initData, on pull-to-refresh and again after each accepted
 * restock, always under the same request code. A tap on a row stores that row in bean, and the
 * restock path fills the one shared restock dialog. A date picked in a separate dialog comes back
 * through onDialogResult into manufactureDate, which the commit handler needs before it builds the
 * request. Both kinds of server reply are parsed from JSON and count as accepted only when their
 * code is 200.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.dialog.StorageManageDialog;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterStorageManage;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestStorageManage;
import com.alvavia.amedia.staff_system.staff_bean.BeanStorageManage;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存管理
 */
public class ActivityStorageManage extends BaseActivity implements AdapterStorageManage.OnManageClick, OnRefreshListener {

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    private AdapterStorageManage adapterStorageManage;


    /**
     * This is the adapter's backing list; success clears and refills it in place so the adapter
     * keeps the same reference.
     */
    private List<BeanStorageManage.DataBean> list = new ArrayList<>();

    /**
     * Holds the row last tapped in onManageClick. The restock commit and the usage-details jump
     * read it from here, so a later tap on another row changes which drug they act on.
     */
    private BeanStorageManage.DataBean bean = null;

    /**
     * Created once in initView and reused for every restock, so each setter call overwrites
     * whatever the previous row put into it.
     */
    private StorageManageDialog storageManageDialog;
    /**
     * The date returned by the date dialog. It is only set in onDialogResult and never reset here,
     * so a date picked once carries over to later restocks until a new pick replaces it.
     */
    private String manufactureDate;

    //请求码
    private static final int HTTP_APP_STAFFLIST = 1;
    private static final int HTTP_APP_COVERUP = 2;

    /**
     * Request code for the date dialog. It is kept apart from the HTTP codes because it arrives
     * through onDialogResult rather than success.
     */
    private static final int REQUEST_CODE_DIALOG_TIME = 1000;


    @Override
    protected int getLayout() {
        return R.layout.activity_storage_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBarTitle(getResources().getString(R.string.staff_mine_storage_manage));

        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);  //禁止加载更多

        adapterStorageManage = new AdapterStorageManage(this, list);
        adapterStorageManage.setOnManageClick(this);
        recycler.setAdapter(adapterStorageManage);

        //补货dialog
        storageManageDialog = new StorageManageDialog(this, R.style.DialogTheme);
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().appStaffList(), HTTP_APP_STAFFLIST);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onManageClick(View v, BeanStorageManage.DataBean bean) {
        this.bean = bean;
        switch (v.getId()) {

            case R.id.layout_replenish://补货
                // The dialog's date button opens the date picker for a result, and the commit
                // lambda checks the date and the count before sending anything.
                storageManageDialog
                        .setName(bean.getDrugName())
                        .setNo(bean.getDrugNo())
                        .setOnDateClickListener(view -> startDialogForResult(new Intent(ActivityStorageManage.this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_TIME))
                        .setOnCommitClickListener(number -> {

                            // count is the text typed into the dialog's number field.
                            String count = StringUtils.getInstance().getText(number);
                            // A date must already have been picked; without one, no request is
                            // sent.
                            if (TextUtils.isEmpty(manufactureDate)) {
                                CentralToastUtil.error(getResources().getString(R.string.staff_error_1));
                                return;
                            }

                            // Only an empty entry or the exact text 0 is rejected; a value such as
                            // 00 passes this check.
                            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                                CentralToastUtil.error(getResources().getString(R.string.staff_error_2));
                                return;
                            }

                            List<BeanRequestStorageManage.ItemsBean> items = new ArrayList<>();
                            // The single request item reads this.bean, which is the row most
                            // recently tapped at the moment commit is pressed.
                            items.add(new BeanRequestStorageManage.ItemsBean(manufactureDate, count, this.bean.getDrugId()));
                            BeanRequestStorageManage manage = new BeanRequestStorageManage(items);
                            apiCenter(getApiService().coverUp(manage), HTTP_APP_COVERUP);
                        })
                        .show();
                break;
            case R.id.tv_look_introduce://查看药品说明
                showDrugIntroduce(bean);
                break;

            case R.id.tv_use_details://使用详情
                Bundle bundle = new Bundle();
                // These three extras are exactly the ones ActivityStorageDetails reads for its
                // title, its number line and its request.
                bundle.putInt("drugId", this.bean.getDrugId());
                bundle.putString("drugName", this.bean.getDrugName());
                bundle.putString("drugNo", this.bean.getDrugNo());
                startActivity(new Intent(ActivityStorageManage.this, ActivityStorageDetails.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        apiCenter(getApiService().appStaffList(), HTTP_APP_STAFFLIST);
    }

    @Override
    public void success(int requestCode, String result) {

        switch (requestCode) {

            case HTTP_APP_STAFFLIST:
                // The refresh spinner is stopped before parsing, so it ends whether or not the
                // code is 200.
                smart.finishRefresh();

                BeanStorageManage storageManage = new Gson().fromJson(result, BeanStorageManage.class);
                if (storageManage.getCode() == 200) {
                    list.clear();
                    list.addAll(storageManage.getData());
                    adapterStorageManage.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error(storageManage.getMsg());
                }
                break;
            case HTTP_APP_COVERUP:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.staff_replenishment_success));
                    // After an accepted restock the whole list is reloaded, so the shown stock
                    // comes from the server rather than from a local edit.
                    apiCenter(getApiService().appStaffList(), HTTP_APP_STAFFLIST);
                } else {
                    CentralToastUtil.error(beanSuccess.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DIALOG_TIME:
                // The date is taken only when the picker returned RESULT_OK with data; a cancel
                // keeps any earlier date.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    manufactureDate = data.getStringExtra("date");
                    // The date is also written into the open restock dialog so the chosen value
                    // shows there.
                    storageManageDialog.setDate(manufactureDate);
                }
                break;
        }
    }

    /**
     * 弹出药品说明
     *
     * @param dataBean
     */
    private void showDrugIntroduce(BeanStorageManage.DataBean dataBean) {
        // A new dialog is built on each call and filled from the tapped row's fields.
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.dialog_drug_introduce, null);
        dialog.setContentView(view);

        ((TextView) view.findViewById(R.id.tv_name)).setText(dataBean.getDrugName());//药品名称
        ((TextView) view.findViewById(R.id.tv_component)).setText(dataBean.getComponent());//成分
        ((TextView) view.findViewById(R.id.tv_character)).setText(dataBean.getTraits());//性状
        ((TextView) view.findViewById(R.id.tv_indication)).setText(dataBean.getAdaptiveSymptoms());//适应症
        ((TextView) view.findViewById(R.id.tv_specs)).setText(dataBean.getSpec());//规格
        ((TextView) view.findViewById(R.id.tv_usage)).setText(dataBean.getUseMethod());//用法
        ((TextView) view.findViewById(R.id.tv_bad)).setText(dataBean.getAdverseReaction());//不良反应
        ((TextView) view.findViewById(R.id.tv_be_careful)).setText(dataBean.getAttention());//注意事项
        ((TextView) view.findViewById(R.id.tv_term_of_validity)).setText(dataBean.getValidPeriodStr());//有效期
        ((TextView) view.findViewById(R.id.tv_guidance_price)).setText(dataBean.getPriceStr());//指导价

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Dialog);
        // The sheet spans the full width and the screen height divided by 1.5, so a height of 1920
        // gives 1280, with the cast dropping any fraction.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (OtherUtils.getScreenHight(this) / 1.5));

        // Both the close icon and the close button dismiss the same dialog.
        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
