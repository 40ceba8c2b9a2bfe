/*
 * Lets the user pick an address on a map and returns it to the calling screen as a BeanMapResult
 * under "addressBean". On start it takes one location fix, reverse-geocodes it and shows the
 * nearest point of interest as the current address. A text search fills the list with suggestions;
 * tapping one selects it, centres the map on it and looks up its province. The confirm button
 * returns the located address when no suggestion was tapped, or else the tapped suggestion. city,
 * province and district start at fixed defaults and are overwritten by the fix, and province again
 * by each tapped suggestion's lookup; city also scopes every search.
 */
package com.alvavia.amedia.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.AdapterBaiduMapPoiItem;
import com.alvavia.amedia.bean.system.BeanMapResult;
import com.alvavia.amedia.bean.system.BeanMapSuggest;
import com.alvavia.amedia.utils.BaiduLocationUtil;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:地图搜索功能
 */
public class ActivityMap extends BaseActivity implements AdapterBaiduMapPoiItem.OnPoiItemClick {

    @Find(R.id.mapView)
    MapView mapView;
    @Find(R.id.et_search)
    EditText et_search;
    @Find(R.id.now_address)
    TextView now_address;
    @Find(R.id.poi_recycler)
    RecyclerView poi_recycler;
    @Find(R.id.btn_cancel)
    Button btn_cancel;
    @Find(R.id.btn_determine)
    Button btn_determine;
    @Find(R.id.search)
    ConnerLayout search;

    private AdapterBaiduMapPoiItem adapterBaiduMapPoiItem;
    private BaiduMap baiduMap;
    /**
     * Name and address of the first reverse-geocoded point, joined as name【address】; stays empty
     * until that answer arrives.
     */
    String nowAddress = "";
    /**
     * Backing list shared with the adapter, which was built on this same object, so it is changed
     * in place and each change is followed by notifyDataSetChanged.
     */
    private List<BeanMapSuggest> list = new ArrayList<>();
    private String city = "成都";
    private String province = "四川省";
    private String district = "武侯区";
    /**
     * Last suggestion tapped; null means confirm returns the located address instead. A new search
     * does not reset it.
     */
    private BeanMapSuggest beanMapSuggest = null;
    /**
     * Coordinates of the first reverse-geocoded point, not of the raw fix; if that answer never
     * arrives they are returned as "0.0".
     */
    double latitude = 0, longitude = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        baiduMap = mapView.getMap();
        btn_determine.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        search.setOnClickListener(this);
        adapterBaiduMapPoiItem = new AdapterBaiduMapPoiItem(this, list);
        adapterBaiduMapPoiItem.setOnPoiItemClick(this);
        poi_recycler.setAdapter(adapterBaiduMapPoiItem);

