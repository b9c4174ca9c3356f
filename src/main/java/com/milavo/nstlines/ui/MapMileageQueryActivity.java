/*
 * Driving-mileage lookup on a Baidu map: the user enters start and end cities with optional
 * addresses, and a route search reports total distance and travel time. A query click builds the
 * start and end plan nodes, possibly using a stored location for the start, and runs an
 * asynchronous driving search. Its result arrives in the listener field, which draws the first
 * route on the map and fills the distance panel. The map view receives the activity's resume,
 * pause and destroy calls as the Baidu SDK requires.
 */
package com.milavo.nstlines.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.milavo.nstlines.R;
import com.milavo.nstlines.base.BaseActivity;
import com.milavo.nstlines.mapapi.overlayutil.DrivingRouteOverlay;
import com.milavo.nstlines.util.SpUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.widget.base.TopBar;

/**
 * 里程查询
 */
public class MapMileageQueryActivity extends BaseActivity implements BaiduMap.OnMapClickListener,View.OnClickListener {
    private MapView mapView;
    private BaiduMap baiduMap;
    private RoutePlanSearch mSearch;
    /**
     * Holds the most recently drawn route overlay; it is assigned on each successful search.
     */
    private DrivingRouteOverlay routeOverlay;
    private TextView tv_time,tv_distance;
    /**
     * llyt_distance is the panel holding the distance and time texts, hidden when a route's
     * distance is zero.
     */
    private View bt_query,llyt_distance;
    private EditText et_start, et_end,et_start_address,et_end_address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_mileage_query);
        initView();
    }

    private void initView() {
        TopBar top_bar = (TopBar) findViewById(R.id.top_bar);
        top_bar.setTopBarClickListener(new TopBar.DefaultTopBarClickListener(this));
        tv_time = $(R.id.tv_query_time);
        bt_query = $(R.id.bt_query);
        et_start = $(R.id.et_mileage_start);
        et_end = $(R.id.et_mileage_end);
        et_start_address = $(R.id.et_mileage_start_address);
        et_end_address = $(R.id.et_mileage_end_address);
        tv_distance = $(R.id.tv_query_road);
        llyt_distance = $(R.id.llyt_distance);

        mapView = $(R.id.id_bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        // The listener field is initialized when the object is constructed, before onCreate runs,
        // so it is already non-null when registered here.
        mSearch.setOnGetRoutePlanResultListener(listener);
        bt_query.setOnClickListener(this);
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
        // Releases the route search before the map view is destroyed.
        mSearch.destroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_query:
                searchStart();
                break;
        }
    }

    /**
     * Both city fields are required and checked trimmed; an empty one shows a toast and no search
     * runs.
     */
    private void searchStart() {
        if (TextUtils.isEmpty(et_start.getText().toString().trim())) {
            ToastUtils.showCustomToast(MapMileageQueryActivity.this, "请填入起点城市地址");
            return;
        }
        if (TextUtils.isEmpty(et_end.getText().toString().trim())) {
            ToastUtils.showCustomToast(MapMileageQueryActivity.this, "请填入终点城市地址");
            return;
        }
        // Removes the previous route overlay and markers before a new search.
        baiduMap.clear();

        // 设置起点信息
        PlanNode stNode = PlanNode.withCityNameAndPlaceName(et_start.getText().toString().trim(), et_start_address.getText().toString().trim());
        // 设置终点信息
        PlanNode enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end.getText().toString().trim());

        //起点地址不填,终点地址不填
        if (TextUtils.isEmpty(et_end_address.getText().toString().trim()) && TextUtils.isEmpty(et_start_address.getText().toString().trim())) {
            // Neither address given: each node uses its city name as the place name too.
            stNode = PlanNode.withCityNameAndPlaceName(et_start.getText().toString().trim(), et_start.getText().toString().trim());
            enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end.getText().toString().trim());
        }
        //起点地址不填,终点地址填
        if (TextUtils.isEmpty(et_start_address.getText().toString().trim()) && !TextUtils.isEmpty(et_end_address.getText().toString().trim())) {
            // Only the end address given: the start uses its city as place, the end uses its
            // address.
            stNode = PlanNode.withCityNameAndPlaceName(et_start.getText().toString().trim(), et_start.getText().toString().trim());
            enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end_address.getText().toString().trim());
        }
        //起点地址填,终点地址不填
        if (!TextUtils.isEmpty(et_start_address.getText().toString().trim()) && TextUtils.isEmpty(et_end_address.getText().toString().trim())) {
            //起点为定位城市辖区级,不填 注明正确地址会取定位点
            if (et_start.getText().toString().equals(SpUtils.getString("new_city", "")) && et_start_address.getText().toString().equals(SpUtils.getString("new_district", ""))) {
                // When the start city and start address equal the stored "new_city" and
                // "new_district" values (compared untrimmed), the start becomes the stored lat/lng
                // point instead of a name; Double.valueOf throws if a stored string is not a
                // number.
                stNode = PlanNode.withLocation(new LatLng(Double.valueOf(SpUtils.getString("lat", "0.0")), Double.valueOf(SpUtils.getString("lng", "0.0"))));
                if (TextUtils.isEmpty(et_end_address.getText().toString().trim())) {
                    //终点地址不填
                    enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end.getText().toString().trim());
                } else {
                    enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end_address.getText().toString().trim());
                }
            } else {
                // Start city and address do not match the stored location, so the start is looked
                // up by name and the end falls back to its city name.
                stNode = PlanNode.withCityNameAndPlaceName(et_start.getText().toString().trim(), et_start_address.getText().toString().trim());
                enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end.getText().toString().trim());
            }
        }
        //起点地址填,终点地址填
        if (!TextUtils.isEmpty(et_start_address.getText().toString().trim()) && !TextUtils.isEmpty(et_end_address.getText().toString().trim())) {
            //起点为定位城市辖区级,不填 注明正确地址会取定位点
            if (et_start.getText().toString().equals(SpUtils.getString("new_city", "")) && et_start_address.getText().toString().equals(SpUtils.getString("new_district", ""))) {
                // Same stored-location rule as above, now with both addresses filled in.
                stNode = PlanNode.withLocation(new LatLng((Double.valueOf(SpUtils.getString("lat", "0.0"))), Double.valueOf(SpUtils.getString("lng", "0.0"))));
                if (TextUtils.isEmpty(et_end_address.getText().toString().trim())) {
                    //终点地址不填
                    enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end.getText().toString().trim());
                } else {
                    enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end_address.getText().toString().trim());
                }
            } else {
                // Plain case with both addresses: each node is its city plus its address.
                stNode = PlanNode.withCityNameAndPlaceName(et_start.getText().toString().trim(), et_start_address.getText().toString().trim());
                enNode = PlanNode.withCityNameAndPlaceName(et_end.getText().toString().trim(), et_end_address.getText().toString().trim());
            }
        }
        // The search is asynchronous; its result is delivered to onGetDrivingRouteResult on the
        // listener.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    /**
     * 计算时分秒
     */
    public static String cal(int i) {
        int H = 0, M = 0, S = 0;
        int hh = i % 3600;
        // Hours are split off from 3600 on. Otherwise minutes and seconds come from i alone, so
        // 125 gives "0时2分5秒".
        if (i >= 3600) {
            H = i / 3600;
            if (hh != 0) {
                if (hh >= 60) {
                    M = hh / 60;
                    if (hh % 60 != 0) {
                        S = hh % 60;
                    }
                } else {
                    S = hh;
                }
            }
        } else {
            M = i / 60;
            if (i % 60 != 0) {
                S = i % 60;
            }
        }
        return H + "时" + M + "分" + S + "秒";
    }

    /**
     * Only the driving callback does any work; the walking, transit and biking callbacks are left
     * empty because only driving searches are issued.
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A null result shows the toast and stops; a non-null error result also shows the
            // toast but continues to the checks below.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtils.showCustomToast(MapMileageQueryActivity.this, "抱歉，未找到结果");
                if (result == null) {
                    return;
                }
            }
            // Ambiguous addresses end handling with no list shown to the user; other errors also
            // fall through with nothing drawn.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                //终起点有歧义，需要选择具体的城市列表或地址列表
                return;
            }

            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only the first of the returned route lines is drawn and measured.
                DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
                //创建驾车线路规划图层
                DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(baiduMap);
                routeOverlay = overlay;
                //获取驾车线路为0的数据结果
                drivingRouteLine = result.getRouteLines().get(0);
                //为百度地图设置间监听为图层
                baiduMap.setOnMarkerClickListener(overlay);
                //为继承DrivingRouteOverlay类的自定义类设置为驾车路线覆盖图数据
                overlay.setData(result.getRouteLines().get(0));
                //在百度地图上绘制出路径图层
                overlay.addToMap();
                //完全测出覆盖物的位置和范围
                overlay.zoomToSpan();

                // getDistance() is an int in meters; dividing by 1000.0 keeps the fraction, so
                // 12345 m becomes 12.345.
                double data = drivingRouteLine.getDistance() / 1000.0;
                //算里程
                if (0.0 != data) {
                    llyt_distance.setVisibility(View.VISIBLE);
                    tv_distance.setText("总里程: " + (data) + "公里");
                    // The duration goes through cal, which reads it as seconds.
                    tv_time.setText("旅途时长: " + cal(result.getRouteLines().get(0).getDuration()));
                } else {
                    // A zero distance hides the panel and leaves the old texts in place.
                    llyt_distance.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    //查询起终两点
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
        }
    }

}
