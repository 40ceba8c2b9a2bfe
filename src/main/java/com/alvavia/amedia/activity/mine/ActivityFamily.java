/*
 * Loads one customer's family record and lets staff edit and save it. The id comes from the
 * "customerId" intent extra and is used both for the load in initData and for the save. success
 * fills the form and rebuilds the child and relative lists in place. Wheel dialogs set marital
 * status and spouse education, and a dialog result sets the anniversary. The save button builds a
 * BeanRequestFamily from the current fields and lists, and a code-200 reply closes the screen.
 */
package com.alvavia.amedia.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.mine.AdapterFamilyBrother;
import com.alvavia.amedia.adapter.mine.AdapterFamilyChildren;
import com.alvavia.amedia.bean.mine.family.BeanFamily;
import com.alvavia.amedia.bean.mine.family.BeanRequestFamily;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.ChoseDayDialog;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 家庭情况
 */

public class ActivityFamily extends BaseActivity {

    @Find(R.id.layout_marital_status)
    LinearLayout layout_marital_status;
    @Find(R.id.tv_marital_status)
    TextView tv_marital_status;
    @Find(R.id.layout_status)
    LinearLayout layout_status;
    @Find(R.id.et_spouse_name)
    EditText et_spouse_name;
    @Find(R.id.layout_spouse_education)
    LinearLayout layout_spouse_education;
    @Find(R.id.tv_spouse_education)
    TextView tv_spouse_education;
    @Find(R.id.et_spouse_interest)
    EditText et_spouse_interest;
    @Find(R.id.layout_spouse_anniversary)
    LinearLayout layout_spouse_anniversary;
    @Find(R.id.tv_spouse_anniversary)
    TextView tv_spouse_anniversary;
    @Find(R.id.layout_add_children)
    LinearLayout layout_add_children;
    @Find(R.id.recycler_children)
    RecyclerView recycler_children;
    @Find(R.id.layout_add_brother)
    LinearLayout layout_add_brother;
    @Find(R.id.recycler_brother)
    RecyclerView recycler_brother;
    @Find(R.id.et_father_name)
    EditText et_father_name;
    @Find(R.id.et_father_age)
    EditText et_father_age;
    @Find(R.id.et_father_interes)
    EditText et_father_interes;
    @Find(R.id.et_mother_name)
    EditText et_mother_name;
    @Find(R.id.et_mother_age)
    EditText et_mother_age;
    @Find(R.id.et_mother_interes)
    EditText et_mother_interes;


    private AdapterFamilyChildren adapterFamilyChildren;
    private AdapterFamilyBrother adapterFamilyBrother;

    /**
     * Codes are stored as list index plus one, so this order fixes their meaning; for example 本科
     * sits at index 4 and is stored as 5.
     */
    private List<String> educationList = StringUtils.getInstance().StringTolist("小学,初中,高中/中专,大专,本科,硕士,博士");
    /**
     * As with education, the index plus one is the stored code: 未婚 is 1, 已婚 is 2, 离异 is 3.
     */
    private List<String> statusList = StringUtils.getInstance().StringTolist("未婚,已婚,离异");
    private int maritalStatus;//婚姻状态    0---未填写 1---未婚 2---已婚 3---离异
    private String spouseName;//配偶姓名
    private int spouseCulturalLevel;//配偶文化水平   0---未填写 以"educationList"列表顺序存储，1为小学，以此类推
    private String spouseHobby;//配偶兴趣
    private String anniversary;//结婚纪念日
    private String fname;//父亲姓名
    private String fage;//父亲年龄
    private String fhobby;//父亲兴趣
    private String mname;//母亲姓名
    private String mage;//母亲年龄
    private String mhobby;//母亲兴趣

    /**
     * Stays null unless the load returns a family record; whatever it holds is sent back unchanged
     * in the save request.
     */
    private String fsId;//关联操作ID,用于编辑时补添关联条目，创建请忽略
    /**
     * Rebuilt from the current fields on every save, so no earlier value carries over.
     */
    private BeanRequestFamily.VipCustomerFamilySituationsBean vipFamily = null;
    /**
     * These list objects are passed to the adapters and sent in the save request, and load clears
     * and refills them in place rather than reassigning them, so every holder of the reference
     * sees the same rows.
     */
    private List<BeanRequestFamily.ChildrenBean> childrenlist = new ArrayList<>();
    private List<BeanRequestFamily.RelativesBean> brotherlist = new ArrayList<>();

    /**
     * Defaults to 0 when the intent carries no "customerId" extra; the same value is used for both
     * load and save.
     */
    private int customerId = 0;

    private static final int REQUEST_CODE_DIALOG_ANNIVERSARY_TIME = 1000;