        // Arguments are the callback, a 2000 ms interval and the map. A fix with a zero coordinate
        // or no address string is ignored and the service keeps running; the first usable fix
        // stops it at the end of the callback, so only that one fix is used.
        BaiduLocationUtil.getInstance().startLocalService(location -> {
            if (location.getLongitude() == 0 || location.getLatitude() == 0 || TextUtils.isEmpty(location.getAddrStr())) {
                return;
            }
            //获取经纬度
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // These are the fix's own values and replace the defaults; province may be replaced
            // again later by a tapped suggestion's lookup.
            city = location.getCity();
            province = location.getProvince();
            district = location.getDistrict();
            //逆地理编码
            BaiduLocationUtil.getInstance().getGenCoderInfo(latLng, new BaiduLocationUtil.GenCoderListener() {
                @Override
                public void GenCoderLocation(ReverseGeoCodeResult geoCodeResult) {
                    // An empty POI list leaves now_address, nowAddress and the coordinates at
                    // their previous values.
                    if (geoCodeResult == null || geoCodeResult.getPoiList().size() == 0) {
                        return;
                    }
                    now_address.setText(getResources().getString(R.string.other_now_address) + geoCodeResult.getPoiList().get(0).getName() + "【" + geoCodeResult.getPoiList().get(0).getAddress() + "】");
                    nowAddress = geoCodeResult.getPoiList().get(0).getName() + "【" + geoCodeResult.getPoiList().get(0).getAddress() + "】";
                    latitude = geoCodeResult.getPoiList().get(0).getLocation().latitude;
                    longitude = geoCodeResult.getPoiList().get(0).getLocation().longitude;
                }

                @Override
                public void GenCoderLocation(WeatherResult weatherResult) {

                }
            });
            BaiduLocationUtil.getInstance().stopLocalService();
        }, 2 * 1000, baiduMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * The location service is stopped here as well, because a usable fix may never have arrived to
     * stop it; the map view's lifecycle calls mirror the activity's own.
     */
    @Override
    protected void onDestroy() {
        BaiduLocationUtil.getInstance().stopLocalService();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void success(int requestCode, String resultBase) {
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_determine:
                Bundle bundle = new Bundle();
                if (beanMapSuggest == null) {
                    // When no suggestion was tapped, the located address goes back with both
                    // coordinates turned into strings, so a latitude of 30.5 is sent as "30.5".
                    bundle.putSerializable("addressBean", new BeanMapResult(nowAddress, city, district, String.valueOf(latitude), String.valueOf(longitude), province));
                } else {
                    BeanMapResult result = new BeanMapResult();
                    // For the fixed marker key every field is left unset and an empty result is
                    // returned; otherwise the address is key【address】 and province is whatever the
                    // field holds at this moment.
                    if (!"不显示位置".equals(beanMapSuggest.getKey())) {
                        result.setAddress(beanMapSuggest.getKey() + "【" + beanMapSuggest.getAddress() + "】");
                        result.setCity(beanMapSuggest.getCity());
                        result.setDistrict(beanMapSuggest.getDistrict());
                        result.setProvince(province);
                        result.setLatitude(String.valueOf(beanMapSuggest.getLatLng().latitude));
                        result.setLongitude(String.valueOf(beanMapSuggest.getLatLng().longitude));
                    }
                    bundle.putSerializable("addressBean", result);
                    bundle.putString("address", null);
                }
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
                break;
            case R.id.search:
                // 搜索内容
                String contents = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(contents)) {
                    return;
                }
                // Searches within the current city value; if the result has no suggestions, the
                // old list stays as it was.
                BaiduLocationUtil.getInstance().getPoiSearch(city, contents, result -> {
                    if (result == null || result.getAllSuggestions().size() == 0) {
                        return;
                    }
                    // A new search replaces the old suggestions; those without a point can be
                    // neither shown on the map nor sent, so they are left out.
                    list.clear();
                    for (SuggestionResult.SuggestionInfo suggestion : result.getAllSuggestions()) {
                        if (suggestion.getPt() == null) continue;
                        list.add(new BeanMapSuggest(suggestion.getPt(), suggestion.getAddress(), suggestion.getKey(), suggestion.getCity(), suggestion.getDistrict(), false));
                    }
                    adapterBaiduMapPoiItem.notifyDataSetChanged();
                    // The label and the map follow the first raw suggestion even when it was left
                    // out of the list for lacking a point; the map is moved only when that point
                    // exists.
                    now_address.setText(result.getAllSuggestions().get(0).getKey() + "【" + result.getAllSuggestions().get(0).getAddress() + "】");
                    if (result.getAllSuggestions().get(0).getPt() != null) {
                        BaiduLocationUtil.getInstance().setLocation(baiduMap, result.getAllSuggestions().get(0).getPt(), 0, true);
                    }
                });
                break;
        }
    }

    @Override
    public void onPoiItemClick(View v, BeanMapSuggest beanMapSuggest) {
        this.beanMapSuggest = beanMapSuggest;

        now_address.setText(beanMapSuggest.getKey() + "【" + beanMapSuggest.getAddress() + "】");
        // Every flag is cleared before the tapped one is set, so only the tapped row shows as
        // selected after the refresh.
        for (BeanMapSuggest bean : list) {
            bean.setSelected(false);
        }
        beanMapSuggest.setSelected(true);
        adapterBaiduMapPoiItem.notifyDataSetChanged();

        BaiduLocationUtil.getInstance().setLocation(baiduMap, beanMapSuggest.getLatLng(), 0, true);
        //获取省份
        BaiduLocationUtil.getInstance().getGenCoderInfo(beanMapSuggest.getLatLng(), new BaiduLocationUtil.GenCoderListener() {
            @Override
            public void GenCoderLocation(ReverseGeoCodeResult geoCodeResult) {
                if (geoCodeResult == null || geoCodeResult.getAddressDetail() == null) {
                    return;
                }
                province = geoCodeResult.getAddressDetail().province;
            }

            @Override
            public void GenCoderLocation(WeatherResult weatherResult) {

            }
        });
    }
}
