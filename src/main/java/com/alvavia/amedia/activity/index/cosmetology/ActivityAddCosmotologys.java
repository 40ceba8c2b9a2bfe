/*
 * A form for submitting a beauty service request. Dialog and activity results fill
 * appointmentTime, expectTime and address. The remark field and the type picker supply note and
 * serviceId. On submit, validation depends on beautyType: type 1 hides the consult date and needs
 * only address and expected time, while other types also need the appointment time. A successful
 * addBeauty response posts "smart_order" on the bus and closes the screen.
 */
package com.alvavia.amedia.activity.index.cosmetology;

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
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestCosmotology;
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
 * 编辑专业面对需求
 */
public class ActivityAddCosmotologys extends BaseActivity {


    /**
     * The only network request code, checked in success().
     */
    private static final int HTTP_MEDICAL_ADDBEAUTY = 1;//新增我的需求

    /**
     * The two date codes come back through onDialogResult. The two place codes come back through
     * onActivityResult.
     */
    private static final int REQUEST_CODE_DIALOG_CONSULT_DATE = 1000;//咨询时间
    private static final int REQUEST_CODE_DIALOG_EXPECT_DATE = 1001;//期望时间
    private static final int REQUEST_CODE_PLACE = 1002;//地址列表
    private static final int REQUEST_CODE_PLACE_FOR_MAP = 1003;//地址地图

    @Find(R.id.tv_input_num)
    TextView tv_input_num;
    @Find(R.id.et_remarks)
    EditText et_remarks;
    @Find(R.id.layout_address)
    LinearLayout layout_address;
    @Find(R.id.btn_add)
    Button btn_add;
    @Find(R.id.layout_consult_date)
    LinearLayout layout_consult_date;
    @Find(R.id.tv_expect_date)
    TextView tv_expect_date;
    @Find(R.id.layout_expect_date)
    LinearLayout layout_expect_date;
    @Find(R.id.tv_consult_date)
    TextView tv_consult_date;
    @Find(R.id.tv_address)
    TextView tv_address;
    @Find(R.id.tv_type)
    TextView tv_type;
    @Find(R.id.tv_date_tip)
    TextView tv_date_tip;

    /**
     * Stays null until a result callback fills it. The add button reads these fields as they are.
     */
    private String appointmentTime;//预约时间
    private String expectTime;//期望完成时间
    private String address;//地址
    private String note;//备注
    /**
     * Starts from the "id" extra, default 0, and is replaced when a type is picked in the wheel
     * dialog.
     */
    private int serviceId;//服务id

