/** Stand-in for the Baidu map SDK's BaiduMap: keeps the map status and the my-location data, and redraws its MapView. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final MapView view;
    // 默认显示成都
    private MapStatus status = new MapStatus(new LatLng(30.659, 104.066), 12);
    private boolean myLocationEnabled;
    private MyLocationData locationData;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidate();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The status changes at once and is redrawn, while the real map animates the move.
        status = new MapStatus(update.target != null ? update.target : status.target,
                Float.isNaN(update.zoom) ? status.zoom : update.zoom);
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }
}
