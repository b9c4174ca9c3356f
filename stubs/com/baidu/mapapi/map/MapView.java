// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain view; what is drawn on the map is kept by its BaiduMap. */
public class MapView extends FrameLayout {
    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * No-op here; the SDK's MapView pauses, resumes and frees its rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
