/**
 * Stand-in internal of the Baidu search and location SDKs: the place data the stand-in searches answer from,
 * read once from the classpath resource baidu_places.json (stubs/data), with distance and nearest-place work.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalPlaces {

    public static final class Place {
        public final String name, address, province, city, district;
        /** null for a suggestion with no point */
        public final LatLng pt;

        Place(JSONObject json) {
            name = json.optString("name");
            address = json.optString("address");
            province = json.optString("province");
            city = json.optString("city");
            district = json.optString("district");
            pt = json.has("lat") && json.has("lng") ? new LatLng(json.optDouble("lat"), json.optDouble("lng")) : null;
        }
    }

    public static final class District {
        public final String adcode, province, city, district;
        /** {temperature, phenomenon, days:[{low, high, day}]} */
        public final JSONObject weather;

        District(JSONObject json) {
            adcode = json.optString("adcode");
            province = json.optString("province");
            city = json.optString("city");
            district = json.optString("district");
            weather = json.optJSONObject("weather");
        }
    }

    private static LocalPlaces instance;

    public final List<Place> places;
    private final List<District> districts;

    private LocalPlaces(List<Place> places, List<District> districts) {
        this.places = Collections.unmodifiableList(places);
        this.districts = Collections.unmodifiableList(districts);
    }

    public static synchronized LocalPlaces get() {
        if (instance == null) {
            List<Place> places = new ArrayList<>();
            List<District> districts = new ArrayList<>();
            try (InputStream in = LocalPlaces.class.getClassLoader().getResourceAsStream("baidu_places.json")) {
                if (in == null) throw new IllegalStateException("baidu_places.json is not on the classpath");
                JSONObject root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONArray placeArray = root.getJSONArray("places");
                for (int i = 0; i < placeArray.length(); i++) places.add(new Place(placeArray.getJSONObject(i)));
                JSONArray districtArray = root.getJSONArray("districts");
                for (int i = 0; i < districtArray.length(); i++) districts.add(new District(districtArray.getJSONObject(i)));
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read baidu_places.json", e);
            }
            instance = new LocalPlaces(places, districts);
        }
        return instance;
    }

    /** "成都" and "成都市" name the same city. */
    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        return stripCity(a).equals(stripCity(b));
    }

    private static String stripCity(String s) {
        s = s.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The place with a point nearest to pt, or null if none lies within maxMetres. */
    public Place nearest(LatLng pt, double maxMetres) {
        Place best = null;
        double bestDist = maxMetres;
        for (Place p : places) {
            if (p.pt == null) continue;
            double d = distance(pt, p.pt);
            if (d <= bestDist) {
                best = p;
                bestDist = d;
            }
        }
        return best;
    }

    /** Places with a point within radius metres of pt, nearest first. */
    public List<Place> around(LatLng pt, double radius) {
        List<Place> list = new ArrayList<>();
        for (Place p : places) {
            if (p.pt != null && distance(pt, p.pt) <= radius) list.add(p);
        }
        Collections.sort(list, (a, b) -> Double.compare(distance(pt, a.pt), distance(pt, b.pt)));
        return list;
    }

    public District district(String province, String city, String district) {
        for (District d : districts) {
            if (d.province.equals(province) && sameCity(d.city, city) && d.district.equals(district)) return d;
        }
        return null;
    }

    public District districtByAdcode(String adcode) {
        for (District d : districts) {
            if (d.adcode.equals(adcode)) return d;
        }
        return null;
    }
}
