/*
 * Writes debug and error messages to the Android log under the fixed tag "update".
 */
package com.fenrovio.update.util;

import android.util.Log;

public final class L {

    private static final String TAG = "update";

    private L() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
