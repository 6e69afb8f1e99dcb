/*
 * The handler lives in a static field, so every receiver instance calls the same one, and a later
 * setNetChangeHandler replaces the earlier handler.
 */
package com.tang.driver.drivingstudent.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE and tells the registered handler when a network
 * is connected.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    private static NetWorkHandler netWorkHandler;

    public static void setNetChangeHandler(NetWorkHandler handler) {
        netWorkHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Losing the connection fires the same action; the NetUtil check means the handler hears
        // only changes that end with some network connected.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && NetUtil.getNetworkState(context) != NetUtil.NETWORK_NONE
                && netWorkHandler != null) {
            netWorkHandler.onNetChanged();
        }
    }

    public interface NetWorkHandler {
        void onNetChanged();
    }
}
