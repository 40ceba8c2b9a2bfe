/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult. When the point lies in no known district the
 * address detail is null, the adcode 0 and the poi list empty.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    private final String address;
    private final AddressComponent addressDetail;
    private final int adcode;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(String address, AddressComponent addressDetail, int adcode, List<PoiInfo> poiList) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.adcode = adcode;
        this.poiList = poiList;
    }

    /** Formatted address, e.g. 四川省成都市武侯区武侯祠大街231号 */
    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public int getAdcode() {
        return adcode;
    }

    /** Points of interest around the point, nearest first. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
    }
}
