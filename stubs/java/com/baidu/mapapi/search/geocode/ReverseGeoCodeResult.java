/**
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult. When the point lies in no known district the
 * address detail is null, the adcode 0 and the poi list empty.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    private final AddressComponent addressDetail;
    private final int adcode;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(AddressComponent addressDetail, int adcode, List<PoiInfo> poiList) {
        this.addressDetail = addressDetail;
        this.adcode = adcode;
        this.poiList = poiList;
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
        /**
         * Only province is filled in; the real component also carries city, district, street and
         * more.
         */
        public String province;
    }
}
