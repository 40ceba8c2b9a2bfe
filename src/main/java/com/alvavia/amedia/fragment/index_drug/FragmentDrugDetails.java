/*
 * Shows the drug list from the server and lets the user send a restock request for it. initData
 * and onRefresh fetch the list into the shared list field, which the adapter draws. Adapter clicks
 * reveal a row's quantity controls, change its count, or open the drug's details. The send button
 * opens a DrugDialog showing the total price; an address picked through ActivityAddressAdmin
 * returns in onActivityResult and fills both addressId and the dialog. Saving posts the request,
 * and its success reloads the list.
 */
package com.alvavia.amedia.fragment.index_drug;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.adapter.index.AdapterDrugDetails;
import com.alvavia.amedia.bean.index.drug.BeanDrug;
import com.alvavia.amedia.bean.index.drug.BeanRequestDrug;
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.DrugDialog;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 药品详情
 */

@Deprecated
public class FragmentDrugDetails extends BaseFragment implements AdapterDrugDetails.OnDrugDetailsClick, OnRefreshListener {

    /**
     * Request codes passed to apiCenter so success and failure can tell which call answered; the
     * list code is used by initData, onRefresh and the reload after a successful send.
     */
    private static final int HTTP_DRUG_LSIT = 1;
    private static final int HTTP_DRUG_SEND_NEED = 2;
    /**
     * Marks the address picker started from the dialog's switch-address click; onActivityResult
     * acts only on this code.
     */
    private static final int REQUEST_CODE_PLACE = 1000;

    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.btn_send_need)
    Button btn_send_need;

    /**
     * The adapter is given this same list object, so it must be refilled in place with clear and
     * addAll, then notified; quantity clicks also change the rows inside it directly.
     */
    private List<BeanDrug.DataBean> list = new ArrayList<>();
    private AdapterDrugDetails adapterDrugDetails;
    private DrugDialog drugDialog;

    /**
     * Zero means no address has been picked yet; once set from the picker's amId it stays for
     * later dialogs until another pick replaces it.
     */
    private int addressId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_drug_details;
    }

    @Override
    public void onClick(View v) {
        // The total is the sum of num times price over every row, so rows left at zero add
        // nothing. Example: 2 × 12.5 + 1 × 3 = 28.0, which "#.00" shows as "28.00"; a total of 0.5
        // shows as ".50", because # prints no leading zero.
        if (v.getId() == R.id.btn_send_need) {
            double price = 0;
            for (BeanDrug.DataBean dataBean : list) {
                price += (dataBean.getNum() * dataBean.getPrice());
            }
            DecimalFormat formater = new DecimalFormat("#.00");
            // A new dialog is built on each click and kept in drugDialog so onActivityResult can
            // write the picked address into it; the picker is opened with isSwitchAddress set to
            // true.
            drugDialog = new DrugDialog(getContext(), R.style.DialogTheme).setSwitchAddressClickListener(view -> startActivityForResult(new Intent(getContext(), ActivityAddressAdmin.class).putExtra("isSwitchAddress", true), REQUEST_CODE_PLACE))
                    .setOnSave((year, month, day, hour, minute, formatDate) -> {
                        // Without a picked address nothing is sent and only an error toast is
                        // shown; the dialog closes all the same.
                        if (addressId == 0) {
                            CentralToastUtil.error(getResources().getString(R.string.index_drug_address_error));
                            return;
                        }
                        //物品集合
                        List<BeanRequestDrug.ItemsBean> itemsList = new ArrayList<>();

                        // Only rows with a nonzero count become request items, so a row that was
                        // opened but left at 0 is not sent.
                        for (BeanDrug.DataBean dataBean : list) {
                            if (dataBean.getNum() != 0) {
                                itemsList.add(new BeanRequestDrug.ItemsBean(dataBean.getNum(), dataBean.getDrugId()));
                            }
                        }

                        // Of the dialog's values, only the formatted date is sent, as the note,
                        // together with the address id and the items.
                        BeanRequestDrug bean = new BeanRequestDrug(addressId, formatDate, itemsList);

                        // The answer comes back to success under HTTP_DRUG_SEND_NEED.
                        apiCenter(getApiService().drugSendNeed(bean), HTTP_DRUG_SEND_NEED);
                    }).setPrice(formater.format(price));
            drugDialog.show();

        }
    }

    @Override
    public void success(int requestCode, String json) {
        // The refresh is finished before the code check, so the spinner stops even when the server
        // reports an error.
        if (requestCode == HTTP_DRUG_LSIT) {
            smart.finishRefresh();
            BeanDrug bean = new Gson().fromJson(json, BeanDrug.class);
            if (bean.getCode() != 200) {
                CentralToastUtil.error(bean.getMsg());
                return;
            }

            // Null data leaves the current rows and the send button as they were.
            if (bean.getData() == null)
                return;

            list.clear();
            list.addAll(bean.getData());
            adapterDrugDetails.notifyDataSetChanged();
            // Each successful load hides the send button again; a replenish click on a row shows
            // it.
            btn_send_need.setVisibility(View.GONE);
        } else if (requestCode == HTTP_DRUG_SEND_NEED) {
            BeanSuccess beanSuccess = new Gson().fromJson(json, BeanSuccess.class);
            if (beanSuccess.getCode() != 200) {
                CentralToastUtil.error(beanSuccess.getMsg());
                return;
            }
            // After a send, the list is fetched again, which replaces the rows and the counts
            // entered locally, and "smart_order" is posted on the data bus.
            CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
            apiCenter(getApiService().drugGetList(), HTTP_DRUG_LSIT);
            sendDataToBus("smart_order", null);
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {
        // Only a failed list load needs handling here, to stop the refresh spinner; a failed send
        // changes nothing on screen.
        if (requestCode == HTTP_DRUG_LSIT) smart.finishRefresh();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The fragment's own onClick handles this button.
        btn_send_need.setOnClickListener(this);

        smart.setOnRefreshListener(this);
        // The list is loaded in a single request with no pages, so load-more is turned off.
        smart.setEnableLoadMore(false);

        adapterDrugDetails = new AdapterDrugDetails(getContext(), list);
        adapterDrugDetails.setOnDrugDetailsClick(this);
        recycler.setAdapter(adapterDrugDetails);
    }

    @Override
    public void initData() {
        super.initData();
        apiCenter(getApiService().drugGetList(), HTTP_DRUG_LSIT);
    }

    @Override
    public void onDrugDetailsClick(View view, BeanDrug.DataBean dataBean) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Counts are kept within 0 to 99: add at 99 returns and reduce at 0 returns, both
                // without redrawing.
                if (dataBean.getNum() + 1 > 99)
                    return;
                dataBean.setNum(dataBean.getNum() + 1);
                adapterDrugDetails.notifyDataSetChanged();
                break;
            case R.id.tv_reduce:
                if (dataBean.getNum() - 1 < 0)
                    return;
                dataBean.setNum(dataBean.getNum() - 1);
                adapterDrugDetails.notifyDataSetChanged();
                break;
            // Shows the count controls for this row through showNum, and shows the send button for
            // the whole list.
            case R.id.layout_replenish:
                btn_send_need.setVisibility(View.VISIBLE);
                dataBean.setShowNum(true);
                adapterDrugDetails.notifyDataSetChanged();
                break;
            case R.id.tv_look_introduce:
                showDrugIntroduce(dataBean);
                break;
        }
    }

    /**
     * Builds a fresh bottom dialog that shows the row's text fields, with its height set to the
     * screen height divided by 1.5; for example, 1920 px gives 1280.
     */
    private void showDrugIntroduce(BeanDrug.DataBean dataBean) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_drug_introduce, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tv_name)).setText(dataBean.getDrugName());
        ((TextView) view.findViewById(R.id.tv_component)).setText(dataBean.getComponent());
        ((TextView) view.findViewById(R.id.tv_character)).setText(dataBean.getTraits());
        ((TextView) view.findViewById(R.id.tv_indication)).setText(dataBean.getAdaptiveSymptoms());
        ((TextView) view.findViewById(R.id.tv_specs)).setText(dataBean.getSpec());
        ((TextView) view.findViewById(R.id.tv_usage)).setText(dataBean.getUseMethod());
        ((TextView) view.findViewById(R.id.tv_bad)).setText(dataBean.getAdverseReaction());
        ((TextView) view.findViewById(R.id.tv_be_careful)).setText(dataBean.getAttention());
        ((TextView) view.findViewById(R.id.tv_term_of_validity)).setText(dataBean.getValidPeriodStr());
        ((TextView) view.findViewById(R.id.tv_guidance_price)).setText(dataBean.getPriceStr());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.Animation_Dialog);  //添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (OtherUtils.getScreenHight(getContext()) / 1.5));
        // Both close views dismiss the dialog.
        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the whole list, which drops any counts entered but not sent.
        apiCenter(getApiService().drugGetList(), HTTP_DRUG_LSIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no "bean" extra, leaves the previous
        // address in place.
        if (requestCode == REQUEST_CODE_PLACE && resultCode == Activity.RESULT_OK && data != null) {
            BeanAddressList.DataBean.RowsBean rowsBean = (BeanAddressList.DataBean.RowsBean) data.getSerializableExtra("bean");
            if (rowsBean == null)
                return;
            // The dialog shows the address and the detailed address joined by "-", and the id sent
            // with the request is set from amId.
            drugDialog.setAddress(rowsBean.getAddress() + "-" + rowsBean.getDetailedAddress());
            addressId = rowsBean.getAmId();
        }
    }
}
