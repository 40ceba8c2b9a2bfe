/**
 * Stand-in for the in-house dp/px converter.
 */
package com.mivatec.mivatecUtil.convert;

import android.content.Context;

public class DpPxUtil {

    public static int Dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
