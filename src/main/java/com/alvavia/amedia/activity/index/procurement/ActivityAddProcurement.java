/*
 * Builds a flash-purchase or errand request. The type comes from the launching extras or the type
 * wheel, and switchView reshapes the form to match it: type 1 shows the taboo and key-person
 * fields, and type 3 switches the wording to drugs. The address comes back either from the
 * saved-address list or from the map search, and the time comes from a dialog. The send button
 * reads the fields, requires the address, time and goods, picks the longer or shorter
 * BeanRequestProcurement constructor by type, and posts it under HTTP_RECIRD_PROCUREMENT; success
 * then shows a toast, notifies the bus and closes the screen.
 */
package com.alvavia.amedia.activity.index.procurement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.activity.other.ActivityBaiduMapSearch;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.procurement.BeanRequestProcurement;
import com.alvavia.amedia.bean.map.BeanLocationData;
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseMinuteDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:闪购 代购    （添加闪购）
 */
public class ActivityAddProcurement extends BaseActivity {
    @Find(R.id.et_remarks)
    EditText et_remarks;//备注信息
    @Find(R.id.et_goods)
    EditText et_goods;//购买商品
    @Find(R.id.et_taboo)
    EditText et_taboo;//忌口
    @Find(R.id.et_standard)
    EditText et_standard;//要求
    @Find(R.id.et_important_member)
    EditText et_important_member;//重点关注人
    @Find(R.id.btn_send_need)
    Button btn_send_need;//添加
    @Find(R.id.layout_address)
    LinearLayout layout_address;
    @Find(R.id.layout_time)
    LinearLayout layout_time;
    @Find(R.id.tv_address)
    TextView tv_address;//地址
    @Find(R.id.tv_goods_title)
    TextView tv_goods_title;
    @Find(R.id.tv_time)
    TextView tv_time;
    @Find(R.id.tv_input_num)
    TextView tv_input_num;//备注字数
    @Find(R.id.layout_taboo)
    LinearLayout layout_taboo;
    @Find(R.id.tv_type)
    TextView tv_type;
    @Find(R.id.layout_important_member)
    LinearLayout layout_important_member;
    /**
     * The address holds whichever text the last address pick produced, from the list or the map;
     * the time is set only by the time dialog.
     */
    private String address, expectedTime;
    private String purchasingItems;
    private String procurementStandards;
    private String avoidFood;
    private String importantPeople;
    private String note;
    /**
     * Decides both which rows switchView shows and which request constructor the send button uses.
     */
    private int proType;

