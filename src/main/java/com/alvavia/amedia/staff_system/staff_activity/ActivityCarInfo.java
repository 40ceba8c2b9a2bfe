/*
 * A staff screen that lists one customer's cars and sends row edits back to the server. initData
 * requests the list for the customerId taken from the intent. success parses the reply into the
 * same list instance the adapter was built with, then notifies the adapter to redraw. A row's
 * update action reaches onUpdateClick, which copies the row into a request whose reply returns to
 * success under the second request code.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.bean.index.car.BeanCar;
import com.alvavia.amedia.bean.index.car.BeanRequestUpdateCar;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.staff_system.staff_adapter.car.AdapterUserCarList;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityCarInfo extends BaseActivity implements AdapterUserCarList.OnUpdateClick {

    /**
     * Request codes let success tell the two replies apart, so the two values must stay different.
     */
    private static final int HTTP_CAR_STAFF_GET_MYINFO = 1; //HTTP--个人车辆列表
    private static final int HTTP_CAR_STAFF_UPDATE = 2;     //HTTP--更新车辆信息

    @Find(R.id.recycler)
    RecyclerView recycler;

    private List<BeanCar.DataDTO> list = new ArrayList<>();

    private AdapterUserCarList adapterUserCarList;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBarTitle(getResources().getString(R.string.ac_car_info_title));
        adapterUserCarList = new AdapterUserCarList(this, list);
        adapterUserCarList.setOnUpdateClick(this);
        recycler.setAdapter(adapterUserCarList);
    }

    @Override
    protected void initData() {
        super.initData();

        // If the extra is missing, the id is 0 and is still sent to the server.
        int customerId = getIntent().getIntExtra("customerId", 0);
        apiCenter(getApiService().carStaffGetMyinfo(customerId), HTTP_CAR_STAFF_GET_MYINFO);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_CAR_STAFF_GET_MYINFO) {
            BeanCar car = json(result, BeanCar.class);
            // A code other than 200 shows the server message and leaves the rows currently shown
            // untouched.
            if (car.getCode() != 200) {
                CentralToastUtil.error(car.getMsg());
                return;
            }
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // was constructed with this instance.
            list.clear();
            list.addAll(car.getData());
            adapterUserCarList.notifyDataSetChanged();
        } else if (requestCode == HTTP_CAR_STAFF_UPDATE) {
            BeanSuccess success = json(result, BeanSuccess.class);
            if (success.getCode() != 200) {
                CentralToastUtil.error(success.getMsg());
                return;
            }
            // After a successful update only a toast appears; the car list is not requested again.
            CentralToastUtil.info("已更新完成");
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable exception) {

    }

    /**
     * 更新车辆信息
     */
    @Override
    public void onUpdateClick(View view, BeanCar.DataDTO data) {
        // The arguments are positional, so their order must match the BeanRequestUpdateCar
        // constructor parameter for parameter.
        BeanRequestUpdateCar requestUpdateCar = new BeanRequestUpdateCar(
                data.getBrand(),
                data.getCiId(),
                data.getColor(),
                data.getCustomerId(),
                data.getHouseholdYear(),
                data.getModel(),
                data.getNum(),
                data.getNumberPlate()
        );
        apiCenter(getApiService().staffUpdateCar(requestUpdateCar), HTTP_CAR_STAFF_UPDATE);
    }
}
