/*
 * Reports whether the device has a connected active network, using the platform
 * ConnectivityManager.
 */
package com.alvavia.amedia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    public static boolean isNetConnection(Context context) {
        try {
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) {
                    // If no connectivity service is available the state cannot be checked, so the
                    // method answers true rather than false.
                    return true;
                }
                NetworkInfo info = manager.getActiveNetworkInfo();

                if (info != null && info.isConnected()) {
                    return info.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception also yields true. Only a null context, or an absent or disconnected
            // network, yields false.
            return true;
        }
        return false;
    }
}
