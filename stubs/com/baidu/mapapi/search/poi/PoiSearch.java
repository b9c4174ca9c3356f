// Stand-in for the Baidu Map SDK (com.baidu.mapapi 3.x), written from the app's calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInTables;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Searches places.txt (name, address, city, lat, lng, keywords split by |) for places whose
 * keywords or name match the keyword, within the radius, nearest first. The result reaches the
 * listener on the main looper; none found gives RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng centre = option.mLocation;
        String key = option.mKeyword.trim().toLowerCase();
        List<PoiInfo> found = new ArrayList<>();
        for (String[] row : StandInTables.read("places.txt")) {
            PoiInfo poi = new PoiInfo();
            poi.name = row[0];
            poi.address = row[1];
            poi.city = row[2];
            poi.location = new LatLng(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
            if (matches(row[5] + "|" + row[0], key) && DistanceUtil.getDistance(centre, poi.location) <= option.mRadius) {
                found.add(poi);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(centre, a.location), DistanceUtil.getDistance(centre, b.location));
            }
        });
        // Always the first page: at most mPageCapacity of the nearest matches are kept and no page
        // number is read, unlike the Baidu SDK, which pages the results by the option's page
        // number.
        found = found.subList(0, Math.min(found.size(), option.mPageCapacity));
        final PoiResult result = found.isEmpty() ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<>(found));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static boolean matches(String words, String key) {
        for (String word : words.split("\\|")) {
            if (word.contains(key) || key.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        mListener = null;
    }
}
