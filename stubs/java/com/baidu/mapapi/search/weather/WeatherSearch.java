/**
 * Stand-in for the Baidu search SDK's WeatherSearch: answers from the district's weather in baidu_places.json,
 * the forecast days dated from today; answers on the main thread.
 */
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeatherSearch {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetWeatherResultListener listener;
    private boolean destroyed;

    private WeatherSearch() {
    }

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    public boolean request(WeatherSearchOption option) {
        if (option == null || option.districtID == null) {
            return false;
        }
        LocalPlaces.District district = LocalPlaces.get().districtByAdcode(option.districtID);
        WeatherResult result;
        if (district == null || district.weather == null) {
            result = new WeatherResult(null, null, null);
        } else {
            JSONObject weather = district.weather;
            List<WeatherSearchForecasts> forecasts = new ArrayList<>();
            JSONArray days = weather.optJSONArray("days");
            Calendar day = Calendar.getInstance();
            for (int i = 0; days != null && i < days.length(); i++) {
                JSONObject forecast = days.optJSONObject(i);
                forecasts.add(new WeatherSearchForecasts(WEEK[day.get(Calendar.DAY_OF_WEEK) - 1],
                        forecast.optInt("low"), forecast.optInt("high"), forecast.optString("day")));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            result = new WeatherResult(new WeatherSearchRealTime(weather.optInt("temperature"), weather.optString("phenomenon")),
                    new WeatherSearchLocation(district.city), forecasts);
        }
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetWeatherResultListener(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
