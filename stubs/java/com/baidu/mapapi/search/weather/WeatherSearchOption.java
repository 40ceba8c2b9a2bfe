/** Stand-in for the Baidu search SDK's WeatherSearchOption: the district (adcode) to ask about. */
package com.baidu.mapapi.search.weather;

public class WeatherSearchOption {
    String districtID;

    public WeatherSearchOption districtID(String districtID) {
        this.districtID = districtID;
        return this;
    }
}
