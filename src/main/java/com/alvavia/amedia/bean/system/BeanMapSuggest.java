/*
 * Holds one map search suggestion for a list row: a Baidu LatLng point, an address, a key, an
 * optional city and district, and a selected flag. Only selected can change after construction;
 * the other fields are fixed by whichever constructor built the item.
 */
package com.alvavia.amedia.bean.system;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图搜索建议的一项（仅界面使用），selected 表示列表里的选中状态。
 */
public class BeanMapSuggest {

    private LatLng latLng;
    private String address;
    private String key;
    private String city;
    private String district;
    private boolean selected;

    public BeanMapSuggest(LatLng latLng, String address, String key, String city, String district, boolean selected) {
        this.latLng = latLng;
        this.address = address;
        this.key = key;
        this.city = city;
        this.district = district;
        this.selected = selected;
    }

    /**
     * This constructor leaves city and district null, so getCity and getDistrict return null for
     * items built through it.
     */
    public BeanMapSuggest(LatLng latLng, String address, String key, boolean selected) {
        this.latLng = latLng;
        this.address = address;
        this.key = key;
        this.selected = selected;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAddress() {
        return address;
    }

    public String getKey() {
        return key;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A list can move the selection by clearing the flag on the old item and setting it on the new
     * one, since items do not know about each other.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
