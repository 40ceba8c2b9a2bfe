/** Stand-in for SmartRefreshLayout's RefreshFooter: the view shown while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(boolean loading);
}
