package com.mivatec.commonview.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DpPxUtil {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
