/*
 * Shows two lists: the user's own cars and the car entries returned by selectCarDetails. initData
 * requests both, and success() uses each response's request code to refill the matching list and
 * notify its adapter. Deleting a car asks for confirmation, remembers the chosen car in bean, and
 * removes it from the list once the server confirms. When a "smartCar" bus event arrives, the car
 * list is fetched again. Tapping an entry in the second list opens the details screen or the
 * maintenance booking screen, with label lists built from both lists.
 */
package com.alvavia.amedia.activity.index.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.index.ActivityCurrencyIndexDetails;
import com.alvavia.amedia.adapter.index.AdapterCar;
import com.alvavia.amedia.adapter.index.AdapterCarList;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.car.BeanCar;
import com.alvavia.amedia.bean.index.car.BeanCarList;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.dialog.CurrencyDialog;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 汽车详情
 */
public class ActivityCar extends BaseActivity implements AdapterCarList.OnCarClick, AdapterCar.OnAdapterClick, DataBusReceiver {

    @Find(R.id.recycler_car)
    RecyclerView recycler_car;
    @Find(R.id.layout_add)
    LinearLayout layout_add;
    @Find(R.id.recycler_list)
    RecyclerView recycler_list;
    /**
     * Each apiCenter call is tagged with one of these codes, and success() switches on it to
     * choose which bean class to parse.
     */
    private static final int HTTP_CAR_GET_MYINFO = 1;//获取我的车辆信息
    private static final int HTTP_CAR_ROMORE = 2;//删除车辆
    private static final int HTTP_CAR_SELECT_CAR_DETAILS = 3;//查询车辆信息

    private AdapterCarList adapterCarList;
    private AdapterCar adapterCar;

    /**
     * The user's own cars. adapterCarList holds this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<BeanCar.DataDTO> list = new ArrayList<>();
    /**
     * Car whose delete was last confirmed. A successful delete response removes this reference
     * from the list.
     */
    private BeanCar.DataDTO bean = null;

    /**
     * Entries from the selectCarDetails response. adapterCar shares this list object.
     */
    private List<BeanCarList.DataBean> lists = new ArrayList<>();
    /**
     * (cid, carType) pairs built from lists. They are passed to the next screens as the set of
     * type choices.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add:
                startActivity(ActivityAddCar.class);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_CAR_GET_MYINFO:
                BeanCar beanCar = json(result, BeanCar.class);
                // On a non-200 code the server message is shown and the current list stays as it
                // was.
                if (beanCar.getCode() != 200) {
                    CentralToastUtil.error(beanCar.getMsg());
                    return;
                }
                // A null data field also leaves the previously shown cars in place.
                if (beanCar.getData() != null) {
                    list.clear();
                    list.addAll(beanCar.getData());
                    adapterCarList.notifyDataSetChanged();
                }
                break;
            case HTTP_CAR_ROMORE:
                BeanSuccess beanSuccess = json(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                // Removes by equals, using the entry saved when the delete was confirmed.
                list.remove(bean);
                adapterCarList.notifyDataSetChanged();
                break;
            case HTTP_CAR_SELECT_CAR_DETAILS:
                // Unlike the other branches, a non-200 code returns without any toast.
                BeanCarList beanCarList = new Gson().fromJson(result, BeanCarList.class);
                if (beanCarList.getCode() != 200) {
                    return;
                }

                lists.clear();
                lists.addAll(beanCarList.getData());
                adapterCar.notifyDataSetChanged();

                // Adds one label per entry, so three entries append three labels.
                for (BeanCarList.DataBean dataBean : lists) {
                    labelList.add(new BeanCurrencyLabel(dataBean.getCid(), dataBean.getCarType()));
                }

                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable tr) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layout_add.setOnClickListener(this);

        setBarTitle(getResources().getString(R.string.admin_system_label_automobile));
        // Both adapters are created here, and success() calls notifyDataSetChanged on them.
        adapterCarList = new AdapterCarList(this, list);
        adapterCarList.setOnCarClick(this);
        recycler_car.setAdapter(adapterCarList);

        adapterCar = new AdapterCar(this, lists);
        adapterCar.setOnAdapterClick(this);
        recycler_list.setAdapter(adapterCar);
    }

    @Override
    protected void initData() {
        super.initData();
        //获取我的车的信息
        apiCenter(getApiService().carGetMyinfo(), HTTP_CAR_GET_MYINFO);
        //获取车辆详情
        apiCenter(getApiService().selectCarDetails(0), HTTP_CAR_SELECT_CAR_DETAILS);
    }

    @Override
    public void onCarClick(View v, BeanCar.DataDTO dataDTO) {
        // Only the delete view reacts. The car is stored in bean and the request is sent only
        // after the dialog is confirmed.
        if (R.id.delete == v.getId()) {
            new CurrencyDialog(this, R.style.DialogTheme).setContent(getResources().getString(R.string.index_car_remore_tip)).setOnConfirmClickListener(view -> {
                bean = dataDTO;
                apiCenter(getApiService().remoreCar(dataDTO.getCiId()), HTTP_CAR_ROMORE);
            }).show();
        }
    }

    @Override
    public void receiveData(String tag, Intent data) {
        // A "smartCar" event refetches the user's cars and then posts "smart_order" on the bus.
        if("smartCar".equals(tag)){
            //添加车辆
            apiCenter(getApiService().carGetMyinfo(), HTTP_CAR_GET_MYINFO);
            //刷新订单
            sendDataToBus("smart_order", null);
        }
    }

    @Override
    public void onAdapterClick(View v, BeanCarList.DataBean dataBean) {
        // Rebuilt on every click from the current car list. Each label is brand-model: brand "A"
        // with model "B" gives "A-B", keyed by ciId.
        ArrayList<BeanCurrencyLabel> models = new ArrayList<>();
        for (BeanCar.DataDTO item : list) {
            models.add(new BeanCurrencyLabel(item.getCiId(), item.getBrand() + "-" + item.getModel()));
        }

        switch (v.getId()) {
            // The details screen gets the entry itself, both label lists, its cid and a type value
            // of 4.
            case R.id.layout://详情
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", dataBean);//当前车的信息
                bundle.putSerializable("labelList", (Serializable) labelList);
                bundle.putSerializable("modelList", models);//车辆列表
                bundle.putInt("id", dataBean.getCid());//当前车型id
                bundle.putInt("type", 4);
                startActivity(new Intent(this, ActivityCurrencyIndexDetails.class).putExtras(bundle));
                break;
            // The booking screen gets the entry's carType as the preselected label instead of the
            // whole entry.
            case R.id.layout_subscribe://预约
                Bundle subscribe = new Bundle();
                subscribe.putSerializable("labelList", (Serializable) labelList);
                subscribe.putString("label", dataBean.getCarType());
                subscribe.putSerializable("modelList", models);//车辆列表
                subscribe.putInt("id", dataBean.getCid());//当前车型id
                startActivity(new Intent(this, ActivityAddCarMaintain.class).putExtras(subscribe));

                break;
        }
    }
}
