/*
 * Adds or edits a medical cosmetology need. A "bean" extra switches the screen to edit mode: it
 * prefills the inputs and carries mcId and orderNo into the request. The expected time comes only
 * from ChoseDayDialog, while the other text fields are re-read at submit time. A successful
 * response shows an add or update toast, posts "smartMedicalCare" on the bus and finishes.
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
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyMedical;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestMedicalCare;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 编辑专业面对需求
 * 废弃
 */
@Deprecated
public class ActivityAddMedicalCare extends BaseActivity {
    @Find(R.id.et_project_name)
    EditText et_project_name;
    @Find(R.id.et_mechanism)
    EditText et_mechanism;
    @Find(R.id.et_remark)
    EditText et_remark;
    @Find(R.id.btn_send_need)
    Button btn_send_need;
    @Find(R.id.layout_expected_time)
    LinearLayout layout_expected_time;
    @Find(R.id.tv_expected_time)
    TextView tv_expected_time;


    /**
     * The only network request code, checked in success().
     */
    private static final int HTTP_MEDICAL_COSMETOLOGY_ADD = 1;//新增我的需求

    /**
     * The dialog request code handled in onDialogResult.
     */
    private static final int REQUEST_CODE_DIALOG_EXPECTED_TIME = 1000;//期望时间

    /**
     * These fields stay as empty strings for a new entry and are sent that way.
     */
    private String mcId = "";//专业面对需求用户id
    private String orderNo = "";//订单编号
    private String expectedTime = "";//期望完成时间
    private String microWholeProject = "";//微整形项目列表“，”分割
    private String operatingMechanism = "";//期望经营机构
    private String note = "";//备注

    private BeanCosmetologyMedical.DataBean.RowsBean bean = null;
    /**
     * Set only in initData. It changes the title and chooses between the add and update toast
     * text.
     */
    private boolean isEdit = false;//是否是编辑状态


    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_MEDICAL_COSMETOLOGY_ADD:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                // On success the toast text follows isEdit, then the bus post and finish run.
                CentralToastUtil.info(getResources().getString(isEdit ? R.string.currency_update_success : R.string.currency_add_success));
                sendDataToBus("smartMedicalCare", null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable tr) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_medical_care;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_cosmetology_add_medical));

        btn_send_need.setOnClickListener(this);
        layout_expected_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        //接收页面传递过来的参数
        bean = (BeanCosmetologyMedical.DataBean.RowsBean) getIntent().getSerializableExtra("bean");
        // Edit mode copies every request field from the bean and shows four of them in the inputs.
        if (bean != null) {
            //代表是编辑状态
            isEdit = true;
            setBarTitle(getResources().getString(R.string.index_cosmetology_update_medical));

            // Concatenating with an empty string turns the id into text for the request.
            mcId = bean.getMcId() + "";
            orderNo = bean.getOrderNo();//订单编号
            expectedTime = bean.getExpectedTime();//期望完成时间
            microWholeProject = bean.getMicroWholeProject();//微整形项目列表“，”分割
            operatingMechanism = bean.getOperatingMechanism();//期望经营机构
            note = bean.getNote();//备注

            //填充数据
            et_project_name.setText(microWholeProject);//微整形项目列表“，”分割
            et_mechanism.setText(operatingMechanism);// 期望经营机构
            et_remark.setText(note);// 备注
            tv_expected_time.setText(expectedTime);//期望完成时间
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need:
                // The three text inputs are read again here. expectedTime keeps whatever the bean
                // or the dialog last set.
                microWholeProject = StringUtils.getInstance().getText(et_project_name);
                operatingMechanism = StringUtils.getInstance().getText(et_mechanism);
                note = StringUtils.getInstance().getText(et_remark);


                //提交需求
                BeanRequestMedicalCare beanRequestMedicalCare = new BeanRequestMedicalCare(mcId, orderNo, microWholeProject, operatingMechanism, expectedTime, note);
                // No fields are checked before sending, so empty values go to the server as they
                // are.
                apiCenter(getApiService().addMedicalCosmetology(beanRequestMedicalCare), HTTP_MEDICAL_COSMETOLOGY_ADD);

                break;
            case R.id.layout_expected_time:
                // Unlike the minute dialog used elsewhere, this one is a day dialog, and it
                // returns its pick under "date".
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_EXPECTED_TIME);
                break;
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DIALOG_EXPECTED_TIME://期望完成时间
                // Only RESULT_OK with data updates the time. A cancel keeps the earlier value.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        expectedTime = data.getStringExtra("date");
                        tv_expected_time.setText(expectedTime);
                    }
                }
                break;
        }
    }
}
