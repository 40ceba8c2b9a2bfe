/*
 * Home tab showing today's date and lunar date, local weather, and six service labels that each
 * open their own screen. initView builds the label adapter on the field list and shows the weather
 * placeholder; initData fills the labels, sets both dates and starts a location request whose
 * result drives a weather lookup. Weather views change only inside that lookup's callback, which
 * replaces the loading text once real-time data arrives. The fragment sends no API requests, so
 * its request callbacks and its click handler are empty.
 */
package com.alvavia.amedia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.index.car.ActivityCar;
import com.alvavia.amedia.activity.index.cosmetology.ActivityCosmetology;
import com.alvavia.amedia.activity.index.housekeep.ActivityHouseKeep;
import com.alvavia.amedia.activity.index.procurement.ActivityProcurement;
import com.alvavia.amedia.activity.index.transfer.ActivityAddTransfer;
import com.alvavia.amedia.activity.index.travel.ActivityTravel;
import com.alvavia.amedia.adapter.AdapterBaiduWeather;
import com.alvavia.amedia.adapter.AdapterMainLabel;
import com.alvavia.amedia.bean.other.BeanMainLabel;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.BaiduLocationUtil;
import com.alvavia.amedia.utils.DateUtil;
import com.alvavia.amedia.utils.LunarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页
 */
public class FragmentHome extends BaseFragment implements AdapterMainLabel.OnLabelClick {

    @Find(R.id.recycler_weather)
    RecyclerView recycler_weather;
    @Find(R.id.recycler_label)
    RecyclerView recycler_label;

    @Find(R.id.layout_weather)
    ConstraintLayout layout_weather;
    @Find(R.id.tv_date)
    TextView tv_date;
    @Find(R.id.tv_old_calendar)
    TextView tv_old_calendar;
    @Find(R.id.tv_city)
    TextView tv_city;
    @Find(R.id.tv_centigrade)
    TextView tv_centigrade;
    @Find(R.id.tv_weather)
    TextView tv_weather;
    @Find(R.id.loading_weather)
    TextView loading_weather;

    /**
     * Created in initView and used in initData, so initView must run first.
     */
    private AdapterMainLabel adapterMainLabel;
    /**
     * Handed to the adapter in initView and filled later in initData.
     */
    private List<BeanMainLabel> labels = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String data) {

    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //标签列表
        adapterMainLabel = new AdapterMainLabel(getContext(), labels, 1);
        adapterMainLabel.setOnLabelClick(this);
        recycler_label.setAdapter(adapterMainLabel);
        //天气
        loading_weather.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters: onLabelClick maps types 0 to 5 to screens in this same order.
        labels.add(new BeanMainLabel(R.mipmap.ic_service_procurement, getResources().getString(R.string.admin_system_label_procurement)));
        labels.add(new BeanMainLabel(R.mipmap.ic_service_housekeeping, getResources().getString(R.string.admin_system_label_housekeeping)));
        labels.add(new BeanMainLabel(R.mipmap.ic_service_automobile, getResources().getString(R.string.admin_system_label_automobile)));
        labels.add(new BeanMainLabel(R.mipmap.ic_service_cosmetology, getResources().getString(R.string.admin_system_label_cosmetology)));
        labels.add(new BeanMainLabel(R.mipmap.ic_service_travel, getResources().getString(R.string.admin_system_label_travel)));
        labels.add(new BeanMainLabel(R.mipmap.ic_service_go_out, getResources().getString(R.string.admin_system_label_go_out)));
        // Entries were added after the adapter was built, so it has to be told to redraw.
        adapterMainLabel.notifyDataSetChanged();
        //设置时间
        tv_date.setText(DateUtil.getInstance().getTime("MM月dd日EEEE"));
        //设置农历
        tv_old_calendar.setText("农历" + new LunarUtils(Calendar.getInstance()).toString());
        //加载天气
        BaiduLocationUtil.getInstance().startLocalService(bdLocation -> {
            // Fixes without an address string are not used, and stopLocalService is not called for
            // them; a fix with one is turned into coordinates for the lookup.
            if (bdLocation.getAddrStr() != null) {
                BaiduLocationUtil.getInstance().getGenCoderInfo(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), new BaiduLocationUtil.GenCoderListener() {
                    // Reverse-geocode results are not used here; only the weather overload updates
                    // the screen.
                    @Override
                    public void GenCoderLocation(ReverseGeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void GenCoderLocation(WeatherResult weatherResult) {
                        // City, temperature and conditions are shown only when a real-time section
                        // exists; otherwise the loading text stays.
                        if (weatherResult != null && weatherResult.getRealTimeWeather() != null) {
                            loading_weather.setVisibility(View.GONE);
                            layout_weather.setVisibility(View.VISIBLE);
                            tv_city.setText(weatherResult.getLocation().getCity());
                            // A temperature of 23, for example, shows as "23℃".
                            tv_centigrade.setText(weatherResult.getRealTimeWeather().getTemperature() + "℃");
                            tv_weather.setText(weatherResult.getRealTimeWeather().getPhenomenon());
                            if (weatherResult.getForecasts() != null) {
                                // Forecasts are copied into a new list for the weather adapter;
                                // without them the forecast list gets no adapter.
                                List<WeatherSearchForecasts> list = new ArrayList<>();
                                list.addAll(weatherResult.getForecasts());
                                recycler_weather.setAdapter(new AdapterBaiduWeather(getContext(), list));
                            }
                        }
                    }
                });
                // Called as soon as the lookup is requested, not after its answer arrives.
                BaiduLocationUtil.getInstance().stopLocalService();
            }
        }, 2000, null);
    }

    @Override
    public void onLabelClick(View view, int type) {
        // Any type outside 0 to 5 matches no case and does nothing.
        switch (type) {
            case 0: //企业总部-物品采购
                startActivity(ActivityProcurement.class);
                break;
            case 1: //企业总部-家政服务
                startActivity(ActivityHouseKeep.class);
                break;
            case 2: //企业总部-汽车生活
                startActivity(ActivityCar.class);
                break;
            case 3: //企业总部-美容健身
                startActivity(ActivityCosmetology.class);
                break;
            case 4: //企业总部-商务旅游
                startActivity(ActivityTravel.class);
                break;
            case 5: //企业总部-大物搬运
                startActivity(ActivityAddTransfer.class);
                break;
        }
    }
}
