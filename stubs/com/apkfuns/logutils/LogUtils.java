// Stand-in for the LogUtils library (com.apkfuns.logutils), written from the app's calls: logs through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, text(msg, args));
    }

    private static String text(String msg, Object... args) {
        return args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.toString(args);
    }
}
