// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

/**
 * Plans a drive between two nodes: the great-circle distance times a road factor of 1.2, driven at
 * 60 km/h. The result reaches the listener on the main looper; a node it cannot place gives
 * RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener mListener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng from = option.mFrom.place();
        LatLng to = option.mTo.place();
        final DrivingRouteResult result;
        if (from == null || to == null) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            int distance = (int) Math.round(DistanceUtil.getDistance(from, to) * 1.2);
            // 60 km/h is 50 m in 3 s.
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                    Collections.singletonList(new DrivingRouteLine(from, to, distance, distance * 3 / 50)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
