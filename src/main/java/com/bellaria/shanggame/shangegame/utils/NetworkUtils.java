/*
 * Reports connectivity from the ConnectivityManager's active network, and treats a missing manager
 * or no active network as offline.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

    //是否有可用网络
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Requires a connection that is established, not one still being set up.
        return info != null && info.isConnected();
    }

    //当前是否连着 WiFi
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Only the WiFi type counts; mobile or ethernet networks return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no manager, both public checks report false.
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }
}
