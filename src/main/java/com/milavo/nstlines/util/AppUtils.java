/*
 * Reads the app's own package info; the catch covers the checked NameNotFoundException that
 * getPackageInfo declares.
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * versionName，取不到时返回 ""
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
