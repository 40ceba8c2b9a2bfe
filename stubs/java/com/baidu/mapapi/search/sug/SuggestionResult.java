/** Stand-in for the Baidu search SDK's SuggestionResult: the suggestions found (empty when none). */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        private final String key;
        private final String city;
        private final String district;
        private final LatLng pt;
        private final String address;

        SuggestionInfo(String key, String city, String district, LatLng pt, String address) {
            this.key = key;
            this.city = city;
            this.district = district;
            this.pt = pt;
            this.address = address;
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

        /** null for a suggestion with no point */
        public LatLng getPt() {
            return pt;
        }

        public String getAddress() {
            return address;
        }
    }
}
