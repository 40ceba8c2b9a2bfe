/*
 * Result of the map picker, returned through an Intent and therefore Serializable. It can be
 * filled all at once by the full constructor or field by field through setters. City, district and
 * province have setters but no getters, so only the address and the coordinates can be read back
 * from it.
 */
package com.alvavia.amedia.bean.system;

import java.io.Serializable;

/**
 * 地图选点结果，放在 Intent 里返回（"addressBean"）。
 * 无参构造且不调用 setter 时表示不显示位置。
 */
public class BeanMapResult implements Serializable {

    private String address;
    private String city;
    private String district;
    /**
     * The coordinates stay as strings, so callers parse them before any numeric use, and an empty
     * instance leaves them null.
     */
    private String latitude;
    private String longitude;
    private String province;

    public BeanMapResult() {
    }

    /**
     * The parameters follow alphabetical field order, with latitude before longitude; swapping the
     * two still compiles but moves the point.
     */
    public BeanMapResult(String address, String city, String district, String latitude, String longitude, String province) {
        this.address = address;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
