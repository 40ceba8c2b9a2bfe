/*
 * Real-name form collecting name, gender and ID number. Gender comes from a two-button dialog, and
 * the text fields are read on submit. Submit checks that all three are filled, then only shows a
 * toast and closes.
 */
package com.alvavia.amedia.activity.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 功能详情：实名认证
 **/
public class ActivityRealNameAuthentication extends BaseActivity {

    /**
     * Stays empty until a dialog option is picked, so submit is rejected until the gender row has
     * been used.
     */
    private String gender = "";
    private String name = "";
    private String card_num = "";

    @Find(R.id.et_name)
    EditText et_name;
    @Find(R.id.layout_gender)
    LinearLayout layout_gender;
    @Find(R.id.tv_gender)
    TextView tv_gender;
    @Find(R.id.et_card_num)
    EditText et_card_num;
    @Find(R.id.btn_commit)
    Button btn_commit;


    @Override
    protected int getLayout() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_gender:
                // Reuses the photo-mode dialog by relabelling its two buttons: the first sets
                // gender to 男 and the second to 女, each also updating the label.
                new DialogSwitchPhotoMode(ActivityRealNameAuthentication.this, R.style.DialogTheme)
                        .replaceLookPhotoText("男")
                        .replaceUpdatePhotoText("女")
                        .setOnLookHighPhotoListener(view -> {
                            gender = "男";
                            tv_gender.setText(gender);
                        }).setOnUpdatePhotoListener(view -> {
                    gender = "女";
                    tv_gender.setText(gender);
                }).show();
                break;
            case R.id.btn_commit:
                // Fields are read again on each submit, so edits made after a failed attempt are
                // picked up.
                name = StringUtils.getInstance().getText(et_name);
                card_num = StringUtils.getInstance().getText(et_card_num);

                // Rejects the form if any of the three values is empty and keeps the screen open
                // for correction.
                if (StringUtils.getInstance().isEmpty(name, gender, card_num)) {
                    CentralToastUtil.error(getResources().getString(R.string.error_unfilled_items));
                    return;
                }
                CentralToastUtil.info("提交审核");
                finish();

                break;

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layout_gender.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        setBarTitle(getResources().getString(R.string.set_acc_security_attestation));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable throwable) {

    }

    @Override
    public void success(int requestCode, String responseContent) {

    }

}
