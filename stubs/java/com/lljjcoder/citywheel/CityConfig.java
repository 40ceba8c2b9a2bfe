/** Stand-in for the lljjcoder city picker's CityConfig: the look of the picker dialog. */
package com.lljjcoder.citywheel;

public class CityConfig {
    public final String title;
    public final int titleTextSize;
    public final String confirmTextColor;
    public final int confirmTextSize;
    public final String cancelTextColor;
    public final int cancelTextSize;
    public final boolean provinceCyclic;
    public final boolean cityCyclic;
    public final boolean districtCyclic;

    private CityConfig(Builder b) {
        title = b.title;
        titleTextSize = b.titleTextSize;
        confirmTextColor = b.confirmTextColor;
        confirmTextSize = b.confirmTextSize;
        cancelTextColor = b.cancelTextColor;
        cancelTextSize = b.cancelTextSize;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
    }

    /**
     * Unlike the library's builder, this one has no setters for the title colour, the button
     * texts, the province, city and district shown first, the wheel type or the background.
     */
    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String confirmTextColor = "#0000FF";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** sp */
        public Builder titleTextSize(int size) {
            titleTextSize = size;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        /** sp */
        public Builder confirmTextSize(int size) {
            confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /** sp */
        public Builder cancelTextSize(int size) {
            cancelTextSize = size;
            return this;
        }

        /** rows shown by each wheel: ignored, the stand-in's wheels show their own fixed number */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
