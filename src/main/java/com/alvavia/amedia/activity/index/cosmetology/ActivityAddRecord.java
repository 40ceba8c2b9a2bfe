/*
 * Lets the user pick a skin condition and type an optional remark, then posts them as a new
 * skin-check record. A tap on the condition row opens a wheel dialog, and the pick is stored as a
 * 1-based index. The title-bar save button refuses to send until a pick exists. It then builds the
 * request with today's date and sends it through apiCenter under HTTP_RECORD_ADD. The reply
 * arrives in success under that tag: code 200 shows a toast, posts "smartRecord" to the bus and
 * closes the screen, and any other code shows the server's message.
 */
package com.alvavia.amedia.activity.index.cosmetology;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestRecord;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.DateUtil;
import com.alvavia.amedia.utils.StringUtils;

import java.util.List;

/**
 * 添加皮肤检测记录
 */

@Deprecated
public class ActivityAddRecord extends BaseActivity {
    /**
     * Request tag that routes the add-record reply to its case in success.
     */
    private static final int HTTP_RECORD_ADD = 1;
    /**
     * Request code passed along when the day dialog is opened; no result handler for it appears in
     * this class.
     */
    private static final int REQUEST_CODE_DIALOG_ADMISSION_TIME = 1000;

    @Find(R.id.layout_skin_condition)
    LinearLayout layout_skin_condition;
    @Find(R.id.tv_skin_condition)
    TextView tv_skin_condition;
    @Find(R.id.et_remark)
    EditText et_remark;

    //皮肤状态
    private List<String> statusList = StringUtils.getInstance().StringTolist("极好,好,正常,偏干,偏油,过敏,差");
    //皮肤状态
    private String skinCondition = "";
    //美容id
    private String scId = "";
    //备注
    private String note = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_cosmetology_add_record));
        // Routes taps on the condition row to onClick below, where the wheel dialog is opened.
        layout_skin_condition.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty skinCondition means nothing has been picked from the wheel yet, so the save
        // shows an error toast and sends no request.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), view -> {
            if (TextUtils.isEmpty(skinCondition)) {
                CentralToastUtil.error(getResources().getString(R.string.index_cosmetology_error2));
            } else {
                // The remark is read at tap time, so any edits made before saving are included.
                note = StringUtils.getInstance().getText(et_remark);
                // The record date is the current day, formatted as year-month-day with a
                // four-digit year.
                BeanRequestRecord beanRequestRecord = new BeanRequestRecord(scId, note, DateUtil.getInstance().getTime("yyyy-MM-dd"), skinCondition);
                apiCenter(getApiService().addRecord(beanRequestRecord), HTTP_RECORD_ADD);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_skin_condition:
                // The wheel shows statusList in its stored order, and that order fixes the number
                // sent. Inserting or reordering entries changes the number every later entry maps
                // to.
                new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(statusList)
                        .setOnDetermineListener((view, text, position) -> {
                            // skinCondition holds the 1-based position of the chosen entry in
                            // statusList, not its text. For example, picking the third entry
                            // (position 2) sends "3". The text is only shown in tv_skin_condition.
                            skinCondition = String.valueOf(position + 1);
                            tv_skin_condition.setText(text);
                        })
                        .show();
                break;
            case R.id.layout_date:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_ADMISSION_TIME);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_RECORD_ADD:
                // The reply is parsed before anything else, and code 200 is the only value treated
                // as success.
                BeanSuccess success = new Gson().fromJson(result, BeanSuccess.class);
                if (success.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                    // Posts a "smartRecord" event with no payload on the bus before the screen
                    // closes.
                    sendDataToBus("smartRecord", null);
                    finish();
                } else {
                    CentralToastUtil.error(success.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int httpErrorNumber, Throwable e) {

    }
}
