/*
 * Collects a new customer's basic data from edit fields and picker dialogs, checks that the
 * required values are filled in, and posts them to the addBasicData API. Dialog callbacks write
 * gender, level, birthplace, birthday and the special-disease flag into fields as soon as each one
 * is picked, while the typed fields are read only when commit is tapped. The commit handler builds
 * a BeanRequestCreateUser and sends it, then success parses the reply and closes the screen on
 * code 200. initView initialises the city picker, and initData gives it its style and selection
 * listener.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.staff_system.staff_bean.BeanRequestCreateUser;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  创建用户
 */
public class ActivityStaffCreateUser extends BaseActivity {
    /**
     * Request code handed to apiCenter with the create call; success only parses replies tagged
     * with it.
     */
    private static final int HTTP_ADD_BASIC_DATA = 1;
    /**
     * Tags the birthday dialog started in onClick so onDialogResult can pick out its reply.
     */
    private static final int REQUEST_CODE_DIALOG_TIME = 1000;

    @Find(R.id.et_name)
    EditText et_name;
    @Find(R.id.et_tel)
    EditText et_tel;
    @Find(R.id.tv_gender)
    TextView tv_gender;
    @Find(R.id.tv_level)
    TextView tv_level;
    @Find(R.id.et_height)
    EditText et_height;
    @Find(R.id.et_weight)
    EditText et_weight;
    @Find(R.id.tv_birthplace)
    TextView tv_birthplace;
    @Find(R.id.tv_birthday)
    TextView tv_birthday;
    @Find(R.id.et_facial_features)
    EditText et_facial_features;
    @Find(R.id.tv_special)
    TextView tv_special;

    @Find(R.id.btn_commit)
    Button btn_commit;

    @Find(R.id.layout_gender)
    LinearLayout layout_gender;
    @Find(R.id.layout_level)
    LinearLayout layout_level;
    @Find(R.id.layout_birthplace)
    LinearLayout layout_birthplace;
    @Find(R.id.layout_birthday)
    LinearLayout layout_birthday;
    @Find(R.id.layout_special)
    LinearLayout layout_special;

    /**
     * Created with the activity and shared by initView (init), initData (style and listener) and
     * the birthplace row (show).
     */
    private CityPickerView mPicker = new CityPickerView();
    /**
     * Sent as it stands in the request: 2 unless the gender dialog sets 0 for man or 1 for woman.
     */
    private int sex = 2;
    private int historyOfSpecialDiseases = 0;//是否有过特殊病经历；0-没有(默认）；1-有
    private String name = "";
    private String phonenumber = "";
    /**
     * Stays empty until a level is chosen, so until then the commit check stops with the level
     * tip.
     */
    private String customerType = "";//VIP等级(1-普通大客户;2-VIP大客户；3-SVIP大客户）
    private String height = "";
    private String weight = "";
    private String birthplace = "";
    /**
     * Filled from the "date" extra of the birthday dialog; while it is empty, commit stops with
     * the birthday tip.
     */
    private String birthday = "";
    /**
     * Replaced by the text of et_facial_features before the request is built, so this initial
     * value never reaches the server.
     */
    private String facialFeatures = "正常";
    /**
     * Three labels for the level wheel; wheel positions 0, 1 and 2 become customerType 1, 2 and 3.
     */
    private List<String> userLvList = StringUtils.getInstance().StringTolist("普通大客户,VIP大客户,SVIP大客户");

