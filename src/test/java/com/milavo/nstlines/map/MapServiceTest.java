/*
 * Robolectric tests for the mileage-query and place-search screens. query types the start and end
 * city and place fields, taps the query button and returns the latest toast, or null if none was
 * shown. assertRoute recomputes the expected distance and duration from two coordinates, then
 * checks the result rows and the map's overlay count. SpUtils values such as the saved city,
 * district and position must be written before the query or search that should read them.
 */
package com.milavo.nstlines.map;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.MapMileageQueryActivity;
import com.milavo.nstlines.ui.MapSearchPoiActivity;
import com.milavo.nstlines.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MapServiceTest {

    private static String query(Activity a, String start, String startPlace, String end, String endPlace) throws Exception {
        // Clearing toasts first means a null return tells that this query raised no toast, not
        // that an earlier one was missed.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.et_mileage_start)).setText(start);
        ((EditText) a.findViewById(R.id.et_mileage_start_address)).setText(startPlace);
        ((EditText) a.findViewById(R.id.et_mileage_end)).setText(end);
        ((EditText) a.findViewById(R.id.et_mileage_end_address)).setText(endPlace);
        ((TextView) a.findViewById(R.id.tv_query_road)).setText("");
        a.findViewById(R.id.bt_query).performClick();
        StandIn.waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertRoute(Activity a, LatLng from, LatLng to) {
        // Expected metres are the straight-line distance times 1.2, rounded. Seconds are m * 3 /
        // 50 in integer arithmetic, which is 60 seconds per kilometre: 1000 m gives 60 s, shown as
        // "1.0公里" and "0时1分0秒".
        int m = (int) Math.round(DistanceUtil.getDistance(from, to) * 1.2), s = m * 3 / 50;
        assertEquals(Arrays.asList("总里程: " + m / 1000.0 + "公里", "旅途时长: " + s / 3600 + "时" + s % 3600 / 60 + "分" + s % 60 + "秒"),
                StandIn.texts(a.findViewById(R.id.llyt_distance)));
        // A found route is expected to leave exactly three overlays on the map.
        assertEquals(3, ((MapView) a.findViewById(R.id.id_bmapView)).getMap().getOverlays().size());
    }

    @Test
    public void mileageQueryShowsTheDistanceInKmWithItsFractionAndTheDuration() throws Exception {
        Activity a = Robolectric.buildActivity(MapMileageQueryActivity.class).setup().get();
        // With empty place fields, both ends are expected at the fixed city coordinates given to
        // assertRoute below.
        assertNull(query(a, "北京", "", "天津市", ""));
        assertRoute(a, new LatLng(39.9042, 116.4074), new LatLng(39.3434, 117.3616));
        // The next query's start city and district equal these saved values, and its expected
        // start is this saved lat/lng rather than the city point used above.
        SpUtils.putString("new_city", "北京");
        SpUtils.putString("new_district", "东城区");
        SpUtils.putString("lat", "39.9072");
        SpUtils.putString("lng", "116.4074");
        assertNull(query(a, "北京", "东城区", "北京", ""));
        assertRoute(a, new LatLng(39.9072, 116.4074), new LatLng(39.9042, 116.4074));
        // cal splits seconds into hours, minutes and seconds without zero padding; 3661 becomes 1
        // hour, 1 minute, 1 second.
        assertEquals(Arrays.asList("0时0分59秒", "0时1分0秒", "1时0分0秒", "1时1分0秒", "1时1分1秒"), Arrays.asList(
                MapMileageQueryActivity.cal(59), MapMileageQueryActivity.cal(60), MapMileageQueryActivity.cal(3600),
                MapMileageQueryActivity.cal(3660), MapMileageQueryActivity.cal(3661)));
    }

    @Test
    public void mileageQueryRefusesAnEmptyCityAndReportsAnUnknownOne() throws Exception {
        Activity a = Robolectric.buildActivity(MapMileageQueryActivity.class).setup().get();
        // A start of a single space is refused like an empty one, and an empty end city is refused
        // even when its place is filled; neither draws any overlay.
        assertEquals("请填入起点城市地址", query(a, " ", "南山区", "上海", ""));
        assertEquals("请填入终点城市地址", query(a, "北京", "", "", "浦东新区"));
        assertEquals(0, ((MapView) a.findViewById(R.id.id_bmapView)).getMap().getOverlays().size());
        // An unknown city gives the not-found toast and leaves the map without overlays.
        assertEquals("抱歉，未找到结果", query(a, "北京", "", "无名镇", ""));
        assertEquals(0, ((MapView) a.findViewById(R.id.id_bmapView)).getMap().getOverlays().size());

        // a screen closed before its answer comes is not called any more
        ActivityController<MapMileageQueryActivity> closing = Robolectric.buildActivity(MapMileageQueryActivity.class).setup();
        ShadowToast.reset();
        ((EditText) closing.get().findViewById(R.id.et_mileage_start)).setText("北京");
        ((EditText) closing.get().findViewById(R.id.et_mileage_end)).setText("无名镇");
        closing.get().findViewById(R.id.bt_query).performClick();
        // The screen is destroyed before the answer is waited for, so the null toast below shows
        // the late not-found answer reaches no closed screen.
        closing.pause().stop().destroy();
        StandIn.waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeSearchListsPlacesNearestFirstOrSaysNoneFound() throws Exception {
        // The saved position is the point the results are ordered from, nearest first.
        SpUtils.putString("lat", "39.8850");
        SpUtils.putString("lng", "116.4250");
        Activity a = Robolectric.buildActivity(MapSearchPoiActivity.class,
                MapSearchPoiActivity.newIntent(RuntimeEnvironment.getApplication(), "酒店")).setup().get();
        ListView list = a.findViewById(R.id.lv_poi);
        StandIn.waitFor(() -> list.getAdapter() != null);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("丰台快捷宾馆", "朝阳司机之家酒店"), names);
        // The two results are expected to leave two overlays on the map.
        assertEquals(2, ((MapView) a.findViewById(R.id.id_bmapView)).getMap().getOverlays().size());

        // With latitude 0.0 saved, the same keyword search is expected to end in the not-found
        // toast instead of a list.
        SpUtils.putString("lat", "0.0");
        ShadowToast.reset();
        a = Robolectric.buildActivity(MapSearchPoiActivity.class,
                MapSearchPoiActivity.newIntent(RuntimeEnvironment.getApplication(), "酒店")).setup().get();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
    }
}