    /**
     * The request code sent with addProcurement and checked in success.
     */
    private static final int HTTP_RECIRD_PROCUREMENT = 1;
    private static final int REQUEST_CODE_DIALOG_TIME = 1000;
    /**
     * Separate codes let onActivityResult tell a saved-address pick from a map pick.
     */
    private static final int REQUEST_CODE_PLACE = 1001;
    private static final int REQUEST_CODE_PLACE_FOR_MAP = 1002;
    /**
     * Replaced in initView by the "labelList" extra from ActivityProcurement, which may be null if
     * the extra is missing.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_RECIRD_PROCUREMENT) {
            BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
            if (beanSuccess.getCode() == 200) {
                CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                // Announces the new order on the bus under "smart_order" with no payload before
                // the form closes.
                sendDataToBus("smart_order", null);
                finish();
            } else {
                CentralToastUtil.error(beanSuccess.getMsg());
            }
        }
    }

    @Override
    public void failure(int requestCode, final int errorCode, Throwable ex) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need://添加
                // All inputs are read into fields first, so the required check and the request
                // both use the same snapshot.
                purchasingItems = StringUtils.getInstance().getText(et_goods);
                procurementStandards = StringUtils.getInstance().getText(et_standard);
                importantPeople = StringUtils.getInstance().getText(et_important_member);
                avoidFood = StringUtils.getInstance().getText(et_taboo);
                note = StringUtils.getInstance().getText(et_remarks);
                // Only the address, the expected time and the goods are required; the standards,
                // taboo, key people and note may be empty.
                if (StringUtils.getInstance().isEmpty(address, expectedTime, purchasingItems)) {
                    CentralToastUtil.error(getResources().getString(R.string.index_error));
                    return;
                }
                BeanRequestProcurement beanProcurement;
                // Type 1 also sends avoidFood and importantPeople, matching the two rows that
                // switchView shows only for type 1. Any other type uses the six-argument
                // constructor, so a type 3 request carries the goods and standards but no taboo
                // fields.
                if (proType == 1) {
                    beanProcurement = new BeanRequestProcurement(
                            proType,
                            address,
                            expectedTime,
                            purchasingItems,
                            procurementStandards,
                            avoidFood,
                            importantPeople,
                            note
                    );
                } else {
                    beanProcurement = new BeanRequestProcurement(
                            proType,
                            address,
                            expectedTime,
                            purchasingItems,
                            procurementStandards,
                            note
                    );
                }
                apiCenter(getApiService().addProcurement(beanProcurement), HTTP_RECIRD_PROCUREMENT);
                break;
            case R.id.layout_address://选择地址
                // Reuses the photo-mode dialog with its texts replaced: the first option opens the
                // saved-address list and the second opens the map search, and each returns under
                // its own request code.
                new DialogSwitchPhotoMode(ActivityAddProcurement.this, R.style.DialogTheme)
                        .replaceLookPhotoText(getString(R.string.other_address_switch_to_list))
                        .replaceUpdatePhotoText(getString(R.string.other_address_switch_to_map))
                        .setOnLookHighPhotoListener(view -> {
                            startActivityForResult(new Intent(this, ActivityAddressAdmin.class).putExtra("isSwitchAddress", true), REQUEST_CODE_PLACE);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            startActivityForResult(new Intent(this, ActivityBaiduMapSearch.class), REQUEST_CODE_PLACE_FOR_MAP);
                        })
                        .show();
                break;
            case R.id.layout_time://选择时间
                // The picked time comes back through onDialogResult under
                // REQUEST_CODE_DIALOG_TIME.
                startDialogForResult(new Intent(this, ChoseMinuteDialog.class), REQUEST_CODE_DIALOG_TIME);
                break;
            case R.id.tv_type:
                if (labelList != null) {
                    List<String> labelStringList = new ArrayList<>();
                    for (BeanCurrencyLabel label : labelList) {
                        labelStringList.add(label.getLabel());
                    }
                    // The picked index maps back into labelList, and switchView runs at once so
                    // that the visible fields match the new type before sending.
                    new CurrencyDialogWheelView(this, R.style.DialogTheme)
                            .setList(labelStringList)
                            .setOnDetermineListener((view, item, index) -> {
                                tv_type.setText(labelList.get(index).getLabel());
                                proType = labelList.get(index).getLabelType();
                                switchView(proType);
                            }).show();
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_procurement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_need_add));
        //备注字数
        OtherUtils.showInputNum(et_remarks, tv_input_num);
        btn_send_need.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        layout_time.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        // Unchecked cast of the list passed by ActivityProcurement.
        labelList = (List<BeanCurrencyLabel>) getIntent().getSerializableExtra("labelList");
        tv_type.setText(getIntent().getStringExtra("label"));
        // The tapped row's id becomes the starting type, with 1 when the extra is absent, and
        // switchView applies it straight away.
        proType = getIntent().getIntExtra("id", 1);
        switchView(proType);
    }

    /**
     * The taboo and key-person rows appear only for type 1. Type 3 switches the goods title and
     * the hints to the drug texts, and every other type uses the goods texts. For example, type 2
     * hides both rows and keeps the goods wording.
     */
    private void switchView(int proType) {
        layout_taboo.setVisibility(proType == 1 ? View.VISIBLE : View.GONE);
        layout_important_member.setVisibility(proType == 1 ? View.VISIBLE : View.GONE);
        tv_goods_title.setText(proType == 3 ? R.string.index_need_drugs : R.string.index_need_goods);
        et_goods.setHint(proType == 3 ? R.string.index_need_drugs_tip : R.string.index_need_goods_tip);
        et_standard.setHint(proType == 3 ? R.string.index_need_drugs_standard_tip : R.string.index_need_standard_tip);
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Only an OK result with data updates the time; a cancelled dialog keeps the earlier
        // value.
        if (requestCode == REQUEST_CODE_DIALOG_TIME && resultCode == Activity.RESULT_OK && data != null) {
            expectedTime = data.getStringExtra("date");
            tv_time.setText(expectedTime);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved address is stored as its address and detailed address joined by "-", and it
        // replaces any earlier map pick.
        if (requestCode == REQUEST_CODE_PLACE && resultCode == Activity.RESULT_OK) {//选择地址，返回选择的地址
            if (data != null) {
                BeanAddressList.DataBean.RowsBean addressBean = (BeanAddressList.DataBean.RowsBean) data.getSerializableExtra("bean");
                if (addressBean == null) return;
                address = addressBean.getAddress() + "-" + addressBean.getDetailedAddress();
                tv_address.setText(address);
            }
        } else if (requestCode == REQUEST_CODE_PLACE_FOR_MAP && resultCode == Activity.RESULT_OK) {//地图选地址
            if (data != null) {
                BeanLocationData bean = (BeanLocationData) data.getSerializableExtra("data");
                address = bean.getAddress();
                tv_address.setText(address);
            }
        }
    }
}
