/*
 * Serializable point holding coordinates and an address label. Only address has a getter, so
 * latitude and longitude travel with the object but are never read through this class.
 */
package com.alvavia.amedia.bean.map;

import java.io.Serializable;

/**
 * 地图搜索选中的位置，放在 Intent 里返回（"data"）。address 形如 "名称【地址】"。
 */
public class BeanLocationData implements Serializable {

    private double latitude;
    private double longitude;
    private String address;

    public BeanLocationData(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