    @Override
    protected int getLayout() {
        return R.layout.activity_staff_create_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.staff_mine_create_user));

        layout_gender.setOnClickListener(this);
        layout_level.setOnClickListener(this);
        layout_birthplace.setOnClickListener(this);
        layout_birthday.setOnClickListener(this);
        layout_special.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

        //城市选择器
        mPicker.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // The province wheel wraps around while the city and district wheels stop at their ends;
        // confirm and cancel text both use size 14.
        CityConfig cityConfig = new CityConfig.Builder().title(" ")
                .confirTextColor("#4BCEB9").cancelTextColor("#959595").confirmTextSize(14).cancelTextSize(14)//滚轮显示的item个数
                .visibleItemsCount(7)
                .provinceCyclic(true).cityCyclic(false).districtCyclic(false).build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator, e.g. province "A", city "B", district "C"
                // gives "ABC".
                birthplace = province.getName() + city.getName() + district.getName();
                tv_birthplace.setText(birthplace);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DIALOG_TIME) {
            // A cancelled dialog, or one that returns no intent, leaves birthday and its label
            // unchanged.
            if (resultCode == RESULT_OK&&data != null) {
                birthday = data.getStringExtra("date");
                tv_birthday.setText(birthday);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_gender://性别
                // The two-button photo dialog is reused with its labels swapped: the look button
                // means man (0) and the update button means woman (1).
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getResources().getString(R.string.currency_btn_text_man))
                        .replaceUpdatePhotoText(getResources().getString(R.string.currency_btn_text_woman))
                        .setOnLookHighPhotoListener(view -> {
                            sex = 0;
                            tv_gender.setText(R.string.currency_btn_text_man);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            sex = 1;
                            tv_gender.setText(R.string.currency_btn_text_woman);
                        }).show();
                break;
            case R.id.layout_level://VIP等级
                new CurrencyDialogWheelView(this, R.style.DialogTheme).setList(userLvList)
                       .setOnDetermineListener((view, item, position) -> {
                           // position is the zero-based wheel index, so index 2 gives "3".
                           customerType = String.valueOf(position + 1);
                           tv_level.setText(item);
                       }).show();
                break;
            case R.id.layout_birthplace://籍贯
                mPicker.showCityPicker();
                break;
            case R.id.layout_birthday://生日
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_TIME);
                break;
            case R.id.layout_special://有无特殊病
                // Same dialog with not-have and have labels; the flag sent is 0 for none and 1 for
                // had.
                new DialogSwitchPhotoMode(this, R.style.DialogTheme)
                        .replaceLookPhotoText(getResources().getString(R.string.currency_btn_text_un_have))
                        .replaceUpdatePhotoText(getResources().getString(R.string.currency_btn_text_have))
                        .setOnLookHighPhotoListener(view -> {
                            historyOfSpecialDiseases = 0;
                            tv_special.setText(R.string.currency_btn_text_un_have);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            historyOfSpecialDiseases = 1;
                            tv_special.setText(R.string.currency_btn_text_have);
                        }).show();
                break;
            case R.id.btn_commit:
                // Typed fields are read only at commit time; picker values were already stored by
                // their callbacks.
                name = StringUtils.getInstance().getText(et_name);
                phonenumber = StringUtils.getInstance().getText(et_tel);
                height = StringUtils.getInstance().getText(et_height);
                weight = StringUtils.getInstance().getText(et_weight);
                facialFeatures = StringUtils.getInstance().getText(et_facial_features);

                // The validation map is keyed by each field's value, with its tip as the value.
                // All empty fields share the one key "", so the tip kept is the last one put among
                // them: an empty name plus an empty birthplace shows the birthplace tip.
                // facialFeatures is not checked and may be sent empty.
                Map<String, String> map = new HashMap<>();
                map.put(name,getResources().getString(R.string.staff_name_tip));
                map.put(phonenumber,getResources().getString(R.string.staff_phone_tip));
                map.put(customerType,getResources().getString(R.string.staff_level_tip));
                map.put(height,getResources().getString(R.string.staff_height_tip));
                map.put(weight,getResources().getString(R.string.staff_height_tip));
                map.put(birthday,getResources().getString(R.string.staff_birthday_tip));
                map.put(birthplace,getResources().getString(R.string.staff_birthplace_tip));

                Set<String> keySet = map.keySet();
                // Stops at the first empty key and shows its tip without sending; filled values,
                // even equal ones, never stop the loop.
                for(String fieldValue : keySet){
                    if (TextUtils.isEmpty(fieldValue)) {
                        CentralToastUtil.error(map.get(fieldValue));
                        return;
                    }
                }

                // The request is sent only when isFastClick() returns true; otherwise the tap does
                // nothing.
                if (OtherUtils.preventRepeatClick.isFastClick()) {
                    BeanRequestCreateUser requestCreateUser = new BeanRequestCreateUser(name,
                            phonenumber,
                            sex,
                            customerType,
                            height,
                            weight,
                            birthday,
                            birthplace,
                            facialFeatures,
                            historyOfSpecialDiseases);
                    // The reply comes back through success under HTTP_ADD_BASIC_DATA.
                    apiCenter(getApiService().addBasicData(requestCreateUser), HTTP_ADD_BASIC_DATA);
                }
                break;
        }
    }
    @Override
    public void success(int requestCode, String response) {
        if (requestCode == HTTP_ADD_BASIC_DATA){
            BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);

            // Any code other than 200 shows the server message and keeps the form open for another
            // try; 200 shows the success toast and closes the screen.
            if (beanSuccess.getCode() != 200){
                CentralToastUtil.error(beanSuccess.getMsg());
            }else {
                CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                finish();
            }
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {

    }
}
