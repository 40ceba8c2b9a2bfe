/** Stand-in for the Baidu map SDK's SDKInitializer: the stand-in map and searches need no set-up, so both calls do nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
