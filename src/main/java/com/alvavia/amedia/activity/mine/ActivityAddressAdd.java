/*
 * Form screen for adding or editing a managed address. initView wires the click listeners and
 * initialises the province/city/district picker. When a serialized "bean" extra is present, it
 * also copies the extra's values into the fields and views and sets the edit title, and initData
 * then configures the picker and its selection callback. Each wheel picker and each label button
 * writes straight into the String and int fields that onClick reads at commit. At commit the
 * street and area inputs are also read, the required values checked and one managementAdd request
 * sent; success() checks the returned code, posts "smartAddress" on the data bus so
 * ActivityAddressAdmin reloads its list, and finishes.
 */
package com.alvavia.amedia.activity.mine;

import android.os.Bundle;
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
import com.alvavia.amedia.bean.mine.address.BeanAddressList;
import com.alvavia.amedia.bean.mine.address.BeanRequestAddAddress;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

/**
 * content: 管理地址添加
 */

public class ActivityAddressAdd extends BaseActivity {

    /**
     * Request code matched in success() for the save call.
     */
    private static final int HTTP_MANAGEMENT_ADD = 0x1;

    @Find(R.id.layout_address)
    LinearLayout layout_address;
    @Find(R.id.layout_decoration)
    LinearLayout layout_decoration;
    @Find(R.id.layout_material)
    LinearLayout layout_material;
    @Find(R.id.layout_furniture_type)
    LinearLayout layout_furniture_type;
    @Find(R.id.layout_floor_type)
    LinearLayout layout_floor_type;
    @Find(R.id.layout_label_home)
    ConnerLayout layout_label_home;
    @Find(R.id.layout_label_company)
    ConnerLayout layout_label_company;
    @Find(R.id.layout_label_school)
    ConnerLayout layout_label_school;
    @Find(R.id.btn_commit)
    Button btn_commit;

    @Find(R.id.tv_address)
    TextView tv_address;
    @Find(R.id.tv_decoration)
    TextView tv_decoration;
    @Find(R.id.tv_material)
    TextView tv_material;
    @Find(R.id.tv_furniture_type)
    TextView tv_furniture_type;
    @Find(R.id.tv_floor_type)
    TextView tv_floor_type;

    @Find(R.id.tv_label_home)
    TextView tv_label_home;
    @Find(R.id.tv_label_company)
    TextView tv_label_company;
    @Find(R.id.tv_label_school)
    TextView tv_label_school;

    @Find(R.id.et_street)
    EditText et_street;
    @Find(R.id.et_area)
    EditText et_area;

    /**
     * Set up in two steps, init(this) in initView and then config plus selection listener in
     * initData; showCityPicker is only called from the layout_address click.
     */
    private CityPickerView mPicker = new CityPickerView();
    /**
     * Option lists for the four wheel pickers. The chosen item text itself is stored and sent, not
     * its position, so the order of entries does not change saved data.
     */
    private List<String> decorationArr = StringUtils.getInstance().StringTolist("\u6b27\u5f0f\u98ce\u683c,\u7b80\u6b27\u98ce\u683c,\u5317\u6b27\u98ce\u683c,\u4e2d\u5f0f\u98ce\u683c,\u65b0\u4e2d\u5f0f\u98ce\u683c,\u73b0\u4ee3\u98ce\u683c,\u7f8e\u5f0f\u98ce\u683c,\u5730\u4e2d\u6d77\u98ce\u683c,\u7530\u56ed\u98ce\u683c,\u65e5\u5f0f\u98ce\u683c,\u4e1c\u5357\u4e9a\u98ce\u683c,\u65b0\u53e4\u5178\u98ce\u683c");
    private List<String> materialArr = StringUtils.getInstance().StringTolist("\u6ce5\u7c7b,\u6d82\u6599\u7c7b,\u58c1\u7eb8,\u5899\u5e03,\u4eba\u9020\u88c5\u9970\u677f,\u77f3\u6750\u7c7b,\u9676\u74f7\u7c7b,\u73bb\u7483\u7c7b,\u91d1\u5c5e\u7c7b");
    private List<String> furnitureArr = StringUtils.getInstance().StringTolist("\u5b9e\u6728\u5bb6\u5177,\u677f\u5f0f\u5bb6\u5177,\u8f6f\u4f53\u5bb6\u5177,\u91d1\u5c5e\u5bb6\u5177");
    private List<String> floorArr = StringUtils.getInstance().StringTolist("\u5b9e\u6728\u5730\u677f,\u590d\u5408\u5730\u677f,\u5b9e\u6728\u590d\u5408\u5730\u677f,\u7af9\u5730\u677f,\u8f6f\u6728\u5730\u677f,\u751f\u6001\u5730\u677f,\u74f7\u7816\u5730\u677f");

    /**
     * amId is empty for a new address and the existing id in edit mode; it goes into the same
     * managementAdd request either way, so that one call serves both add and edit.
     */
    private String amId = "";
    private String address = "";
    private String street = "";
    private String decoration = "";
    private String material = "";
    private String furniture = "";
    private String floor = "";
    /**
     * Label type 1, 2 or 3, matching the home, company and school label views in selectLabelType;
     * it starts at 1 so the request always carries a type even if no label is tapped.
     */
    private int addressType = 1;

    private BeanAddressList.DataBean.RowsBean bean = null;

