/*
 * Form for booking a car service: choose one of the user's cars, a service type, a time, an
 * address and an optional remark. The car and type choices arrive as intent extras and are offered
 * in wheel dialogs. The time comes back from ChoseMinuteDialog through onDialogResult, and the
 * address from either the saved-address list or a map search through onActivityResult. Submit
 * requires a car and a time, builds a BeanRequestMaintain from the collected fields and, after a
 * 200 answer, posts "smart_order" and closes.
 */
package com.alvavia.amedia.activity.index.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.activity.other.ActivityBaiduMapSearch;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.car.BeanRequestMaintain;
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
 * 添加汽车维修
 */
public class ActivityAddCarMaintain extends BaseActivity {
    @Find(R.id.layout_car)
    LinearLayout layout_car;
    @Find(R.id.layout_date)
    LinearLayout layout_date;
    @Find(R.id.btn_send_need)
    Button btn_send_need;
    @Find(R.id.tv_type)
    TextView tv_type;
    @Find(R.id.tv_car)
    TextView tv_car;
    @Find(R.id.tv_date)
    TextView tv_date;
    @Find(R.id.et_remarks)
    EditText et_remarks;
    @Find(R.id.tv_input_num)
    TextView tv_input_num;
    @Find(R.id.layout_address)
    LinearLayout layout_address;
    @Find(R.id.tv_address)
    TextView tv_address;

    //code
    private static final int REQUEST_CODE_DIALOG_TIME = 1000;
    private static final int REQUEST_CODE_PLACE = 1001;
    private static final int REQUEST_CODE_PLACE_FOR_MAP = 1002;

    //HTTP
    private static final int HTTP_CAR_INSERT_CAR_SERVICE = 0x01;

