/*
 * Shares one default-configured Gson instance; the private constructor blocks instantiation.
 */
package com.fenrovio.update.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonWrapper {

    public static final Gson gson = new GsonBuilder().create();

    private GsonWrapper() {
    }

}
