/*
 * Singleton around the Baidu location and search SDKs. Location runs through one LocationClient
 * field that startLocalService replaces and stopLocalService clears. Each search helper creates
 * its own SDK object, destroys it in its result callback, then passes the result on, and
 * getGenCoderInfo chains a weather query onto the reverse-geocode result. setLocation is the map
 * step shared by the location callback and outside callers.
 */
package com.alvavia.amedia.utils;

import com.alvavia.amedia.app.APP;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchOption;

/**
 * 百度定位、搜索工具：定位、联想搜索、逆地理编码+天气、地图上显示位置
 */
public class BaiduLocationUtil {

    private static final BaiduLocationUtil instance = new BaiduLocationUtil();
    /**
     * 地图移到某点时的缩放级别
     */
    private static final float ZOOM = 18f;

    /**
     * 同一时间只有一个定位客户端，再次start会替换上一个
     */
    private LocationClient locationClient;

    private BaiduLocationUtil() {
    }

    public static BaiduLocationUtil getInstance() {
        return instance;
    }

    public interface OnLocationListener {
        void onLocation(BDLocation location);
    }

    public interface GenCoderListener {
        /**
         * 逆地理编码结果
         */
        void GenCoderLocation(ReverseGeoCodeResult geoCodeResult);

        /**
         * 该位置所在区县的天气，逆地理编码结果之后回调；位置不在任何已知区县时不回调
         */
        void GenCoderLocation(WeatherResult weatherResult);
    }

    /**
     * 开始定位，每scanSpan毫秒回调一次（小于1000只定位一次），直到stopLocalService。
     * baiduMap不为空时在地图上显示当前位置，第一次有效定位时把地图移到该处。
     */
    public void startLocalService(OnLocationListener listener, int scanSpan, BaiduMap baiduMap) {
        // Stops any earlier client first; otherwise it would keep running and calling its old
        // listener, with no field left pointing at it.
        stopLocalService();
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        // Asks the SDK to include address details in each BDLocation.
        option.setIsNeedAddress(true);
        locationClient = new LocationClient(APP.app);
        locationClient.setLocOption(option);
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);
        }
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            // Scoped to one registration, so each startLocalService call moves the map again on
            // its first valid fix; later fixes only update the marker.
            private boolean first = true;

            @Override
            public void onReceiveLocation(BDLocation location) {
                // A fix with latitude or longitude exactly 0 is not drawn and leaves first set, so
                // the map still moves on the next valid fix; the radius is truncated, for example
                // 35.8 becomes 35.
                if (baiduMap != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                    setLocation(baiduMap, new LatLng(location.getLatitude(), location.getLongitude()), (int) location.getRadius(), first);
                    first = false;
                }
                // The listener gets every callback, including the ones skipped for the map, so it
                // must handle a zero position itself.
                listener.onLocation(location);
            }
        });
        // Started only after the option and listener are in place, so the first callback already
        // reaches the listener.
        locationClient.start();
    }

    public void stopLocalService() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * 逆地理编码，再查询该区县的天气
     */
    public void getGenCoderInfo(LatLng latLng, GenCoderListener listener) {
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(result -> {
            geoCoder.destroy();
            listener.GenCoderLocation(result);
            // Weather is queried only for a non-zero adcode, passed as its decimal string;
            // otherwise the listener gets the geocode result alone.
            if (result.getAdcode() != 0) {
                WeatherSearch weatherSearch = WeatherSearch.newInstance();
                weatherSearch.setWeatherSearchResultListener(weatherResult -> {
                    weatherSearch.destroy();
                    listener.GenCoderLocation(weatherResult);
                });
                weatherSearch.request(new WeatherSearchOption().districtID(String.valueOf(result.getAdcode())));
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 在city中按关键字联想搜索地点
     */
    public void getPoiSearch(String city, String keyword, OnGetSuggestionResultListener listener) {
        SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(result -> {
            // Follows the same order as the geocoder: each call uses a fresh SuggestionSearch and
            // releases it once its single result arrives.
            suggestionSearch.destroy();
            listener.onGetSuggestionResult(result);
        });
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(keyword));
    }

    /**
     * 在地图上显示位置（radius为精度圈半径，米），moveTo为true时把地图移到该点
     */
    public void setLocation(BaiduMap baiduMap, LatLng latLng, int radius, boolean moveTo) {
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .accuracy(radius)
                .build());
        // Without moveTo only the marker updates and the camera stays where it is; with it, the
        // map animates to the point at zoom level ZOOM.
        if (moveTo) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, ZOOM));
        }
    }
}
