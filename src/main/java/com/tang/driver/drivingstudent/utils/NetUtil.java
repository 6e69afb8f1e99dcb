/*
 * Maps the active connection reported by ConnectivityManager to one of three int codes;
 * NetWorkReceiver uses it to ignore broadcasts after which the device is offline.
 */
package com.tang.driver.drivingstudent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * NETWORK_NONE (0) when no network is connected, otherwise NETWORK_WIFI or NETWORK_MOBILE
     * (any non-wifi connection counts as mobile).
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No default network gives null, and a network that exists but is not yet connected is
        // also reported as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
