/*
 * Form screen for adding or editing one educational background entry. initData fills the form from
 * an optional serialized "bean" extra and switches the title to edit mode. The education wheel
 * picker and the two date dialogs each update a String field and its text view, and onDialogResult
 * uses the request code to send each picked date to the right field. On commit the text inputs are
 * read, the required fields are checked, and one request built with the "customerId" extra is
 * sent. success() checks the returned code, posts "smartEducationalList" on the data bus and
 * closes the screen.
 */
package com.alvavia.amedia.activity.mine;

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
import com.alvavia.amedia.bean.mine.educational.BeanEdicationBg;
import com.alvavia.amedia.bean.mine.educational.BeanRequestEducational;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

import java.util.List;

/**
 * content: 增加教育背景
 */

public class ActivityAddEducationalBg extends BaseActivity {

    /**
     * Request code passed to apiCenter and matched in success() to pick out this call's response.
     */
    private static final int HTTP_UPDATE_MY_EDUCATIONAL_BACKGROUND = 0x1;

    /**
     * Both dates open the same ChoseDayDialog class, so these two codes are what let
     * onDialogResult tell the admission date from the graduation date.
     */
    private static final int REQUEST_CODE_DIALOG_ADMISSION_TIME = 1000, REQUEST_CODE_DIALOG_GRADUATION_TIME = 1001;

    @Find(R.id.tv_education)
    TextView tv_education;
    @Find(R.id.tv_admission_time)
    TextView tv_admission_time;
    @Find(R.id.tv_graduation_time)
    TextView tv_graduation_time;

    @Find(R.id.et_school)
    EditText et_school;
    @Find(R.id.et_major)
    EditText et_major;
    @Find(R.id.et_honor)
    EditText et_honor;

    @Find(R.id.layout_education)
    LinearLayout layout_education;
    @Find(R.id.layout_admission_time)
    LinearLayout layout_admission_time;
    @Find(R.id.layout_graduation_time)
    LinearLayout layout_graduation_time;
    @Find(R.id.btn_commit)
    Button btn_commit;

    /**
     * Form state sent on commit. ebId stays empty for a new entry and holds the existing id when
     * editing; education holds a numeric code as text, not the label.
     */
    private String ebId = "";
    private String education = "";
    private String school = "";
    private String startTime = "";
    private String endTime = "";
    private String major = "";
    private String honor = "";

    private BeanEdicationBg.DataBean bean = null;

    /**
     * Labels for the education wheel picker. Their order fixes the stored code: position p is
     * saved as p + 1, and initData maps code n back to index n - 1, so reordering or inserting
     * entries changes what saved codes mean.
     */
    private List<String> educationList = StringUtils.getInstance().StringTolist("\u521d\u4e2d\u53ca\u4ee5\u4e0b,\u4e2d\u4e13/\u4e2d\u6280,\u9ad8\u4e2d,\u5927\u4e13,\u672c\u79d1,\u7855\u58eb,\u535a\u58eb");

    @Override
    protected int getLayout() {
        return R.layout.activity_add_educational_bg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // Text inputs are read only at commit, while education and both dates are already
                // in fields, set by the picker callbacks or by initData.
                school = StringUtils.getInstance().getText(et_school);
                honor = StringUtils.getInstance().getText(et_honor);
                major = StringUtils.getInstance().getText(et_major);
                // honor is left out of the required check, so an entry can be saved without it; if
                // the check fails, an error toast shows and no request is sent.
                if (StringUtils.getInstance().isEmpty(education, school, startTime, endTime, major)) {
                    CentralToastUtil.error(getResources().getString(R.string.error_unfilled_items));
                    return;
                }
                BeanRequestEducational requestEducational = new BeanRequestEducational(getIntent().getIntExtra("customerId",0), education, ebId, honor, endTime, major, school, startTime);
                apiCenter(getApiService().getUpdateStaff(requestEducational), HTTP_UPDATE_MY_EDUCATIONAL_BACKGROUND);
                break;
            case R.id.layout_admission_time:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_ADMISSION_TIME);
                break;
            case R.id.layout_graduation_time:
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_GRADUATION_TIME);
                break;
            case R.id.layout_education:
                new CurrencyDialogWheelView(this, R.style.DialogTheme)
                        .setList(educationList)
                        .setOnDetermineListener((view, item, position) -> {
                            // Stored as a 1-based code: picking the first item (position 0) saves
                            // "1".
                            education = String.valueOf(position + 1);
                            tv_education.setText(item);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_UPDATE_MY_EDUCATIONAL_BACKGROUND) {
            BeanSuccess bean = new Gson().fromJson(result, BeanSuccess.class);
            // Any code other than 200 shows the server message and keeps the screen open so the
            // user can retry.
            if (bean.getCode() != 200) {
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
            // Receivers listening for "smartEducationalList" are told to reload before this screen
            // finishes.
            sendDataToBus("smartEducationalList", null);
            finish();
        }
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable error) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.mine_educational_add));

        btn_commit.setOnClickListener(this);
        layout_admission_time.setOnClickListener(this);
        layout_graduation_time.setOnClickListener(this);
        layout_education.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A null extra means add mode: fields keep their empty defaults and the add title set in
        // initView stays.
        bean = (BeanEdicationBg.DataBean) getIntent().getSerializableExtra("bean");

        if (bean != null) {
            setBarTitle(getResources().getString(R.string.mine_educational_edit));

            ebId = String.valueOf(bean.getEbId());
            school = bean.getSchoolName();
            startTime = bean.getStudyTime();
            endTime = bean.getGraduationDate();
            honor = bean.getExperience();
            major = bean.getMajor();
            education = String.valueOf(bean.getAcademicCareer());
            // Code 0 shows the placeholder prompt; otherwise code 3, for example, shows
            // educationList index 2, the inverse of the picker's position + 1.
            tv_education.setText(bean.getAcademicCareer() == 0 ? getResources().getString(R.string.currency_please_switch) : educationList.get(bean.getAcademicCareer() - 1));
            et_school.setText(school);
            tv_admission_time.setText(startTime);
            tv_graduation_time.setText(endTime);
            et_major.setText(major);
            et_honor.setText(honor);
        }
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        //******************选中时间时回掉
        if (requestCode == REQUEST_CODE_DIALOG_ADMISSION_TIME && resultCode == RESULT_OK) {
            if (data != null) {
                startTime = data.getStringExtra("date");
                tv_admission_time.setText(data.getStringExtra("date"));
            }
        } else if (requestCode == REQUEST_CODE_DIALOG_GRADUATION_TIME && resultCode == RESULT_OK) {
            if (data != null) {
                endTime = data.getStringExtra("date");
                tv_graduation_time.setText(data.getStringExtra("date"));
            }
        }
    }
}
