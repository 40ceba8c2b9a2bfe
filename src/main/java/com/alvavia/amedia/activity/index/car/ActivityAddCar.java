/*
 * Form that registers a car from brand, model, colour and plate number. onClick reads the four
 * fields, refuses to send if any of them is empty, and posts an addCar request. Success checks the
 * server code, shows a toast, posts "smartCar" so listeners can reload, and closes the screen.
 */
package com.alvavia.amedia.activity.index.car;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.index.car.BeanRequestCar;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.StringUtils;

/**
 * 添加汽车
 */
public class ActivityAddCar extends BaseActivity {
    @Find(R.id.et_brand)
    EditText et_brand;
    @Find(R.id.et_model)
    EditText et_model;
    @Find(R.id.et_color)
    EditText et_color;
    @Find(R.id.et_brand_num)
    EditText et_brand_num;
    @Find(R.id.btn_add)
    Button btn_add;

    //HTTP
    private final static int HTTP_CAR_ADD = 0x01;
    private final static int HTTP_CAR_UPDATE = 0x02;

    //param
    private String brand;
    private String model;
    private String color;
    private String numberPlate;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_car;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            brand = StringUtils.getInstance().getText(et_brand);
            model = StringUtils.getInstance().getText(et_model);
            color = StringUtils.getInstance().getText(et_color);
            numberPlate = StringUtils.getInstance().getText(et_brand_num);
            // One error message covers all four fields, so the user is not told which of them is
            // blank.
            if (StringUtils.getInstance().isEmpty(brand, model, color, numberPlate)) {
                CentralToastUtil.error(getResources().getString(R.string.index_car_error_4));
                return;
            }
            // Arguments are passed as brand, colour, model, plate, which is not the order in which
            // the fields are read above.
            BeanRequestCar beanRequestCar = new BeanRequestCar(brand, color, model, numberPlate);
            apiCenter(getApiService().addCar(beanRequestCar), HTTP_CAR_ADD);
        }
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_CAR_ADD || requestCode == HTTP_CAR_UPDATE) {
            BeanSuccess success = json(result, BeanSuccess.class);
            // Any code other than 200 shows the server message and keeps the form open, so the
            // user can try again.
            if (success.getCode() != 200) {
                CentralToastUtil.error(success.getMsg());
                return;
            }
            CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
            // Sent before finish, so listeners reload while this screen closes.
            sendDataToBus("smartCar", null);
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        btn_add.setOnClickListener(this);
        setBarTitle(getResources().getString(R.string.index_car_add));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }
}
