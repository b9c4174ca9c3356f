// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A straight drive from start to end: one step whose way points are the two ends. */
public class DrivingRouteLine {
    private final RouteNode mStarting;
    private final RouteNode mTerminal;
    private final int mDistance;
    private final int mDuration;

    DrivingRouteLine(LatLng from, LatLng to, int distance, int duration) {
        mStarting = RouteNode.location(from);
        mTerminal = RouteNode.location(to);
        mDistance = distance;
        mDuration = duration;
    }

    public RouteNode getStarting() {
        return mStarting;
    }

    public RouteNode getTerminal() {
        return mTerminal;
    }

    public List<DrivingStep> getAllStep() {
        return Collections.singletonList(new DrivingStep(Arrays.asList(mStarting.getLocation(), mTerminal.getLocation())));
    }

    /** In metres. */
    public int getDistance() {
        return mDistance;
    }

    /** In seconds. */
    public int getDuration() {
        return mDuration;
    }

    public static class DrivingStep {
        private final List<LatLng> mWayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            mWayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return mWayPoints;
        }
    }
}
