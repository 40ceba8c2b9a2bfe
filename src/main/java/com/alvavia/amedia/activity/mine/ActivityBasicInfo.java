/*
 * Edits the user's basic profile: height, birthplace, an illness yes/no flag and free-text
 * personal features. initData fills the form from SharedPreferenceUtil and sets up a
 * province-city-district wheel. The illness row opens a two-button dialog, and the bar's save
 * action reads the text boxes and posts a BeanRequestUserInfo. Only a reply with code 200 writes
 * the four values back to preferences and closes the screen, so the local cache changes only after
 * the server accepts the save. The fields height, birthplace, disease and features hold the
 * current form state that these steps share.
 */
package com.alvavia.amedia.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alvavia.amedia.bean.user.BeanRequestUserInfo;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

/**
 * @describe 基础资料
 */
public class ActivityBasicInfo extends BaseActivity {

    @Find(R.id.et_height)
    EditText et_height;//身高
    @Find(R.id.layout_disease)
    LinearLayout layout_disease;//是否患病
    @Find(R.id.tv_disease)
    TextView tv_disease;//是否患病
    @Find(R.id.layout_birthplace)
    LinearLayout layout_birthplace;//出生地
    @Find(R.id.tv_birthplace)
    TextView tv_birthplace;//出生地
    @Find(R.id.et_features)
    EditText et_features;//个人特征

    private final static int HTTP_APP_UPDATE_BASIC_DATA = 1;//更新基本资料

    private SharedPreferenceUtil sp;
    /**
     * Created at construction, but usable only after init(this) in initView and setConfig in
     * initData.
     */
    private CityPickerView mPicker=new CityPickerView();
    /**
     * Display text of the illness choice; it is also the value cached under the "disease" key.
     */
    private String disease="";
    private String birthplace="";
    private String height="";
    private String features="";
    /**
     * Disease flag sent to the server: 0 for 无, 1 for 有. initData sets it from the stored value,
     * then only the disease dialog changes it.
     */
    private int diseases=0;

    @Override
    public void onClick(View v) {
        // Only the two rows registered in initView send clicks here; any other id falls through
        // and nothing happens.
        switch (v.getId()){
            case R.id.layout_birthplace://切换地址
                mPicker.showCityPicker();
                break;
            case R.id.layout_disease://切换健康状态
                // The dialog's first button is relabelled "无" and its second "有". Each listener
                // sets the display text and the numeric flag together so the two stay in step.
                DialogSwitchPhotoMode dialogSwitchPhotoMode=new DialogSwitchPhotoMode(this,R.style.DialogTheme);
                dialogSwitchPhotoMode.replaceLookPhotoText("无")
                        .replaceUpdatePhotoText("有")
                        .setOnLookHighPhotoListener(view -> {
                            disease="无";
                            diseases=0;
                            tv_disease.setText(disease);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            disease="有";
                            diseases=1;
                            tv_disease.setText(disease);
                        }).show();
                break;
        }
    }

    /**
     * HTTP返回成功回调（可以根据code扩展不同情况）
     *
     * @param requestCode 切换标识码
     * @param response
     */
    @Override
    public void success(int requestCode, String response) {
        if(requestCode==HTTP_APP_UPDATE_BASIC_DATA){//更新基本信息
            BeanSuccess bean = new Gson().fromJson(response, BeanSuccess.class);
            // Any code other than 200 shows the server message and returns before the cache is
            // touched, so the form stays open with the user's edits.
            if(bean.getCode()!=200){
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            CentralToastUtil.info(getResources().getString(R.string.currency_update_success));

            // These are the values captured when save was clicked. initData reads the same keys,
            // so renaming a key here needs the matching change there.
            sp.putString("height",height);
            sp.putString("birthplace",birthplace);
            sp.putString("disease",disease);
            sp.putString("features",features);

            finish();

        }
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.mine_base_info));
        // sp is first assigned here and initData reads it, so initView has to run before initData.
        sp=new SharedPreferenceUtil(this);
        layout_disease.setOnClickListener(this);
        layout_birthplace.setOnClickListener(this);

        //初始化地址选择器
        mPicker.init(this);

        //保存操作
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), view -> {
            // The text boxes are read only when save is clicked. Birthplace and the disease flag
            // come from the picker and dialog callbacks instead.
            height=et_height.getText().toString().trim();
            features=et_features.getText().toString().trim();
            // The request carries the numeric flag diseases, not the display text disease.
            BeanRequestUserInfo beanRequest=new BeanRequestUserInfo(birthplace,features,height,diseases);
            apiCenter(getApiService().appUpdateBasicData(beanRequest), HTTP_APP_UPDATE_BASIC_DATA);
        });

    }

    @Override
    protected void initData() {
        super.initData();

        //选择地址（省市区三级）
        CityConfig cityConfig = new CityConfig.Builder()
                .title(" ")
                .confirTextColor("#4BCEB9")
                .cancelTextColor("#959595")
                .confirmTextSize(14)
                .cancelTextSize(14)
                .visibleItemsCount(7)
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator. For example, province "A省", city "B市" and
                // district "C区" give "A省B市C区", and that joined string is what gets sent and
                // cached.
                birthplace=province.getName()+city.getName()+district.getName();
                tv_birthplace.setText(birthplace);
            }

            @Override
            public void onCancel() {}
        });

        // "0" is both the fallback when nothing is cached and the marker for no height, which
        // shows as an empty box. A cached "170" shows as 170, while a missing key shows blank.
        height=sp.getString("height", "0");
        et_height.setText("0".equals(height)?"":height);
        birthplace=sp.getString("birthplace", "");
        // An empty birthplace shows a prompt in the view, but the field stays empty, so saving
        // without picking sends an empty birthplace.
        tv_birthplace.setText(TextUtils.isEmpty(birthplace)?getResources().getString(R.string.currency_please_switch):birthplace);
        disease=sp.getString("disease", disease);
        // A cached value counts as ill if it equals the localized "have" string or the digit "1".
        // Anything else, including the "" fallback, shows the "none" label and leaves diseases at
        // its initial 0.
        if(disease.equals(getResources().getString(R.string.currency_btn_text_have))||disease.equals("1")){
            tv_disease.setText(getResources().getString(R.string.currency_btn_text_have));
            diseases=1;
        }else{
            tv_disease.setText(getResources().getString(R.string.currency_btn_text_un_have));
        }
        features=sp.getString("features", "");
        et_features.setText(features);
    }

    /**
     * HTTP返回错误回调（可以根据异常信息id扩展不同情况）
     *
     * @param requestCode 切换标识码
     * @param e 异常信息
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {}

    /**
     * 布局文件
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_basic_info;
    }
}
