/** Stand-in for the Baidu search SDK's WeatherSearchRealTime: the weather now. */
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {
    private final int temperature;
    private final String phenomenon;

    WeatherSearchRealTime(int temperature, String phenomenon) {
        this.temperature = temperature;
        this.phenomenon = phenomenon;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getPhenomenon() {
        return phenomenon;
    }
}
