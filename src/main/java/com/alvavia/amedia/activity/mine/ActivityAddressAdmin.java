/*
 * List screen for the user's managed addresses, shown in a RecyclerView backed by the list field.
 * The list is loaded by initData, by pull-to-refresh and by a "smartAddress" data-bus event. Row
 * clicks come back through onAddressAdminClick. Tapping a row returns it to the caller in
 * address-picking mode, the edit control opens ActivityAddressAdd with the row, and the remove
 * control asks for confirmation before sending a delete. success() uses the request code to tell
 * the two responses apart: a list response replaces the whole list, while a successful delete
 * removes only the confirmed row.
 */
package com.alvavia.amedia.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.mine.AdapterAddressAdmin;
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * content: 管理地址
 */

public class ActivityAddressAdmin extends BaseActivity implements AdapterAddressAdmin.OnAddressAdminClick, DataBusReceiver, OnRefreshListener {

    /**
     * Request codes passed to apiCenter and matched in success() and failure().
     */
    private static final int HTTP_MANAGEMENT_LIST = 0x1;
    private static final int HTTP_MANAGEMENT_UPDATA_MY_IS_DELETE = 0x2;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.layout_null_data)
    LinearLayout layout_null_data;
    @Find(R.id.layout_add_address)
    ConnerLayout layout_add_address;

    private AdapterAddressAdmin adapterAddressAdmin;
    /**
     * Handed to the adapter and never reassigned; updates clear, refill or remove in place and
     * then call notifyDataSetChanged.
     */
    private List<BeanAddressList.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Row whose delete was last confirmed, set just before the delete request so success() knows
     * which item to remove.
     */
    private BeanAddressList.DataBean.RowsBean rowsBean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_admin;
    }

    @Override
    public void onClick(View v) {
        // Only layout_add_address registers this activity as click listener, so every call opens
        // the add screen without a "bean" extra, which puts ActivityAddressAdd in add mode.
        startActivity(ActivityAddressAdd.class);
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_MANAGEMENT_LIST) {
            // The refresh indicator is stopped first so it ends even when the response is an error
            // or has no rows.
            smart.finishRefresh();
            BeanAddressList addressList = new Gson().fromJson(result, BeanAddressList.class);
            if (addressList.getCode() != 200) {
                // Any code other than 200 shows the empty-data view along with the server message.
                layout_null_data.setVisibility(View.VISIBLE);
                CentralToastUtil.error(addressList.getMsg());
                return;
            }
            if (addressList.getData().getRows() == null) {
                layout_null_data.setVisibility(View.VISIBLE);
                return;
            }
            layout_null_data.setVisibility(View.GONE);
            list.clear();
            list.addAll(addressList.getData().getRows());
            adapterAddressAdmin.notifyDataSetChanged();
        } else if (requestCode == HTTP_MANAGEMENT_UPDATA_MY_IS_DELETE) {
            BeanSuccess bean = new Gson().fromJson(result, BeanSuccess.class);
            if (bean.getCode() != 200) {
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            // The row whose delete was confirmed last is removed locally instead of reloading the
            // whole list.
            if (rowsBean != null) {
                list.remove(rowsBean);
                adapterAddressAdmin.notifyDataSetChanged();
                layout_null_data.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable error) {
        // Only list loads stop the refresh indicator; a failed delete leaves the list as it was.
        if (requestCode == HTTP_MANAGEMENT_LIST) {
            smart.finishRefresh();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.mine_address));

        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);

        layout_add_address.setOnClickListener(this);

        adapterAddressAdmin = new AdapterAddressAdmin(this, list);
        adapterAddressAdmin.setOnAddressAdminClick(this);
        recycler.setAdapter(adapterAddressAdmin);

        // isShowRight moves the add action to the title bar and hides the bottom add button;
        // otherwise the bottom button is shown.
        if (getIntent().getBooleanExtra("isShowRight", false)) {
            setBarRightTitle(getResources().getString(R.string.currency_btn_text_add), view -> {
                startActivity(ActivityAddressAdd.class);
            });
            layout_add_address.setVisibility(View.GONE);
        } else {
            layout_add_address.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().managementList(), HTTP_MANAGEMENT_LIST);
    }

    @Override
    public void onAddressAdminClick(View v, BeanAddressList.DataBean.RowsBean rowsBean) {
        switch (v.getId()) {
            case R.id.layout:
                //*******地址选择界面跳转过来
                if (getIntent().getBooleanExtra("isSwitchAddress", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", rowsBean);
                    setResult(RESULT_OK, new Intent().putExtras(bundle));
                    finish();
                }
                break;
            case R.id.layout_edit:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", rowsBean);
                startActivity(new Intent(this, ActivityAddressAdd.class).putExtras(bundle));
                break;
            case R.id.layout_remore:
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setContent(getResources().getString(R.string.mine_address_remore))
                        .setOnConfirmClickListener(view -> {
                            // Stored only once the user confirms, so cancelling the dialog leaves
                            // the previous value.
                            this.rowsBean = rowsBean;
                            apiCenter(getApiService().managementUpdataMyIsDelete(rowsBean.getAmId()), HTTP_MANAGEMENT_UPDATA_MY_IS_DELETE);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void receiveData(String action, Intent data) {
        // Posted by ActivityAddressAdd after a save, so added or edited addresses show up without
        // a manual refresh.
        if ("smartAddress".equals(action)) {
            apiCenter(getApiService().managementList(), HTTP_MANAGEMENT_LIST);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh sends the same list request as initData; success() or failure() stops
        // the indicator.
        apiCenter(getApiService().managementList(), HTTP_MANAGEMENT_LIST);
    }
}
