/*
 * Staff screen for one customer's skin-care products. initView reads customerId and installs the
 * save button, initData asks for the record, and success either fills the seven EditTexts and
 * keeps lcId or, after a save, closes the screen. Both replies arrive in success and are told
 * apart by request code.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestSkinCare;
import com.alvavia.amedia.staff_system.staff_bean.BeanSkinCare;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 皮肤护理：管家查看并修改客户使用的护肤用品。It loads once in initData, saves from the title bar
 * button and closes only after the server accepts the save.
 */
public class ActivitySkinCare extends BaseActivity {

    /**
     * Request codes passed to apiCenter and matched in success; the two must differ.
     */
    private static final int HTTP_GET_SKIN_CARE_INFO = 1; //HTTP--护肤信息
    private static final int HTTP_UPDATE_SKIN_CARE = 2;   //HTTP--修改护肤信息

    @Find(R.id.et_water)
    EditText et_water;  //爽肤水(writer)
    @Find(R.id.et_emulsion)
    EditText et_emulsion;   //乳液(milk)
    @Find(R.id.et_face_cream)
    EditText et_face_cream;
    @Find(R.id.et_face_essence)
    EditText et_face_essence;
    @Find(R.id.et_eye_essence)
    EditText et_eye_essence;
    @Find(R.id.et_sunscreen)
    EditText et_sunscreen;
    @Find(R.id.et_face_mask)
    EditText et_face_mask;  //面膜(mask)

    /**
     * From the starting Intent's "customerId" extra; it is 0 when the extra is missing, and 0 is
     * then sent in both requests.
     */
    private int customerId;
    /**
     * Taken from the loaded record and sent back on save, so the server updates that record. It
     * stays 0 when the customer has none yet.
     */
    private int lcId;

    @Override
    protected int getLayout() {
        return R.layout.activity_skin_care;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initData uses this value, so it has to be set before the load request is built.
        customerId = getIntent().getIntExtra("customerId", 0);

        setBarTitle(getResources().getString(R.string.staff_skin_care_title));
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), v -> {
            // The arguments follow the bean constructor's order, not the screen's: eye essence,
            // face cream, face essence, lcId, mask, emulsion, sunscreen, water. Swapping two would
            // save text into the wrong product.
            BeanRequestSkinCare request = new BeanRequestSkinCare(customerId,
                    StringUtils.getInstance().getText(et_eye_essence),
                    StringUtils.getInstance().getText(et_face_cream),
                    StringUtils.getInstance().getText(et_face_essence),
                    lcId,
                    StringUtils.getInstance().getText(et_face_mask),
                    StringUtils.getInstance().getText(et_emulsion),
                    StringUtils.getInstance().getText(et_sunscreen),
                    StringUtils.getInstance().getText(et_water));
            // The screen stays open until the reply arrives; success closes it on code 200.
            apiCenter(getApiService().updateSkinCare(request), HTTP_UPDATE_SKIN_CARE);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().getSkinCareInfo(customerId), HTTP_GET_SKIN_CARE_INFO);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_GET_SKIN_CARE_INFO:
                BeanSkinCare skinCare = json(result, BeanSkinCare.class);
                // With a code other than 200 the screen shows msg and leaves the fields empty.
                if (skinCare.getCode() != 200) {
                    CentralToastUtil.error(skinCare.getMsg());
                    return;
                }
                BeanSkinCare.DataBean data = skinCare.getData();
                // No record yet: the fields stay empty and a save creates one.
                if (data == null) {
                    return;
                }
                // Stored before the fields are filled, so a later save updates this record instead
                // of creating a new one.
                lcId = data.getLcId();
                // getWriter fills et_water and getMilk fills et_emulsion; the other five getters
                // match their fields by name.
                et_water.setText(StringUtils.getInstance().isEmpty(data.getWriter()));
                et_emulsion.setText(StringUtils.getInstance().isEmpty(data.getMilk()));
                et_face_cream.setText(StringUtils.getInstance().isEmpty(data.getFaceCream()));
                et_face_essence.setText(StringUtils.getInstance().isEmpty(data.getFaceEssence()));
                et_eye_essence.setText(StringUtils.getInstance().isEmpty(data.getEyeEssence()));
                et_sunscreen.setText(StringUtils.getInstance().isEmpty(data.getSunscreen()));
                et_face_mask.setText(StringUtils.getInstance().isEmpty(data.getMask()));
                break;
            case HTTP_UPDATE_SKIN_CARE:
                BeanSuccess success = json(result, BeanSuccess.class);
                // On a rejected save the screen stays open with the entered values, so the user
                // can tap save again.
                if (success.getCode() != 200) {
                    CentralToastUtil.error(success.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.currency_update_success));
                finish();
                break;
        }
    }

    /**
     * Empty, so a network failure on either call shows nothing, and after a failed save the screen
     * stays open.
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable exception) {

    }
}
