/** Stand-in for the Baidu search SDK's WeatherSearchForecasts: one forecast day. */
package com.baidu.mapapi.search.weather;

public class WeatherSearchForecasts {
    private final String week;
    private final int lowestTemp;
    private final int highestTemp;
    private final String phenomenonDay;

    WeatherSearchForecasts(String week, int lowestTemp, int highestTemp, String phenomenonDay) {
        this.week = week;
        this.lowestTemp = lowestTemp;
        this.highestTemp = highestTemp;
        this.phenomenonDay = phenomenonDay;
    }

    /** e.g. 星期一 */
    public String getWeek() {
        return week;
    }

    public int getLowestTemp() {
        return lowestTemp;
    }

    public int getHighestTemp() {
        return highestTemp;
    }

    public String getPhenomenonDay() {
        return phenomenonDay;
    }
}
