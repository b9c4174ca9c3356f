/*
 * Checks connectivity through the application context.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.milavo.nstlines.app.NstApplication;

public class NetworkUtils {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) NstApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline; a network counts only
        // once it is connected, not while it is still connecting.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