    /**
     * This and API_SITUATION_GET_MYINFO tell the two replies apart in success, so the two values
     * must stay different.
     */
    private static final int HTTP_SITUATION_EDIT_MY_FAMILY = 1;
    @Override
    protected int getLayout() {
        return R.layout.activity_family;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        customerId = getIntent().getIntExtra("customerId", 0);

        // Each listener routes to onClick, which dispatches on the view id.
        layout_add_children.setOnClickListener(this);
        layout_add_brother.setOnClickListener(this);
        layout_marital_status.setOnClickListener(this);
        layout_spouse_education.setOnClickListener(this);
        layout_spouse_anniversary.setOnClickListener(this);

        setBarTitle(getResources().getString(R.string.mine_family_situation));

        adapterFamilyChildren = new AdapterFamilyChildren(this, childrenlist);
        recycler_children.setAdapter(adapterFamilyChildren);
        adapterFamilyBrother = new AdapterFamilyBrother(this, brotherlist);
        recycler_brother.setAdapter(adapterFamilyBrother);

        // Edit-text values are read only when save is pressed, not as the user types. Spouse name,
        // hobby and anniversary are sent only when maritalStatus is 2 and are blanked otherwise,
        // so status 3 sends "" for all three. spouseCulturalLevel is sent whatever the status.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), view -> {
            spouseName = StringUtils.getInstance().getText(et_spouse_name);
            spouseHobby = StringUtils.getInstance().getText(et_spouse_interest);
            fname = StringUtils.getInstance().getText(et_father_name);
            fage = StringUtils.getInstance().getText(et_father_age);
            fhobby = StringUtils.getInstance().getText(et_father_interes);
            mname = StringUtils.getInstance().getText(et_mother_name);
            mage = StringUtils.getInstance().getText(et_mother_age);
            mhobby = StringUtils.getInstance().getText(et_mother_interes);

            vipFamily = new BeanRequestFamily.VipCustomerFamilySituationsBean(customerId,
                        fsId, maritalStatus,maritalStatus == 2 ? spouseName : "",spouseCulturalLevel,
                    maritalStatus == 2 ? spouseHobby : "",maritalStatus == 2 ? anniversary : "",
                    fname,fage,fhobby,mname,mage,mhobby);
            BeanRequestFamily beanRequestFamily = new BeanRequestFamily(childrenlist,brotherlist,vipFamily);
            // The reply comes back through success under HTTP_SITUATION_EDIT_MY_FAMILY.
            apiCenter(getApiService().situationEditMyInfoStaff(beanRequestFamily),HTTP_SITUATION_EDIT_MY_FAMILY);
        });
    }

    private static final int API_SITUATION_GET_MYINFO = 2;//家庭情况-查看
    @Override
    protected void initData() {
        super.initData();
        // The reply comes back through success under API_SITUATION_GET_MYINFO.
        apiCenter(getApiService().situationGetMyinfoStaff(customerId),API_SITUATION_GET_MYINFO);
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // Only the anniversary dialog is handled here; any other code, a non-OK result or null
        // data leaves the current date as it was.
        if (requestCode == REQUEST_CODE_DIALOG_ANNIVERSARY_TIME && resultCode == RESULT_OK && data != null) {
            anniversary = data.getStringExtra("date");
            tv_spouse_anniversary.setText(anniversary);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_spouse_education:
                CurrencyDialogWheelView currencyDialogWheelView = new CurrencyDialogWheelView(this, R.style.DialogTheme);
                currencyDialogWheelView.setList(educationList);
                currencyDialogWheelView.setOnDetermineListener((view, content, position) -> {
                    // The wheel position is zero-based, and the +1 keeps 0 free to mean not filled.
                    // For example, picking 小学 (position 0) stores 1.
                    spouseCulturalLevel = position + 1;
                    tv_spouse_education.setText(content);
                });
                currencyDialogWheelView.show();
                break;
            case R.id.layout_marital_status:
                CurrencyDialogWheelView maritalStatusWheelView = new CurrencyDialogWheelView(this, R.style.DialogTheme);
                maritalStatusWheelView.setList(statusList);
                maritalStatusWheelView.setOnDetermineListener((view, content, position) -> {
                    // The spouse section is shown only for position 1 (已婚), matching the
                    // maritalStatus == 2 checks on load and save.
                    layout_status.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    maritalStatus = position + 1; //婚姻状态    0---未填写 1---未婚 2---已婚 3---离异
                    tv_marital_status.setText(content);
                });
                maritalStatusWheelView.show();
                break;
            case R.id.layout_spouse_anniversary:
                // The chosen date comes back through onDialogResult as the "date" extra.
                startDialogForResult(new Intent(this, ChoseDayDialog.class), REQUEST_CODE_DIALOG_ANNIVERSARY_TIME);
                break;
            case R.id.layout_add_children:
                // A new row carries empty strings, including the id, and is appended to the shared
                // list; notifyDataSetChanged redraws every row.
                childrenlist.add(new BeanRequestFamily.ChildrenBean("","","",""));
                adapterFamilyChildren.notifyDataSetChanged();
                break;
            case R.id.layout_add_brother:
                brotherlist.add(new BeanRequestFamily.RelativesBean("","","",""));
                adapterFamilyBrother.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode){
            case API_SITUATION_GET_MYINFO:
                BeanFamily beanFamily = new Gson().fromJson(data, BeanFamily.class);
                if (beanFamily.getCode() == 200) {
                    // Only the first record is read. When there is none, the form fields keep
                    // their current values, but the child and relative lists below are still
                    // rebuilt.
                    if (beanFamily.getData().getVipCustomerFamilySituations() != null && beanFamily.getData().getVipCustomerFamilySituations().size() != 0) {
                        List<BeanFamily.DataBean.VipCustomerFamilySituationsBean> vipCustomerFamilySituations = beanFamily.getData().getVipCustomerFamilySituations();
                        BeanFamily.DataBean.VipCustomerFamilySituationsBean vipCustomerFamilySituationsBean = vipCustomerFamilySituations.get(0);
                        // Same rule as the status picker: the spouse section shows only for code
                        // 2.
                        layout_status.setVisibility(vipCustomerFamilySituationsBean.getMaritalStatus() == 2 ? View.VISIBLE : View.GONE);
                        fsId = vipCustomerFamilySituationsBean.getFsId();
                        maritalStatus = vipCustomerFamilySituationsBean.getMaritalStatus();//婚姻状态    0---未填写 1---未婚 2---已婚 3---离异
                        // Code 0 shows the prompt string, and any other code reads statusList at
                        // code minus one, so the code must be 0 to 3; for example, 3 shows 离异.
                        tv_marital_status.setText(vipCustomerFamilySituationsBean.getMaritalStatus() == 0 ? getResources().getString(R.string.currency_please_switch) :
                                statusList.get(maritalStatus - 1));
                        spouseName = vipCustomerFamilySituationsBean.getSpouseName();//配偶姓名
                        et_spouse_name.setText(spouseName);
                        spouseCulturalLevel = vipCustomerFamilySituationsBean.getSpouseCulturalLevel();//配偶文化水平   0---未填写 以"educationList"列表顺序存储，1为小学，以此类推
                        // Same mapping over educationList: 0 shows the prompt, and 1 to 7 pick an
                        // entry, so 1 shows 小学.
                        tv_spouse_education.setText(vipCustomerFamilySituationsBean.getSpouseCulturalLevel() == 0 ? getResources().getString(R.string.currency_please_switch) :
                                educationList.get(vipCustomerFamilySituationsBean.getSpouseCulturalLevel() - 1));
                        spouseHobby = vipCustomerFamilySituationsBean.getSpouseHobby();//配偶兴趣
                        et_spouse_interest.setText(spouseHobby);
                        anniversary = vipCustomerFamilySituationsBean.getAnniversary();//结婚纪念日
                        // An empty or null anniversary shows the prompt text, but the field keeps
                        // the empty value, so save sends it as it is.
                        tv_spouse_anniversary.setText(TextUtils.isEmpty(anniversary) ?
                                getResources().getString(R.string.currency_please_switch) : anniversary);
                        fname = vipCustomerFamilySituationsBean.getFname();//父亲姓名
                        et_father_name.setText(fname);
                        fage = vipCustomerFamilySituationsBean.getFage();//父亲年龄
                        et_father_age.setText(fage);
                        fhobby = vipCustomerFamilySituationsBean.getFhobby();//父亲兴趣
                        et_father_interes.setText(fhobby);
                        mname = vipCustomerFamilySituationsBean.getMname();//母亲姓名
                        et_mother_name.setText(mname);
                        mage = vipCustomerFamilySituationsBean.getMage();//母亲年龄
                        et_mother_age.setText(mage);
                        mhobby = vipCustomerFamilySituationsBean.getMhobby();//母亲兴趣
                        et_mother_interes.setText(mhobby);
                    }
                    // The list is cleared and refilled from the reply. If the reply has no
                    // children, one blank row is added, so the form always shows at least one
                    // entry.
                    childrenlist.clear();
                    for (BeanFamily.DataBean.ChildrenBean children : beanFamily.getData().getChildren()) {
                        childrenlist.add(new BeanRequestFamily.ChildrenBean(children.getCid(),children.getCname(),
                                children.getCage(),children.getChobby()));
                    }
                    if(childrenlist.size() == 0) childrenlist.add(new BeanRequestFamily.ChildrenBean("","","",""));
                    adapterFamilyChildren.notifyDataSetChanged();

                    // Same rebuild for relatives; the fourth field is the relationship, and one
                    // blank row is kept when the reply has none.
                    brotherlist.clear();
                    for (BeanFamily.DataBean.RelativesBean relatives : beanFamily.getData().getRelatives()) {
                        brotherlist.add(new BeanRequestFamily.RelativesBean(relatives.getRid(),relatives.getRname(),relatives.getRage(),
                                relatives.getRelationship()));
                    }
                    if(brotherlist.size() == 0) brotherlist.add(new BeanRequestFamily.RelativesBean("","","",""));
                    adapterFamilyBrother.notifyDataSetChanged();

                } else {
                    // A non-200 code shows the server's message and leaves the form untouched.
                    CentralToastUtil.error(beanFamily.getMsg());
                }
                break;
            case HTTP_SITUATION_EDIT_MY_FAMILY:
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.currency_update_success));
                    // The screen closes only after the server accepts the save; on an error code
                    // the user stays and can retry.
                    finish();
                } else {
                    CentralToastUtil.error(beanSuccess.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {

    }

}
