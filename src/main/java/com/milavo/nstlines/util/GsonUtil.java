/*
 * Wraps one shared Gson; convertToList needs a full generic Type, such as one from TypeToken, to
 * get typed elements.
 */
package com.milavo.nstlines.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String convertToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> List<T> convertToList(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