    @Override
    protected int getLayout() {
        return R.layout.activity_address_add;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                street = StringUtils.getInstance().getText(et_street);
                // area is read only here and not kept in a field; in edit mode its initial text
                // comes from bean.getArea().
                String area = StringUtils.getInstance().getText(et_area);
                // Every value here is required; addressType is not checked because it always holds
                // a value.
                if (StringUtils.getInstance().isEmpty(address, street, decoration, material, furniture, floor, area)) {
                    CentralToastUtil.error(getResources().getString(R.string.error_unfilled_items));
                    return;
                }
                BeanRequestAddAddress requestAddAddress = new BeanRequestAddAddress(amId, address, addressType, area, floor, material, street, decoration, furniture);
                apiCenter(getApiService().managementAdd(requestAddAddress), HTTP_MANAGEMENT_ADD);
                break;
            case R.id.layout_address:
                mPicker.showCityPicker();
                break;
            case R.id.layout_decoration:
                new CurrencyDialogWheelView(this, R.style.DialogTheme)
                        .setList(decorationArr)
                        .setOnDetermineListener((view, item, position) -> {
                            // Each wheel callback stores the item text and shows the same text in
                            // its view; the position is not used.
                            decoration = item;
                            tv_decoration.setText(item);
                        })
                        .show();
                break;
            case R.id.layout_material:
                new CurrencyDialogWheelView(this, R.style.DialogTheme)
                        .setList(materialArr)
                        .setOnDetermineListener((view, item, position) -> {
                            material = item;
                            tv_material.setText(item);
                        })
                        .show();
                break;
            case R.id.layout_furniture_type:
                new CurrencyDialogWheelView(this, R.style.DialogTheme)
                        .setList(furnitureArr)
                        .setOnDetermineListener((view, item, position) -> {
                            furniture = item;
                            tv_furniture_type.setText(item);
                        })
                        .show();
                break;
            case R.id.layout_floor_type:
                new CurrencyDialogWheelView(this, R.style.DialogTheme)
                        .setList(floorArr)
                        .setOnDetermineListener((view, item, position) -> {
                            floor = item;
                            tv_floor_type.setText(item);
                        })
                        .show();
                break;
            // The three label ids map to types 1, 2 and 3; selectLabelType updates addressType and
            // the highlight together.
            case R.id.layout_label_home:
                selectLabelType(1);
                break;
            case R.id.layout_label_company:
                selectLabelType(2);
                break;
            case R.id.layout_label_school:
                selectLabelType(3);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_MANAGEMENT_ADD) {
            BeanSuccess bean = new Gson().fromJson(result, BeanSuccess.class);
            // Any code other than 200 shows the server message and keeps the form open with its
            // values.
            if (bean.getCode() != 200) {
                CentralToastUtil.error(bean.getMsg());
                return;
            }
            CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
            // ActivityAddressAdmin handles "smartAddress" in receiveData by reloading its list.
            sendDataToBus("smartAddress", null);
            finish();
        }
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable error) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //***********************添加监听
        btn_commit.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        layout_decoration.setOnClickListener(this);
        layout_material.setOnClickListener(this);
        layout_furniture_type.setOnClickListener(this);
        layout_floor_type.setOnClickListener(this);
        layout_label_home.setOnClickListener(this);
        layout_label_company.setOnClickListener(this);
        layout_label_school.setOnClickListener(this);

        mPicker.init(this);

        bean = (BeanAddressList.DataBean.RowsBean) getIntent().getSerializableExtra("bean");
        // A missing extra selects the add title and leaves every field at its empty default.
        setBarTitle(getResources().getString(bean == null ? R.string.mine_address_add : R.string.mine_address_edit));

        if (bean != null) {
            amId = String.valueOf(bean.getAmId());
            address = bean.getAddress();
            street = bean.getDetailedAddress();
            decoration = bean.getFurnishingStyle();
            material = bean.getDecorateMaterial();
            floor = bean.getBottomBoard();
            furniture = bean.getFurnitureType();

            tv_address.setText(address);
            et_street.setText(street);
            // Area is shown from the bean but not copied into a field; commit reads it back from
            // et_area.
            et_area.setText(String.valueOf(bean.getArea()));
            tv_decoration.setText(decoration);
            tv_material.setText(material);
            tv_floor_type.setText(floor);
            tv_furniture_type.setText(furniture);

            // Restores the saved type and recolours the labels so the saved one is highlighted.
            addressType = bean.getAddressType();
            selectLabelType(addressType);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //**************************省市区选择器设置
        CityConfig cityConfig = new CityConfig.Builder()
                .titleTextSize(16)
                .confirTextColor("#010101")
                .cancelTextColor("#010101")
                .confirmTextSize(12)
                .cancelTextSize(12)
                .visibleItemsCount(7)
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Stored as province, city and district joined by hyphens, so picking A, B and C
                // gives "A-B-C"; in edit mode the saved address is resent unchanged unless a new
                // pick replaces it.
                address = province.getName() + "-" + city.getName() + "-" + district.getName();
                tv_address.setText(address);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Sets addressType and gives the label whose number matches type app_color for border and
     * text, and the other two app_time. A value outside 1 to 3 is still stored but leaves no label
     * highlighted.
     */
    private void selectLabelType(int type) {
        addressType = type;
        layout_label_home.setBorderColor(getResources().getColor(type == 1 ? R.color.app_color : R.color.app_time));
        tv_label_home.setTextColor(getResources().getColor(type == 1 ? R.color.app_color : R.color.app_time));

        layout_label_company.setBorderColor(getResources().getColor(type == 2 ? R.color.app_color : R.color.app_time));
        tv_label_company.setTextColor(getResources().getColor(type == 2 ? R.color.app_color : R.color.app_time));

        layout_label_school.setBorderColor(getResources().getColor(type == 3 ? R.color.app_color : R.color.app_time));
        tv_label_school.setTextColor(getResources().getColor(type == 3 ? R.color.app_color : R.color.app_time));
    }
}
