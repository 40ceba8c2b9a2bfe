/** Stand-in for the Baidu search SDK's OnGetWeatherResultListener. */
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {
    void onGetWeatherResultListener(WeatherResult result);
}