    //param
    private ArrayList<BeanCurrencyLabel> modelList = null;
    /**
     * Starts empty, but initView replaces it with the "labelList" extra, which can be null; the
     * type click checks for that.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    /**
     * 0 means no car has been chosen yet; submit refuses until the car dialog sets it from the
     * chosen entry's labelType.
     */
    private int cid = 0;
    /**
     * Falls back to 1 when the starter passes no "id"; both initView and the type dialog overwrite
     * it.
     */
    private int serviceId = 1;
    private String expectedTime;
    private String note;
    private String serviceContent;
    /**
     * Not required on submit; it is set only by one of the two address pickers.
     */
    private String address;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_car_maintain;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_car:
                // Without the "modelList" extra, tapping the car row does nothing.
                if (modelList != null) {
                    List<String> list = new ArrayList<>();
                    for (BeanCurrencyLabel beanCurrencyLabel : modelList) {
                        list.add(beanCurrencyLabel.getLabel());
                    }
                    new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(list)
                            .setOnDetermineListener((dialog, content, position) -> {
                                tv_car.setText(content);
                                // The wheel position indexes modelList directly, which works
                                // because the shown labels were built from modelList in the same
                                // order.
                                cid = modelList.get(position).getLabelType();
                            }).show();
                }
                break;
            case R.id.layout_date:
                startDialogForResult(new Intent(this, ChoseMinuteDialog.class), REQUEST_CODE_DIALOG_TIME);
                break;
            case R.id.tv_type:
                if (labelList != null) {
                    List<String> list = new ArrayList<>();
                    for (BeanCurrencyLabel beanCurrencyLabel : labelList) {
                        list.add(beanCurrencyLabel.getLabel());
                    }
                    new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(list)
                            .setOnDetermineListener((dialog, content, position) -> {
                                // Label text and type both come from the chosen entry;
                                // serviceContent keeps the text so it is sent with the request.
                                tv_type.setText(labelList.get(position).getLabel());
                                serviceId = labelList.get(position).getLabelType();
                                serviceContent = labelList.get(position).getLabel();
                            }).show();
                }
                break;
            case R.id.btn_send_need:
                // Checked in this order, so a missing car is reported before a missing time.
                if (cid == 0) {
                    CentralToastUtil.error(getResources().getString(R.string.index_car_error_1));
                    return;
                }
                if (TextUtils.isEmpty(expectedTime)) {
                    CentralToastUtil.error(getResources().getString(R.string.index_car_error_3));
                    return;
                }
                // The remark is read only at submit, so edits made up to the tap are included.
                note = StringUtils.getInstance().getText(et_remarks);
                BeanRequestMaintain beanRequestMaintain =
                        new BeanRequestMaintain(cid, address, expectedTime, note,
                                serviceContent, serviceId);
                apiCenter(getApiService().insertCarService(beanRequestMaintain), HTTP_CAR_INSERT_CAR_SERVICE);
                break;
            case R.id.layout_address:
                // DialogSwitchPhotoMode is used as a two-choice sheet with relabelled buttons: the
                // first opens the saved-address list in pick mode, the second opens map search.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getString(R.string.other_address_switch_to_list))
                        .replaceUpdatePhotoText(getString(R.string.other_address_switch_to_map))
                        .setOnLookHighPhotoListener(view ->
                                startActivityForResult(new Intent(this, ActivityAddressAdmin.class)
                                        .putExtra("isSwitchAddress", true), REQUEST_CODE_PLACE))
                        .setOnUpdatePhotoListener(view ->
                                startActivityForResult(new Intent(this, ActivityBaiduMapSearch.class),
                                        REQUEST_CODE_PLACE_FOR_MAP)).show();
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_CAR_INSERT_CAR_SERVICE:
                BeanSuccess success = json(result, BeanSuccess.class);
                if (success.getCode() != 200) {
                    CentralToastUtil.error(success.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                // Posts "smart_order", the key ActivityAccompany also sends, so any order listener
                // reloads after a new booking.
                sendDataToBus("smart_order", null);
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layout_car.setOnClickListener(this);
        layout_date.setOnClickListener(this);
        btn_send_need.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        setBarTitle(getResources().getString(R.string.admin_system_label_automobile));

        // Both lists are read with unchecked casts, so the starter must pass serializable lists of
        // BeanCurrencyLabel.
        modelList = (ArrayList<BeanCurrencyLabel>) getIntent().getSerializableExtra("modelList");
        labelList = (List<BeanCurrencyLabel>) getIntent().getSerializableExtra("labelList");
        serviceContent = getIntent().getStringExtra("label");
        // The preselected type from the starter is shown at once, so the user can submit without
        // opening the type dialog.
        tv_type.setText(serviceContent);
        serviceId = getIntent().getIntExtra("id", 1);
    }

    @Override
    protected void initData() {
        super.initData();
        OtherUtils.showInputNum(et_remarks, tv_input_num);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_PLACE:
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // The address list returns its pick under "bean"; if that is missing, the
                        // earlier address stays.
                        BeanAddressList.DataBean.RowsBean bean = (BeanAddressList.DataBean.RowsBean) intent.getSerializableExtra("bean");
                        if (bean == null) {
                            return;
                        }
                        // Joins the two parts with a dash, so "Main St" and "Unit 5" become "Main
                        // St-Unit 5".
                        address = bean.getAddress() + "-" + bean.getDetailedAddress();
                        tv_address.setText(address);
                    }
                }
                break;
            case REQUEST_CODE_PLACE_FOR_MAP:
                if (resultCode == RESULT_OK && null != intent) {
                    // The map search returns its pick under "data"; its address text is used as it
                    // is.
                    BeanLocationData data = (BeanLocationData) intent.getSerializableExtra("data");
                    address = data.getAddress();
                    tv_address.setText(address);
                }
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DIALOG_TIME:
                if (resultCode == RESULT_OK && data != null) {
                    //选择维修时间
                    expectedTime = data.getStringExtra("date");
                    tv_date.setText(expectedTime);
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }
}
