/*
 * Loads a customer's special-interest profile, lets the user edit it and saves it back. initData
 * requests the stored record, and success fills the three text fields and the faith label and
 * remembers faith and siId. The save button in the bar reads the text fields again and posts them
 * together with those two remembered values. Faith is kept as a numeric string that is 1 greater
 * than its index in faithList, both when loaded and when picked from the wheel dialog. Saving is
 * sent only after a load has answered with code 200, and a successful save closes the screen.
 */
package com.alvavia.amedia.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.mine.interest.BeanInterest;
import com.alvavia.amedia.bean.mine.interest.BeanRequestInterest;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

import java.util.List;

public class ActivitySpecialInterest extends BaseActivity {
    /**
     * Request codes passed to apiCenter and handed back to success, which switches on them to tell
     * the load answer from the save answer.
     */
    private final static int HTTP_INTEREST_GET_MYINFO = 0x01;
    private final static int HTTP_EDIT_MY_INFO = 0x02;
    @Find(R.id.layout_religion_faith)
    ConstraintLayout layout_religion_faith;
    @Find(R.id.et_private_club)
    EditText et_private_club;
    @Find(R.id.tv_religion_faith)
    TextView tv_religion_faith;
    @Find(R.id.et_topic_boredom)
    EditText et_topic_boredom;
    @Find(R.id.et_topic_like)
    EditText et_topic_like;

    /**
     * Read from the intent's "customerId" extra, or 0 when the extra is absent; the same value is
     * used for both the load and the save.
     */
    private int customerId = 0;
    private String club = "";//私人会所
    private String faith = "";//宗教信仰
    private String boredom = "";//无聊话题
    private String like = "";//感兴趣的话题
    /**
     * Record id taken from the loaded entry and sent back with the save; stays empty when the load
     * returned no entry.
     */
    private String siId = "";
    /**
     * Set once the load has answered 200. Until then save sends nothing, so a form whose load
     * failed is not saved blank over the stored interests.
     */
    private boolean loaded = false;
    /**
     * The six wheel entries; an entry's index plus 1 is the faith code that is stored and sent.
     */
    private List<String> faithList = StringUtils.getInstance().StringTolist("佛教,道教,伊斯兰教,天主教,基督教,其他");

    @Override
    protected int getLayout() {
        return R.layout.activity_special_interest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        customerId = getIntent().getIntExtra("customerId", 0);

        layout_religion_faith.setOnClickListener(this);

        setBarTitle(getResources().getString(R.string.mine_interest));
        // Only the three edit texts are read here; faith comes from the last load or dialog pick,
        // so a save with no pick resends the loaded code.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), v -> {
            if (!loaded) return;
            club = StringUtils.getInstance().getText(et_private_club);
            boredom = StringUtils.getInstance().getText(et_topic_boredom);
            like = StringUtils.getInstance().getText(et_topic_like);
            BeanRequestInterest request = new BeanRequestInterest(customerId, boredom, club, faith, siId, like);
            apiCenter(getApiService().interestEditMyInfoStaff(request), HTTP_EDIT_MY_INFO);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().interestGetMyinfoStaff(customerId), HTTP_INTEREST_GET_MYINFO);
    }

    @Override
    public void success(int requestCode, String result) {
        BeanSuccess bean;
        switch (requestCode) {
            case HTTP_INTEREST_GET_MYINFO:

                BeanInterest beanSpecial = new Gson().fromJson(result, BeanInterest.class);
                if (beanSpecial.getCode() != 200) {
                    CentralToastUtil.error(beanSpecial.getMsg());
                    return;
                }
                // Set before the empty-list check, so a customer with no stored entry can still
                // save a new one, sent with an empty siId and faith still "".
                loaded = true;

                List<BeanInterest.DataBean> list = beanSpecial.getData();
                if (list == null || list.isEmpty()) {
                    return;
                }
                BeanInterest.DataBean interest = list.get(0);

                if (interest == null) {
                    return;
                }
                // A stored code of 0 becomes "0" and shows the please-choose text; a code of 3
                // becomes "3" and shows faithList.get(2), the third entry.
                faith = String.valueOf(interest.getReligiousBelief());
                siId = interest.getSiId();
                et_private_club.setText(TextUtils.isEmpty(interest.getPrivateClub()) ? "" : interest.getPrivateClub());
                tv_religion_faith.setText(interest.getReligiousBelief() == 0 ? getResources().getString(R.string.currency_please_switch) : faithList.get(interest.getReligiousBelief()-1));
                et_topic_boredom.setText(TextUtils.isEmpty(interest.getDisgustTopic()) ? "" : interest.getDisgustTopic());
                et_topic_like.setText(TextUtils.isEmpty(interest.getTopicsOfInterest()) ? "" : interest.getTopicsOfInterest());
                break;

            case HTTP_EDIT_MY_INFO:
                bean = new Gson().fromJson(result, BeanSuccess.class);
                if (bean.getCode() != 200) {
                    CentralToastUtil.error(bean.getMsg());
                    return;
                }
                CentralToastUtil.info(getResources().getString(R.string.currency_update_success));
                // The screen closes only after the server confirms with 200; on any other code the
                // server's message is shown and the form stays open for another try.
                finish();
                break;

        }
    }

    /**
     * A network failure shows nothing here; after a failed load, loaded stays false and the save
     * button does nothing.
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_religion_faith:
                new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(faithList).setOnDetermineListener((v, text, position) -> {
                    // position is 0-based, so picking the first entry stores "1".
                    faith = String.valueOf(position+1);
                    tv_religion_faith.setText(text);
                }).show();
                break;
        }
    }
}