    /**
     * Read from the "beautyType" extra, default 1. It controls the tip text, whether the consult
     * row is visible, and which validation applies.
     */
    private int beautyType;//服务类型
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_MEDICAL_ADDBEAUTY:
                // On a non-200 code the server message is shown and the form stays open for
                // another try.
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                sendDataToBus("smart_order", null);
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_cosmetology_send_need));

        layout_consult_date.setOnClickListener(this);
        layout_expect_date.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        btn_add.setOnClickListener(this);

        beautyType = getIntent().getIntExtra("beautyType", 1);
        serviceId = getIntent().getIntExtra("id", 0);
        tv_type.setText(getIntent().getStringExtra("label"));
        // Unchecked cast. The result is null when the extra is missing, which turns the type
        // picker off.
        labelList = (List<BeanCurrencyLabel>) getIntent().getSerializableExtra("labelList");

    }

    @Override
    protected void initData() {
        super.initData();
        // Type 1 shows the service-time tip. Any other type shows the expected-time tip.
        tv_date_tip.setText(beautyType == 1 ? R.string.index_cosmetology_service_time : R.string.index_cosmetology_expect_time);

        //注意类型
        layout_consult_date.setVisibility(beautyType == 1 ? View.GONE : View.VISIBLE);

        // Connects et_remarks to tv_input_num through OtherUtils.
        OtherUtils.showInputNum(et_remarks, tv_input_num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add://添加
                // The note is read only at submit time, not kept in sync while typing.
                note = StringUtils.getInstance().getText(et_remarks);

                // Example: beautyType 2 with an address and an expected time but no consult date
                // fails the second check and shows error4.
                if (beautyType == 1) {
                    if (StringUtils.getInstance().isEmpty(address, expectTime)) {
                        CentralToastUtil.error(getResources().getString(R.string.index_cosmetology_error3));
                        return;
                    }
                } else {
                    if (StringUtils.getInstance().isEmpty(address, appointmentTime, expectTime)) {
                        CentralToastUtil.error(getResources().getString(R.string.index_cosmetology_error4));
                        return;
                    }

                }

                // For type 1 the consult row is hidden, so appointmentTime is normally still null
                // at this point.
                BeanRequestCosmotology beanRequestCosmotology = new BeanRequestCosmotology(address, appointmentTime, expectTime, note, serviceId);
                apiCenter(getApiService().addBeauty(beanRequestCosmotology), HTTP_MEDICAL_ADDBEAUTY);
                break;
            case R.id.layout_consult_date:
                // Both date rows open the same minute dialog. The request code decides which field
                // receives the returned "date".
                startDialogForResult(new Intent(this, ChoseMinuteDialog.class), REQUEST_CODE_DIALOG_CONSULT_DATE);
                break;
            case R.id.layout_expect_date:
                startDialogForResult(new Intent(this, ChoseMinuteDialog.class), REQUEST_CODE_DIALOG_EXPECT_DATE);
                break;
            case R.id.layout_address:
                // Reuses DialogSwitchPhotoMode with replaced texts as a two-way choice. The list
                // option opens ActivityAddressAdmin with isSwitchAddress true, and the map option
                // opens ActivityBaiduMapSearch.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getString(R.string.other_address_switch_to_list))
                        .replaceUpdatePhotoText(getString(R.string.other_address_switch_to_map))
                        .setOnLookHighPhotoListener(view -> startActivityForResult(new Intent(ActivityAddCosmotologys.this, ActivityAddressAdmin.class).putExtra("isSwitchAddress", true), REQUEST_CODE_PLACE))
                        .setOnUpdatePhotoListener(view -> startActivityForResult(new Intent(ActivityAddCosmotologys.this, ActivityBaiduMapSearch.class), REQUEST_CODE_PLACE_FOR_MAP))
                        .show();
                break;
            case R.id.tv_type:
                // The wheel lists labels in the same order as labelList, so the returned position
                // indexes it directly. Picking position 2 shows labelList[2]'s label and sets
                // serviceId to its labelType.
                if (labelList != null) {
                    List<String> list = new ArrayList<>();
                    for (BeanCurrencyLabel beanCurrencyLabel : labelList) {
                        list.add(beanCurrencyLabel.getLabel());
                    }
                    new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(list).setOnDetermineListener((view, item, position) -> {
                        tv_type.setText(labelList.get(position).getLabel());
                        serviceId = labelList.get(position).getLabelType();
                    }).show();
                }
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // A date is applied only when the result is RESULT_OK with data. A cancel keeps the
        // previous value and text.
        switch (requestCode) {
            case REQUEST_CODE_DIALOG_CONSULT_DATE://咨询时间
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        appointmentTime = data.getStringExtra("date");
                        tv_consult_date.setText(appointmentTime);
                    }
                }
                break;
            case REQUEST_CODE_DIALOG_EXPECT_DATE://期望时间
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        expectTime = data.getStringExtra("date");
                        tv_expect_date.setText(expectTime);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PLACE://选择地址
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A null bean returns early. Otherwise address becomes
                        // address-detailedAddress, so "X" with "Y" gives "X-Y".
                        BeanAddressList.DataBean.RowsBean bean = (BeanAddressList.DataBean.RowsBean) data.getSerializableExtra("bean");
                        if (bean == null) return;
                        address = bean.getAddress() + "-" + bean.getDetailedAddress();
                        tv_address.setText(address);
                    }
                }
                break;
            case REQUEST_CODE_PLACE_FOR_MAP://选择地址
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The map screen returns its result under the "data" extra, and only its
                        // address is used.
                        BeanLocationData bean = (BeanLocationData) data.getSerializableExtra("data");
                        address = bean.getAddress();
                        tv_address.setText(address);
                    }
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable tr) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cosmotologys;
    }
}
