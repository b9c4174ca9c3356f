/*
 * Holds the point list of one driving route and draws it on a Baidu map. setData flattens the
 * route's start, each step's way points and the terminal into one list. addToMap draws a polyline
 * through the points plus markers at both ends, and zoomToSpan fits the view to all of them. Both
 * do nothing until setData has filled the list, and the overlays added are kept so that clicks on
 * this route's markers can be recognised.
 */
package com.milavo.nstlines.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the start and end markers (when the subclass gives icons)
 * and the line through the way points of its steps.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    /**
     * Every polyline and marker this object has put on the map, checked in onMarkerClick.
     */
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<LatLng> mPoints = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        // Cleared first so a new route replaces the old points instead of extending them.
        mPoints.clear();
        // Example: two steps with 3 and 4 way points give 9 points: the start, 7 way points and
        // the terminal. Steps with a null way-point list add nothing.
        mPoints.add(routeLine.getStarting().getLocation());
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step.getWayPoints() != null) {
                    mPoints.addAll(step.getWayPoints());
                }
            }
        }
        mPoints.add(routeLine.getTerminal().getLocation());
    }

    /**
     * Subclasses override these two to supply icons. The default null means that end of the route
     * gets no marker.
     */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (mPoints.isEmpty()) {
            return;
        }
        // setData always adds the start and the terminal, so any filled list has the two points a
        // polyline needs.
        mOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().points(mPoints)));
        addMarker(mPoints.get(0), getStartMarker());
        addMarker(mPoints.get(mPoints.size() - 1), getTerminalMarker());
    }

    private void addMarker(LatLng position, BitmapDescriptor icon) {
        if (icon != null) {
            mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(position).icon(icon)));
        }
    }

    public void zoomToSpan() {
        if (mPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : mPoints) {
            builder.include(point);
        }
        // Fits the view to the box around every point, way points included, not just the two ends.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Clicks on this route's own markers are consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // true tells the map the click is handled here. Markers belonging to other overlays return
        // false and stay available to other listeners.
        return mOverlays.contains(marker);
    }
}
