/*
 * Shows one customer's profile card to staff and lets them edit and save part of it. initData
 * fills the views from a BeanUserList.DataBean passed as the "bean" extra; when none is passed, it
 * fetches the data using the "userId" extra (request 1), and both paths set the same fields.
 * Dialogs and the city picker write gender, the disease flag and birthplace into fields, and the
 * toolbar save button reads the three edit boxes and sends everything with userId (request 2). The
 * level popup sends customerId with level 1 to 3 (request 3), successful saves and level changes
 * post TYPE_SMART_VIP_LIST to the event bus, and the other rows open sub-screens keyed by
 * customerId.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.activity.mine.ActivityEatingHabits;
import com.alvavia.amedia.activity.mine.ActivityEducationalBg;
import com.alvavia.amedia.activity.mine.ActivityFamily;
import com.alvavia.amedia.activity.mine.ActivityLifeStyle;
import com.alvavia.amedia.activity.mine.ActivitySpecialInterest;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestStaffInfo;
import com.alvavia.amedia.staff_system.staff_bean.BeanStaffInfo;
import com.alvavia.amedia.staff_system.staff_bean.BeanUserList;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

/**
 * 个人资料
 */
public class ActivityStaffInfo extends BaseActivity {

    /**
     * Event key that success posts with a null payload after a successful save (request 2) or
     * level change (request 3).
     */
    public static final String TYPE_SMART_VIP_LIST = "smart_vip_list";
    @Find(R.id.img)
    CircleImageView img;
    @Find(R.id.name)
    TextView name;
    @Find(R.id.tel)
    TextView tel;
    @Find(R.id.img_msg)
    ImageView img_msg;
    @Find(R.id.img_tel)
    ImageView img_tel;
    //身高 出生地 备注等
    @Find(R.id.medt_staff_info_height)
    EditText medt_staff_info_height;
    @Find(R.id.mtv_birthplace)
    TextView mtv_birthplace;
    @Find(R.id.medt_facial_features)
    EditText medt_facial_features;
    @Find(R.id.et_remark)
    EditText etRemark;//备注
    //VIP等级 特殊病 性别
    @Find(R.id.img_level)
    ImageView img_level;
    @Find(R.id.mtv_staff_special)
    TextView mtv_staff_special;
    @Find(R.id.mtv_gender)
    TextView mtv_gender;
    //VIP等级（布局功能）
    @Find(R.id.layout_level)
    LinearLayout layout_level;
    //身高 出生地 等（布局功能）
    @Find(R.id.mll_staff_height)
    LinearLayout mll_staff_height;
    @Find(R.id.mll_staff_birthplace)
    LinearLayout mll_staff_birthplace;
    @Find(R.id.mll_staff_special)
    LinearLayout mll_staff_special;
    @Find(R.id.mll_staff_gender)
    LinearLayout mll_staff_gender;
    //个人资料布局功能
    @Find(R.id.mll_educational_bg)
    LinearLayout mll_educational_bg;
    @Find(R.id.mll_family_situation)
    LinearLayout mll_family_situation;
    @Find(R.id.mll_eating_habits)
    LinearLayout mll_eating_habits;
    @Find(R.id.mll_life_style)
    LinearLayout mll_life_style;
    @Find(R.id.mll_interest)
    LinearLayout mll_interest;
    @Find(R.id.mll_skin_care)
    LinearLayout mll_skin_care;
    @Find(R.id.mll_car_info)
    LinearLayout mll_car_info;

    private CityPickerView mPicker = new CityPickerView();

