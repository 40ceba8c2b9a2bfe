/*
 * Form for creating or editing an accompaniment request with hospital, department and visit date.
 * initData switches to edit mode when a "bean" extra is present and fills the form from it. The
 * date comes back from ChoseDayDialog through onDialogResult. The submit button sends an update
 * carrying the row's adId and orderNo in edit mode, or an add request otherwise. On success it
 * posts "smartAccompany" so ActivityAccompany reloads its list, then closes.
 */
package com.alvavia.amedia.activity.index.accompany;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.index.accompany.BeanAccompany;
import com.alvavia.amedia.bean.index.accompany.BeanRequestAccompany;
import com.alvavia.amedia.bean.index.travel.BeanRequestUpdataAccompany;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 添加陪护
 */
@Deprecated
public class ActivityAddAccompany extends BaseActivity {
    @Find(R.id.et_hospital)
    EditText et_hospital;
    @Find(R.id.et_department)
    EditText et_department;
    @Find(R.id.tv_visiting_time)
    TextView tv_visiting_time;
    @Find(R.id.btn_send_need)
    Button btn_send_need;
    @Find(R.id.layout_visiting_time)
    LinearLayout layout_visiting_time;

    // code
    private static final int REQUEST_CODE_DIALOG_VISITING_TIME = 1001;

    //HTTP
    private static final int HTTP_DOCTOR_ADD = 0x01;
    private static final int HTTP_DOCTOR_UPDATE = 0x02;

    private String hospital = "";
    private String department = "";
    private String visitingTime = "";
    /**
     * Set only in edit mode; onClick reads its adId and orderNo, so it is needed whenever isEdit
     * is true.
     */
    private BeanAccompany.DataBean.RowsBean bean = null;
    /**
     * Chosen once in initData; it decides both which request submit sends and which toast success
     * shows.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_accompany;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need:
                // Both text fields are read again at submit time, replacing the values copied from
                // the bean, while visitingTime changes only through the dialog result.
                hospital = StringUtils.getInstance().getText(et_hospital);
                department = StringUtils.getInstance().getText(et_department);
                if (isEdit) {
                    BeanRequestUpdataAccompany accompany =
                            new BeanRequestUpdataAccompany(bean.getAdId(), visitingTime, department, hospital, bean.getOrderNo());
                    apiCenter(getApiService().updateDoctor(accompany), HTTP_DOCTOR_UPDATE);
                } else {
                    BeanRequestAccompany beanRequestAccompany =
                            new BeanRequestAccompany(hospital, department, visitingTime);
                    apiCenter(getApiService().addDoctor(beanRequestAccompany), HTTP_DOCTOR_ADD);
                }
                break;
            case R.id.layout_visiting_time:
                // The chosen date is handled in onDialogResult under
                // REQUEST_CODE_DIALOG_VISITING_TIME.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_VISITING_TIME);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_DOCTOR_ADD:
            case HTTP_DOCTOR_UPDATE:
                //添加或者编辑陪护
                BeanSuccess success = json(result, BeanSuccess.class);
                if (success.getCode() != 200) {
                    CentralToastUtil.error(success.getMsg());
                    return;
                }
                // One handler serves both requests, so isEdit picks between the update and the add
                // message.
                CentralToastUtil.info(getResources().getString(isEdit ? R.string.currency_update_success : R.string.currency_add_success));
                sendDataToBus("smartAccompany", null);
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_accompany));
        btn_send_need.setOnClickListener(this);
        layout_visiting_time.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Presence of the extra alone decides edit mode; the extra is read once to test it and
        // again to cast it.
        if (getIntent().getSerializableExtra("bean") != null) {
            bean = (BeanAccompany.DataBean.RowsBean) getIntent().getSerializableExtra("bean");
            isEdit = true;
            hospital = bean.getHospital();
            department = bean.getDepartment();
            visitingTime = bean.getExpectedTime();
            et_hospital.setText(hospital);
            et_department.setText(department);
            tv_visiting_time.setText(visitingTime);
            btn_send_need.setText(R.string.index_accompany_update_need);
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DIALOG_VISITING_TIME:
                // A cancelled dialog or missing data keeps the earlier date and its label
                // unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    //选择陪护日期
                    visitingTime = data.getStringExtra("date");
                    tv_visiting_time.setText(visitingTime);
                }
                break;
        }
    }
}
