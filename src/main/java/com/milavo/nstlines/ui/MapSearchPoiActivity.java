/*
 * Searches for places matching the keyword passed in the intent. onCreate builds center from the
 * latitude and longitude strings stored in SpUtils and starts one nearby search. The SDK answers
 * through onGetPoiResult, which sorts the hits by distance from center, puts a marker on each,
 * zooms the map to fit them together with center, and lists their names in the same order. The
 * MapView and PoiSearch follow the activity through onResume, onPause and onDestroy.
 */
package com.milavo.nstlines.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.util.SpUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.widget.base.TopBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 周边搜索: places for a keyword around the stored position, nearest first, on the map and by name
 * in a list.
 */
public class MapSearchPoiActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    private static final String EXTRA_KEY_SEARCH_KEY = "EXTRA_KEY_SEARCH_KEY";
    /**
     * 10000 m, so places up to 10 km from center are asked for.
     */
    private static final int SEARCH_RADIUS = 10000;

    private MapView mapView;
    private BaiduMap baiduMap;
    private PoiSearch mPoiSearch;
    private ListView lv_poi;
    /**
     * Set once in onCreate and read again by the comparator, so results are ranked from the same
     * point the search used.
     */
    private LatLng center;

    public static Intent newIntent(Context context, String key) {
        Intent intent = new Intent(context, MapSearchPoiActivity.class);
        intent.putExtra(EXTRA_KEY_SEARCH_KEY, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_poi);
        String key = getIntent().getStringExtra(EXTRA_KEY_SEARCH_KEY);
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        top_bar.setTitle(key);
        lv_poi = $(R.id.lv_poi);
        mapView = $(R.id.id_bmapView);
        baiduMap = mapView.getMap();

        // With no stored position both keys fall back to "0.0", so the search is centred on
        // latitude 0, longitude 0.
        center = new LatLng(Double.valueOf(SpUtils.getString("lat", "0.0")), Double.valueOf(SpUtils.getString("lng", "0.0")));
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(center).radius(SEARCH_RADIUS));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result, an error code or an empty hit list all end in the same toast, and the map
        // and list are left unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
            ToastUtils.showCustomToast(this, "抱歉，未找到结果");
            return;
        }
        // Copied so the sort does not reorder the list the SDK returned.
        List<PoiInfo> pois = new ArrayList<>(result.getAllPoi());
        Collections.sort(pois, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                // Example: hits 800 m and 120 m from center sort as 120 m first, then 800 m.
                return Double.compare(DistanceUtil.getDistance(center, a.location), DistanceUtil.getDistance(center, b.location));
            }
        });
        List<String> names = new ArrayList<>();
        // Starting the bounds with center keeps the user's position in view even when every hit
        // lies on one side.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(center);
        for (PoiInfo poi : pois) {
            names.add(poi.name);
            builder.include(poi.location);
            baiduMap.addOverlay(new MarkerOptions().position(poi.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_poi_mark)));
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        // names was filled in sorted order, so the rows run from nearest to farthest.
        lv_poi.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoiSearch.destroy();
        mapView.onDestroy();
    }
}
