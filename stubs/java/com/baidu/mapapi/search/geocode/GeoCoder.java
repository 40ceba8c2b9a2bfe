/**
 * Stand-in for the Baidu search SDK's GeoCoder (reverse geocoding): the address comes from the nearest place of
 * baidu_places.json within 50 km, the poi list from the places within 2 km; answers on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private static final double DISTRICT_RANGE = 50_000;
    // The data is sparse, so the poi radius is wider than the real service's 1 km.
    private static final double POI_RADIUS = 2_000;
    private static final int MAX_POIS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            throw new IllegalArgumentException("option or location can not be null");
        }
        LocalPlaces data = LocalPlaces.get();
        LocalPlaces.Place nearest = data.nearest(option.location, DISTRICT_RANGE);
        ReverseGeoCodeResult result;
        if (nearest == null) {
            // A point with no place in range still gives a normal answer here, while the real
            // result reports such a failure through its error field.
            result = new ReverseGeoCodeResult(null, 0, new ArrayList<>());
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            LocalPlaces.District district = data.district(nearest.province, nearest.city, nearest.district);
            int adcode = district == null ? 0 : Integer.parseInt(district.adcode);
            List<PoiInfo> pois = new ArrayList<>();
            for (LocalPlaces.Place p : data.around(option.location, POI_RADIUS)) {
                if (pois.size() == MAX_POIS) break;
                pois.add(new PoiInfo(p.name, p.address, p.pt));
            }
            result = new ReverseGeoCodeResult(detail, adcode, pois);
        }
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
