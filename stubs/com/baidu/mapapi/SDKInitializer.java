// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The stand-in needs no set-up: a no-op. */
    public static void initialize(Context context) {
    }
}