    /**
     * These hold the loaded values until save, which overwrites height and features from the edit
     * boxes; birthplace changes only through the city picker.
     */
    private String height = "";//身高 出生地 备注等
    private String birthplace = "";//身高 出生地 备注等
    private String features = "";//身高 出生地 备注等
    /**
     * Taken from the bean or from request 1; it names the chat conversation and goes into the save
     * request. Stays 0 until one of them sets it.
     */
    private int userId;
    /**
     * Set alongside userId; it is passed as the "customerId" extra to the profile sub-screens and
     * used in every level update. Stays 0 until loaded.
     */
    private int customerId;
    private String disease = "";//特殊病说明 公用
    /**
     * Loading a profile sets this to the stored gender and the gender dialog to "0" or "1", so a
     * save without touching gender sends the stored one back.
     */
    private String sex = "";//性别
    private SharedPreferenceUtil sp;
    /**
     * Loaded remark text, replaced by the trimmed remark box on each save.
     */
    private String note;
    /**
     * Loaded from the profile and then changed only by the special-disease dialog; the label shows
     * have for 1 and not-have for any other value.
     */
    private int historyOfSpecialDiseases = 0;//是否有过特殊病经历；0-没有(默认）；1-有

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_info;
    }

    /**
     * Profile handed in by the caller; null means initData has to fetch it over the network.
     */
    private BeanUserList.DataBean bean = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.staff_business_card));

        sp = new SharedPreferenceUtil(this);
        //城市选择器
        mPicker.init(this);

        img_msg.setOnClickListener(this);
        img_tel.setOnClickListener(this);
        //VIP等级
        layout_level.setOnClickListener(this);
        //身高 出生地
        mll_staff_height.setOnClickListener(this);
        mll_staff_birthplace.setOnClickListener(this);
        mll_staff_special.setOnClickListener(this);
        //个人资料
        mll_educational_bg.setOnClickListener(this);
        mll_family_situation.setOnClickListener(this);
        mll_eating_habits.setOnClickListener(this);
        mll_life_style.setOnClickListener(this);
        mll_interest.setOnClickListener(this);
        mll_skin_care.setOnClickListener(this);
        mll_car_info.setOnClickListener(this);
        mll_staff_gender.setOnClickListener(this);

        // Reads the three edit fields at tap time. birthplace, sex and historyOfSpecialDiseases come
        // from the pickers or the loaded data. Sent with request code 2.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), v -> {
            // The trimmed box text replaces the loaded value, so an emptied box sends an empty
            // string.
            height = medt_staff_info_height.getText().toString().trim();
            features = medt_facial_features.getText().toString().trim();
            note = etRemark.getText().toString().trim();
            BeanRequestStaffInfo beanRequestStaffInfo = new BeanRequestStaffInfo(sex, birthplace, features, height, historyOfSpecialDiseases, note, userId);
            apiCenter(getApiService().appUpdateCustomerData(beanRequestStaffInfo),2);

        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The "bean" extra is read as a serialized BeanUserList.DataBean; without it, the "userId"
        // string extra drives request 1 instead.
        bean = (BeanUserList.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null){
            userId = bean.getUserId();
            customerId = bean.getCustomerId();
            GlideImgUtils.GlideImgHeadUtils(this,bean.getAvatar(),img);
            name.setText(bean.getNickName());
            tel.setText(bean.getPhonenumber());

            // Each loaded value goes into its field, so a save without edits sends it back, and
            // also into its view.
            height = bean.getHeight();
            medt_staff_info_height.setText(String.valueOf(bean.getHeight()));

            birthplace = bean.getBirthplace();
            mtv_birthplace.setText(String.valueOf(birthplace));

            note = bean.getNote();
            etRemark.setText(String.valueOf(note));

            features = bean.getFacialFeatures();
            medt_facial_features.setText(String.valueOf(features));

            historyOfSpecialDiseases = bean.getHistoryOfSpecialDiseases();
            // Only 1 shows the have label; 0 or any other number shows not-have.
            mtv_staff_special.setText(historyOfSpecialDiseases == 1?R.string.currency_btn_text_have:R.string.currency_btn_text_un_have);

            sex = bean.getSex();
            // Gender label: "0" shows man, "1" shows woman, anything else shows the not-set label;
            // the raw value is kept in sex either way.
            mtv_gender.setText(bean.getSex().equals("0")?R.string.currency_btn_text_man:bean.getSex().equals("1")?R.string.currency_btn_text_woman:R.string.currency_btn_text_sex_null);

        }else {

            //没有传入 bean 时按 userId 重新获取用户/客户信息
            apiCenter(getApiService().getCustomerDataByUserId(getIntent().getStringExtra("userId"))
                    ,1);

        }
        //城市
        citySelect();

    }

    /*
    * 跳转并传入 customerId
    * */
    public void jumpActToId(Class<? extends Activity> jump){
        // Same bundle the skin-care and car rows build inline: one int extra named "customerId".
        Bundle bundle = new Bundle();
        bundle.putInt("customerId", customerId);
        startActivity(new Intent(this, jump).putExtras(bundle));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_msg:
                Bundle chatBundle = new Bundle();
                // The chat screen gets the user id, as a string, as its conversation id.
                chatBundle.putString("conversationId", String.valueOf(userId));
                startActivity(new Intent(this, ActivityImChat.class).putExtras(chatBundle));
                break;
            case R.id.img_tel:
                // Dials whatever number the tel label shows, set from the bean or from request 1.
                OtherUtils.callPhone(this, tel.getText().toString());
                break;
            case R.id.layout_level:
                showPoping();
                break;
            //身高 出生地等
            case R.id.mll_staff_height:

                break;
            case R.id.mll_staff_birthplace:
                // The pick is written to birthplace by the listener set in
                // setOnCityItemClickListener.
                mPicker.showCityPicker();
                break;
            case R.id.mll_staff_special:
                // Reuses the two-button photo dialog with not-have on the first button (flag 0)
                // and have on the second (flag 1).
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getResources().getString(R.string.currency_btn_text_un_have))//无
                        .replaceUpdatePhotoText(getResources().getString(R.string.currency_btn_text_have))//有
                        .setOnLookHighPhotoListener(view -> {
                            // disease only holds the label text. historyOfSpecialDiseases holds the 0/1
                            // flag that is saved.
                            disease = getResources().getString(R.string.currency_btn_text_un_have);
                            historyOfSpecialDiseases = 0;
                            mtv_staff_special.setText(disease);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            disease = getResources().getString(R.string.currency_btn_text_have);
                            historyOfSpecialDiseases = 1;
                            mtv_staff_special.setText(disease);
                        }).show();
                break;
            case R.id.mll_educational_bg://教育背景

                jumpActToId(ActivityEducationalBg.class);
                break;
            case R.id.mll_family_situation://家庭情况
                jumpActToId(ActivityFamily.class);
                break;
            case R.id.mll_eating_habits://饮食习惯
                jumpActToId(ActivityEatingHabits.class);
                break;
            case R.id.mll_life_style://生活习惯
                jumpActToId(ActivityLifeStyle.class);
                break;
            case R.id.mll_interest://特殊爱好
                jumpActToId(ActivitySpecialInterest.class);
                break;
            case R.id.mll_skin_care://皮肤护理
                Bundle bundle = new Bundle();
                bundle.putInt("customerId", customerId);
                startActivity(
                        new Intent(this, ActivitySkinCare.class)
                        .putExtras(bundle)
                );
                break;
            case R.id.mll_car_info://车辆资料 customerId
                Bundle carBundle = new Bundle();
                carBundle.putInt("customerId", customerId);
                startActivity(
                        new Intent(this, ActivityCarInfo.class)
                        .putExtras(carBundle)
                );
                break;
                //性别
            case R.id.mll_staff_gender:
                // Gender dialog: the first button stores man as "0" and the second stores woman as
                // "1", matching the codes read on load.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getResources().getString(R.string.currency_btn_text_man))
                        .replaceUpdatePhotoText(getResources().getString(R.string.currency_btn_text_woman))
                        .setOnLookHighPhotoListener(view -> {
                            sex = "0";
                            mtv_gender.setText(R.string.currency_btn_text_man);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            sex = "1";
                            mtv_gender.setText(R.string.currency_btn_text_woman);
                        }).show();
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        switch (requestCode){
            //获取用户/客户信息
            case 1:
                // Reply to the profile fetch; a non-200 code only shows the server message and
                // leaves the views unfilled.
                BeanStaffInfo beanStaffInfo = json(response, BeanStaffInfo.class);
                if (beanStaffInfo.getCode() != 200){
                    CentralToastUtil.error(beanStaffInfo.getMsg());
                }else {
                    BeanStaffInfo.DataBean dataBean = beanStaffInfo.getData();
                    // A 200 reply without data stops here, leaving userId and customerId at 0.
                    if (dataBean == null) return;
                    // From here the fields and views are filled just as the bean path in initData
                    // fills them.
                    userId = dataBean.getUserId();
                    customerId = dataBean.getCustomerId();
                    GlideImgUtils.GlideImgHeadUtils(this,dataBean.getAvatar(),img);
                    name.setText(dataBean.getNickName());
                    tel.setText(dataBean.getPhonenumber());

                    height = dataBean.getHeight();
                    medt_staff_info_height.setText(String.valueOf(dataBean.getHeight()));

                    birthplace = dataBean.getBirthplace();
                    mtv_birthplace.setText(String.valueOf(birthplace));

                    note = dataBean.getNote();
                    etRemark.setText(String.valueOf(note));

                    features = dataBean.getFacialFeatures();
                    medt_facial_features.setText(String.valueOf(features));

                    historyOfSpecialDiseases = dataBean.getHistoryOfSpecialDiseases();
                    mtv_staff_special.setText(historyOfSpecialDiseases == 1?R.string.currency_btn_text_have:R.string.currency_btn_text_un_have);

                    sex = dataBean.getSex();
                    mtv_gender.setText(dataBean.getSex().equals("0")?R.string.currency_btn_text_man:dataBean.getSex().equals("1")?R.string.currency_btn_text_woman:R.string.currency_btn_text_sex_null);

                }

                break;
                //保存
            case 2:
                // Save reply: 200 shows the update toast and posts the refresh event, and the
                // screen stays open.
                BeanSuccess saveResult = json(response, BeanSuccess.class);
                if (saveResult.getCode() != 200){
                    CentralToastUtil.error(saveResult.getMsg());
                }else {
                    CentralToastUtil.info(getResources().getString(R.string.currency_update_success));
                    sendDataToBus(TYPE_SMART_VIP_LIST,null);
                }
                break;
                //更新会员等级
            case 3:
                // Level reply: success posts the refresh event without a toast. The icon was set
                // when the level was tapped and is not changed here.
                BeanSuccess levelResult = json(response, BeanSuccess.class);
                if (levelResult.getCode() != 200){
                    CentralToastUtil.error(levelResult.getMsg());
                }else {
                    sendDataToBus(TYPE_SMART_VIP_LIST,null);
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        // Shows the same update-failure toast for every request code, the initial fetch included.
        CentralToastUtil.info(getResources().getString(R.string.currency_update_failure));
    }

    private void citySelect() {
        // Seven visible rows; only the province wheel wraps around.
        CityConfig cityConfig = new CityConfig.Builder().title(" ")
                .confirTextColor("#4BCEB9").cancelTextColor("#959595").confirmTextSize(14).cancelTextSize(14)//滚轮显示的item个数
                .visibleItemsCount(7)
                .provinceCyclic(true).cityCyclic(false).districtCyclic(false).build();
        mPicker.setConfig(cityConfig);
        setOnCityItemClickListener();
    }

    /**
     * 地址选择
     */
    private void setOnCityItemClickListener() {
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC"; only the
                // field and label change until the next save.
                birthplace = province.getName() + city.getName() + district.getName();
                mtv_birthplace.setText(birthplace);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 用户等级切换
     */
    private void showPoping(){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_switch_level, null);
        // Full width, height of its own content; the true argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.img_ordinary).setOnClickListener(v -> {
            // Each icon sets the level image at once, sends updateCustomerTypeById with 1, 2 or 3
            // for ordinary, VIP and SVIP under request code 3, then closes the popup.
            img_level.setImageResource(R.mipmap.ic_level_ordinary);
            apiCenter(getApiService().updateCustomerTypeById(customerId,1),3);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.img_vip).setOnClickListener(v -> {
            img_level.setImageResource(R.mipmap.ic_level_vip);
            apiCenter(getApiService().updateCustomerTypeById(customerId,2),3);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.img_svip).setOnClickListener(v -> {
            img_level.setImageResource(R.mipmap.ic_level_svip);
            apiCenter(getApiService().updateCustomerTypeById(customerId,3),3);
            popupWindow.dismiss();
        });

        // Opens directly below the level row with no offset.
        popupWindow.showAsDropDown(layout_level, 0, 0);
    }

}
