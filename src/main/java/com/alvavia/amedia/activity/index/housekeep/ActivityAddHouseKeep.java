/*
 * Collects a housekeeping appointment. The service type comes from the launching screen's extras,
 * the address comes back from the address list screen through onActivityResult, and the service
 * time comes back from a dialog through onDialogResult. These results fill addressId and
 * domesticTime, which the submit button checks before it builds a BeanRequestHouseKeep and sends
 * it under HTTP_HOUSEKEEPING_ADD. success reacts to that same request code: on a 200 reply it
 * shows a toast, posts "smart_order" to the bus and closes the screen; otherwise it shows the
 * server's message.
 */
package com.alvavia.amedia.activity.index.housekeep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.housekeep.BeanRequestHouseKeep;
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseMinuteDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:家政服务 添加预约
 */
public class ActivityAddHouseKeep extends BaseActivity {

    @Find(R.id.layout_place)
    LinearLayout layout_place;//地址
    @Find(R.id.layout_date)
    LinearLayout layout_date;//服务时间
    @Find(R.id.et_remarks)
    EditText et_remarks;//备注
    @Find(R.id.btn_add)
    Button btn_add;//提交
    @Find(R.id.tv_place)
    TextView tv_place;//地址
    @Find(R.id.img_type)
    ImageView img_type;
    @Find(R.id.tv_date)
    TextView tv_date;//服务时间
    @Find(R.id.tv_input_num)
    TextView tv_input_num;//备注字数
    @Find(R.id.tv_type)
    TextView tv_type;

    /**
     * Request codes handed to apiCenter; success accepts either one, but this screen only sends
     * the ADD one.
     */
    private static final int HTTP_HOUSEKEEPING_UPDATE = 2;
    private static final int HTTP_HOUSEKEEPING_ADD = 1;

    /**
     * Result codes that tell the two pickers apart: 1000 returns through onDialogResult and 1001
     * through onActivityResult.
     */
    private static final int REQUEST_CODE_DIALOG_DOMESTIC_TIME = 1000;
    private static final int REQUEST_CODE_PLACE = 1001;

    /**
     * Both start empty and are only filled by the pickers, so the submit check blocks sending
     * until both have been chosen.
     */
    private String domesticTime = "";//服务时间
    private String addressId = "";//地址
    /**
     * Defaults to 1 and is replaced first by the "id" extra in initView, then by any choice made
     * in the type wheel.
     */
    private int householdType = 1;

    /**
     * Replaced in initView by the "labelList" extra, which is null if the extra is absent; the
     * tv_type branch checks for that.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();




    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_HOUSEKEEPING_ADD || requestCode == HTTP_HOUSEKEEPING_UPDATE) {
            // Both add and update replies are read as BeanSuccess, and only code 200 counts as
            // success.
            BeanSuccess beanSuccess = json(result, BeanSuccess.class);
            if (beanSuccess.getCode() == 200) {
                CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                // Announces the new order on the bus under the key "smart_order" with no payload,
                // then closes this form.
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
            case R.id.layout_place://服务地址
                // The address list opens with isSwitchAddress set to true, and its pick comes back
                // to onActivityResult under REQUEST_CODE_PLACE.
                startActivityForResult(new Intent(this, ActivityAddressAdmin.class).putExtra("isSwitchAddress", true), REQUEST_CODE_PLACE);

                break;
            case R.id.layout_date://服务时间
                // Opened with startDialogForResult, so the chosen time arrives in onDialogResult,
                // not in onActivityResult.
                startDialogForResult(new Intent(this, ChoseMinuteDialog.class), REQUEST_CODE_DIALOG_DOMESTIC_TIME);
                break;
            case R.id.btn_add:
                // addressId and domesticTime are checked together; if StringUtils reports them
                // empty, a toast explains the error and nothing is sent.
                if (StringUtils.getInstance().isEmpty(addressId, domesticTime)) {
                    CentralToastUtil.error(getResources().getString(R.string.index_house_error));
                    return;
                }
                // Remarks are optional and are sent as whatever text the field holds.
                String remarks = StringUtils.getInstance().getText(et_remarks);
                BeanRequestHouseKeep beanRequestHouseKeep = new BeanRequestHouseKeep(
                        addressId,
                        domesticTime,
                        householdType,
                        remarks
                );
                apiCenter(getApiService().addHouseKeeping(beanRequestHouseKeep), HTTP_HOUSEKEEPING_ADD);
                break;
            case R.id.tv_type:
                // The wheel lists labels in labelList order, so the picked index maps straight
                // back: picking index 2 shows the third label and sets householdType to its
                // getLabelType().
                if (labelList != null) {
                    List<String> labelStringList = new ArrayList<>();
                    for (BeanCurrencyLabel label : labelList) {
                        labelStringList.add(label.getLabel());
                    }
                    new CurrencyDialogWheelView(this, R.style.DialogTheme)
                            .setList(labelStringList)
                            .setOnDetermineListener((view, item, index) -> {
                                tv_type.setText(labelList.get(index).getLabel());
                                householdType = labelList.get(index).getLabelType();
                            }).show();
                }
                break;
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_add_house_keep;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_house_add_need));
        //备注字数输入监听
        OtherUtils.showInputNum(et_remarks, tv_input_num);
        layout_date.setOnClickListener(this);
        layout_place.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        // Unchecked cast of the list that ActivityHouseKeep puts under "labelList".
        labelList = (List<BeanCurrencyLabel>) getIntent().getSerializableExtra("labelList");
        tv_type.setText(getIntent().getStringExtra("label"));
        // The "id" extra holds the tapped row's id; it becomes the default householdType and falls
        // back to 1 when absent.
        householdType = getIntent().getIntExtra("id", 1);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Only an OK result that carries data updates the time; a cancelled dialog keeps the
        // previous value.
        if (requestCode == REQUEST_CODE_DIALOG_DOMESTIC_TIME && resultCode == Activity.RESULT_OK && data != null) {//服务时间
            domesticTime = data.getStringExtra("date");
            tv_date.setText(domesticTime);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PLACE && resultCode == Activity.RESULT_OK && data != null) {//返回选择的地址
            // The address screen returns its row under "bean"; a missing bean leaves the earlier
            // address in place.
            BeanAddressList.DataBean.RowsBean addressBean = (BeanAddressList.DataBean.RowsBean) data.getSerializableExtra("bean");
            if (addressBean == null) return;
            // The numeric amId is kept as a string so that the same isEmpty check covers it
            // alongside the time.
            addressId = String.valueOf(addressBean.getAmId());
            img_type.setVisibility(TextUtils.isEmpty(addressId) ? View.GONE : View.VISIBLE);//添加地址是否显示标题logo图标
            // Address type 1 shows the home icon, 2 the company icon, and any other value the
            // generic icon. The text then joins the address and the detailed address with "-", so
            // "A" and "B" become "A-B".
            img_type.setImageResource(
                    addressBean.getAddressType() == 1 ? R.mipmap.ic_address_home :
                            addressBean.getAddressType() == 2 ? R.mipmap.ic_address_company :
                                    R.mipmap.ic_address_other);
            //显示地址为： 名称+详细地址
            tv_place.setText(addressBean.getAddress() + "-" + addressBean.getDetailedAddress());
        }
    }
}
