/** Stand-in for the Baidu search SDK's WeatherResult. For an unknown district every part is null. */
package com.baidu.mapapi.search.weather;

import java.util.List;

public class WeatherResult {
    private final WeatherSearchRealTime realTimeWeather;
    private final WeatherSearchLocation location;
    private final List<WeatherSearchForecasts> forecasts;

    WeatherResult(WeatherSearchRealTime realTimeWeather, WeatherSearchLocation location, List<WeatherSearchForecasts> forecasts) {
        this.realTimeWeather = realTimeWeather;
        this.location = location;
        this.forecasts = forecasts;
    }

    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }

    public WeatherSearchLocation getLocation() {
        return location;
    }

    public List<WeatherSearchForecasts> getForecasts() {
        return forecasts;
    }
}
