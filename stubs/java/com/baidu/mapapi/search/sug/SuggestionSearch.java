/**
 * Stand-in for the Baidu search SDK's SuggestionSearch: finds the places of baidu_places.json whose name or
 * address contains the keyword, those in the option's city first, and answers on the main thread.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_RESULTS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** @return false when the keyword is empty (no search is made) */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || TextUtils.isEmpty(option.keyword) || TextUtils.isEmpty(option.keyword.trim())) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase();
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> elsewhere = new ArrayList<>();
        for (LocalPlaces.Place p : LocalPlaces.get().places) {
            if (!p.name.toLowerCase().contains(keyword) && !p.address.toLowerCase().contains(keyword)) continue;
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo(p.name, p.city, p.district, p.pt, p.address);
            (LocalPlaces.sameCity(p.city, option.city) ? inCity : elsewhere).add(info);
        }
        inCity.addAll(elsewhere);
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>(inCity.subList(0, Math.min(MAX_RESULTS, inCity.size())));
        SuggestionResult result = new SuggestionResult(found);
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
