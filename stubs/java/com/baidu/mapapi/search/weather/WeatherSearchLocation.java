/** Stand-in for the Baidu search SDK's WeatherSearchLocation: where the weather is for. */
package com.baidu.mapapi.search.weather;

public class WeatherSearchLocation {
    private final String city;

    WeatherSearchLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
