/**
 * Stand-in for the Baidu location SDK's LocationClient: each scan reads Android's LocationManager (the newest
 * last known position of any provider) and, when asked, the address of the nearest place in baidu_places.json
 * within 50 km. Fixes are reported on the main thread, the first right after start().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double ADDRESS_RANGE = 50_000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private BDLocation locate() {
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
                } catch (SecurityException | IllegalArgumentException ignored) {
                    // no permission or no such provider: no fix from it
                }
            }
        }
        if (best == null) {
            // With no fix this stub reports 0, 0 and no error code, while the real client flags a
            // failed fix through getLocType.
            return new BDLocation(0, 0, 0, null);
        }
        Address address = null;
        if (option.needAddress) {
            LocalPlaces.Place place = LocalPlaces.get().nearest(new LatLng(best.getLatitude(), best.getLongitude()), ADDRESS_RANGE);
            if (place != null) address = new Address(place.province, place.city, place.district, place.address);
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), best.hasAccuracy() ? best.getAccuracy() : 0, address);
    }
}
