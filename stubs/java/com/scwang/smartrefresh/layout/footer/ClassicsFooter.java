/** Stand-in for SmartRefreshLayout's ClassicsFooter: a text line shown while loading more. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setDrawableSize(20);
        setText("上拉加载更多");
        setVisibility(GONE);
    }

    /** Size (dp) of the footer's icon area; here it sets the footer's vertical padding. */
    public ClassicsFooter setDrawableSize(float dp) {
        int pad = (int) (dp * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }

    @Override
    public void onStateChanged(boolean loading) {
        setText(loading ? "正在加载..." : "上拉加载更多");
        setVisibility(loading ? VISIBLE : GONE);
    }
}
