// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Keeps the overlays drawn on it. Nothing is shown, so no click reaches the listeners. */
public class BaiduMap {
    private final List<Overlay> mOverlays = new ArrayList<>();

    BaiduMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    /** What is drawn now, in drawing order. */
    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    public void clear() {
        mOverlays.clear();
    }

    /** No view to move: the status change is accepted and dropped. */
    public void setMapStatus(MapStatusUpdate update) {
    }

    /**
     * Dropped too; the SDK animates the map to the new status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
    }
}
