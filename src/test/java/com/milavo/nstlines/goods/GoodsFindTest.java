/*
 * Robolectric tests of the goods list on the home screen: filters, paging by pull gestures, the
 * detail screen, taking an order with or without a car, calling a shipper, and the start-find form
 * that leads back to the list. Every test calls openHome first. It builds HomeActivity, finds the
 * GoodsFindFragment tab, waits for the first page, and sets the home, tab, refresh and list fields
 * that the helpers read. The row counts asserted depend on the data the StandIn server returns for
 * each query.
 */
package com.milavo.nstlines.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.dialog.CheckItemDialog;
import com.milavo.nstlines.ui.CarAddActivity;
import com.milavo.nstlines.ui.GoodsDetailActivity;
import com.milavo.nstlines.ui.LoginActivity;
import com.milavo.nstlines.ui.fragment.GoodsFindFragment;
import com.milavo.nstlines.widget.CustomViewPager;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsFindTest {
    /**
     * Set by openHome and null until it runs.
     */
    private HomeActivity home;
    private Fragment tab;
    private PullToRefreshListView refresh;
    private ListView list;

    private void openHome() throws Exception {
        StandIn.server();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab is found by its type among the fragments the home activity holds. If none
        // matches, tab stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsFindFragment) tab = f;
        }
        refresh = tab.getView().findViewById(R.id.pull_to_refresh);
        list = refresh.getRefreshableView();
        // The first page loads asynchronously, so the wait ensures callers get a filled list.
        StandIn.waitFor(() -> list.getCount() > 0);
    }

    /** A row's view, bound as the list binds it. */
    private View row(int position, int id) {
        // Each call binds a new view for that position, so clicks on it run the adapter's
        // listeners without touching the rows on screen.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /** Drags past the list's end: dy < 0 pulls up at the bottom, dy > 0 pulls down at the top. */
    private void pull(float dy) {
        // Selects the last row for an upward pull or the first row for a downward pull, so the
        // drag starts at the edge it must pass. The 100 ms idle lets the selection settle.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The gesture is a down, two moves and an up at x 10, all stamped with time t. For dy -600
        // the y values are 200, 140, -400 and -400.
        float[] ys = {200, 200 + dy / 10, 200 + dy, 200 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
    }

    /** The start addresses of the listed rows. */
    private List<String> starts() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((TextView) row(i, R.id.tv_start_address)).getText().toString());
        return out;
    }

    /** Opens a filter bar's popup and picks the item at the given position. */
    private void pick(int bar, int position) {
        home.findViewById(bar).performClick();
        // The popup is the latest one recorded by the application's shadow, so it must be the one
        // this click opened. The item position is also passed as its id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((GridView) popup.getContentView().findViewById(R.id.grid_view)).performItemClick(null, position, position);
    }

    @Test
    public void filterPicksNarrowTheListTogetherAndAnyBringsItBack() throws Exception {
        openHome();
        pick(R.id.ll_car_type, 1);                // 厢式货车
        // Car type 1 leaves 6 rows. Adding source 2 narrows them to 1, so the two filters combine
        // instead of replacing each other.
        StandIn.waitFor(() -> list.getCount() == 6);
        pick(R.id.ll_goods_source, 2);            // 物流公司
        StandIn.waitFor(() -> list.getCount() == 1);
        assertEquals("武汉市 江岸区", ((TextView) row(0, R.id.tv_end_address)).getText().toString());
        pick(R.id.ll_car_type, 0);                // 不限
        // Resetting the car type keeps the source filter, giving 4 rows. Resetting both restores
        // the full first page of 10.
        StandIn.waitFor(() -> list.getCount() == 4);
        pick(R.id.ll_goods_source, 0);
        StandIn.waitFor(() -> list.getCount() == 10);
    }

    /**
     * Waits for the tagged alert in the given manager. Callers pass either the activity's manager
     * or the tab's child manager, depending on which one shows the alert.
     */
    private static DialogFragment dialog(FragmentManager fm) throws Exception {
        StandIn.waitFor(() -> fm.findFragmentByTag("AlertDialogFragment") != null);
        return (DialogFragment) fm.findFragmentByTag("AlertDialogFragment");
    }

    @Test
    public void listsGoodsAndPagesOn() throws Exception {
        openHome();
        assertEquals(10, list.getCount());
        // Pulling up at the bottom loads a second page of 2 rows. Pulling down at the top reloads
        // from page one, so the list drops back to 10.
        pull(-600);
        StandIn.waitFor(() -> list.getCount() == 12);
        pull(600);
        StandIn.waitFor(() -> list.getCount() == 10);
    }

    @Test
    public void tapShowsTheDetail() throws Exception {
        openHome();
        // The start address is read before the click, so it can be looked for on the detail
        // screen.
        String start = ((TextView) row(1, R.id.tv_start_address)).getText().toString();
        list.performItemClick(null, 1, 1);
        Activity detail = StandIn.next(home);
        assertTrue(detail instanceof GoodsDetailActivity);
        // Detail data arrives asynchronously, and bt_submit becoming visible marks it as loaded.
        StandIn.waitFor(() -> detail.findViewById(R.id.bt_submit).getVisibility() == View.VISIBLE);
        assertTrue(StandIn.texts(detail.getWindow().getDecorView()).contains(start));
    }

    @Test
    public void takingWithACarCreatesTheOrderOnce() throws Exception {
        StandIn.login("13800000003");
        openHome();
        // This account has a car, so tapping take on row 6 opens a CheckItemDialog that lists the
        // user's cars.
        row(6, R.id.layout_order_get).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckItemDialog);
        AdapterView<?> cars = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        assertTrue(StandIn.texts(cars).contains("粤A54321"));
        cars.performItemClick(null, 0, 0);
        // The toast appears only after the order request returns, so the test polls for it.
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("你已接单 ，等待货主确认", ShadowToast.getTextOfLatestToast());
        // A second take on the same row is refused with an alert on the activity's manager.
        row(6, R.id.layout_order_get).performClick();
        assertTrue(StandIn.texts(dialog(home.getSupportFragmentManager()).getView()).contains("你已接过该单"));
    }

    @Test
    public void takingWithoutACarOffersToAddOne() throws Exception {
        StandIn.login("13800000002");
        openHome();
        // With no car, the prompt comes from the tab's child manager, unlike the already-taken
        // alert, which comes from the activity's manager.
        row(0, R.id.layout_order_get).performClick();
        DialogFragment ask = dialog(tab.getChildFragmentManager());
        assertTrue(StandIn.texts(ask.getView()).contains("您还没有车辆，请先添加车辆后再接单"));
        ask.getView().findViewById(R.id.bt_right).performClick();
        assertTrue(StandIn.next(home) instanceof CarAddActivity);
    }

    @Test
    public void callingNeedsLoginRecordsTheCallAndAsksToDial() throws Exception {
        // The test starts logged out, so the first call tap leads to the login screen.
        openHome();
        StandInServer server = StandIn.server();
        // Counts the recorded calls before the taps, so only the two new records are compared.
        int before = server.calls().size();
        row(0, R.id.layout_order_call).performClick();
        assertTrue(StandIn.next(home) instanceof LoginActivity);
        StandIn.login("13800000001");
        row(0, R.id.layout_order_call).performClick();
        row(1, R.id.layout_order_call).performClick();
        StandIn.waitFor(() -> server.calls().size() >= before + 2);
        // The two records are taken in the order they were appended after index before.
        List<JSONObject> calls = server.calls().subList(before, before + 2);
        // row 0 is a shipper's goods (nstRule 1), row 1 a company's
        assertEquals("13900000002/4/2/10001", call(calls.get(0)));
        // Both records share source 4 and caller 10001, while fromCode is 2 for the first row and
        // 5 for the second.
        assertEquals("13900000001/4/5/10001", call(calls.get(1)));
        // Only one dial prompt is checked. Confirming it starts ACTION_CALL to the number in the
        // second record.
        DialogFragment ask = dialog(home.getSupportFragmentManager());
        assertTrue(StandIn.texts(ask.getView()).contains("确定拨打电话？"));
        ask.getView().findViewById(R.id.bt_right).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /**
     * Joins four fields of a call record with slashes into one string for comparison.
     */
    private static String call(JSONObject c) {
        return c.getString("s_Mobile") + "/" + c.getString("source") + "/" + c.getString("fromCode") + "/" + c.getString("callerId");
    }

    @Test
    public void startFindSubmitSwitchesToTheGoodsTab() throws Exception {
        StandIn.login("13800000001");
        openHome();
        ((RadioButton) home.findViewById(R.id.rb_goods_publish)).setChecked(true);
        StandIn.waitFor(() -> true);
        CustomViewPager pager = home.findViewById(R.id.cvp_home);
        assertEquals(1, pager.getCurrentItem());
        View submit = home.findViewById(R.id.bt_submit);
        home.findViewById(R.id.ll_origin).performClick();
        // The picker is answered directly with a Guangdong, Shenzhen, Nanshan result. Only the
        // origin is given and submit is already enabled, so this form needs no destination.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_KEY_PROVINCE", city("440000", "广东省"))
                .putExtra("EXTRA_KEY_CITY", city("440300", "深圳市"))
                .putExtra("EXTRA_KEY_COUNTY", city("440305", "南山区")));
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submit moves back to page 0 and checks the home button. The list reloads filtered by
        // origin to 7 rows, each starting with the chosen city.
        StandIn.waitFor(() -> pager.getCurrentItem() == 0);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home)).isChecked());
        StandIn.waitFor(() -> list.getCount() == 7);
        for (String start : starts()) assertTrue(start, start.startsWith("深圳市"));
    }

    /**
     * Builds a City holding only an area ID and a name, the same as LinesTest's helper.
     */
    private static City city(String id, String name) {
        City c = new City();
        c.setAreaID(id);
        c.setArea(name);
        return c;
    }
}
