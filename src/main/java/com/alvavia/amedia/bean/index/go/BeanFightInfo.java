/*
 * Maps a flight lookup response. Unlike the other response beans it exposes no msg field, only
 * code and the flight data.
 */
package com.alvavia.amedia.bean.index.go;

/**
 * 航班信息
 * {"code":200,"msg":"","data":{"flightno":"","departport":"","city":"","endcity":"","actualarrival":"2020-05-01T10:00:00.000"}}
 */
public class BeanFightInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String flightno; //航班号
        private String departport; //出发机场
        private String city; //出发城市
        private String endcity; //到达城市
        /**
         * Kept as the raw string. Turning it into a time needs the pattern in the note, e.g.
         * "2020-05-01T10:00:00.000", with a literal T and milliseconds.
         */
        private String actualarrival; //到达时间 yyyy-MM-dd'T'HH:mm:ss.SSS

        public String getFlightno() {
            return flightno;
        }

        public String getDepartport() {
            return departport;
        }

        public String getCity() {
            return city;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getActualarrival() {
            return actualarrival;
        }
    }
}
