/** Stand-in for SmartRefreshLayout's RefreshLayout interface. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** @param primaryColorId colour resources: the header/footer background, then its text colour */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
