/*
 * Reads and writes string and boolean values in the private "config" preferences file; every call
 * looks up the preferences again through NstApplication.getContext().
 */
package com.milavo.nstlines.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.milavo.nstlines.app.NstApplication;

/**
 * SharedPreferences 存取；putString 的 value 为 null 时删除该键
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return NstApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getString sees the new value without waiting.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
