/*
 * Robolectric tests of the usual-lines screen: a line is added from two picked addresses and then
 * deleted, and a user with no car is offered the car form instead. The address picker itself never
 * runs: pick captures the request it would get and answers it with province, city and county
 * extras. Rows are matched by their rendered text, and the list and topRight helpers come from
 * CarsTest.
 */
package com.milavo.nstlines.cars;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.CarAddActivity;
import com.milavo.nstlines.ui.LineAddActivity;
import com.milavo.nstlines.ui.LineUsualActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinesTest {

    /**
     * Matches against all the text a newly bound row shows, so the search follows the display
     * format and not the item type.
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (StandIn.texts(list.getAdapter().getView(i, null, list)).toString().contains(text)) return i;
        }
        return -1;
    }

    /**
     * Builds a City holding only an area ID and a name, the two fields the picker's results carry
     * here.
     */
    private static City city(String id, String name) {
        City c = new City();
        c.setAreaID(id);
        c.setArea(name);
        return c;
    }

    /** Plays the address picker: the three levels given back as AddressSelectActivity gives them. */
    private static void pick(Activity a, int anchor, String... levels) {
        // The anchor click starts the picker for a result. The captured intent is handed back with
        // RESULT_OK, so the activity handles it as a real reply. levels must hold six values, as
        // ID and name pairs.
        a.findViewById(anchor).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_KEY_PROVINCE", city(levels[0], levels[1]))
                .putExtra("EXTRA_KEY_CITY", city(levels[2], levels[3]))
                .putExtra("EXTRA_KEY_COUNTY", city(levels[4], levels[5])));
    }

    @Test
    public void addsALineFromTwoPickedAddressesAndDeletesIt() throws Exception {
        StandIn.login("13800000001");
        LineUsualActivity lines = Robolectric.buildActivity(LineUsualActivity.class).setup().get();
        ListView list = CarsTest.list(lines);
        // The test waits for a seeded line, so the list is known to be loaded and later rows can
        // be compared with it.
        StandIn.waitFor(() -> position(list, "武汉市/洪山区") >= 0);

        CarsTest.topRight(lines);
        // The click does not start the add screen at once, so the test polls until a started
        // activity is queued.
        StandIn.waitFor(() -> shadowOf(lines).peekNextStartedActivity() != null);
        Activity add = StandIn.next(lines);
        assertTrue(add instanceof LineAddActivity);
        View submit = add.findViewById(R.id.bt_submit);
        pick(add, R.id.ll_origin, "320000", "江苏省", "320500", "苏州市", "320505", "虎丘区");
        // Submit stays disabled while only the origin is chosen.
        assertFalse(submit.isEnabled());
        pick(add, R.id.ll_destination, "330000", "浙江省", "330100", "杭州市", "330106", "西湖区");
        submit.performClick();
        StandIn.waitFor(add::isFinishing);
        // The row text joins each address's three names with slashes, and joins the two addresses
        // with an arrow.
        String line = "江苏省/苏州市/虎丘区 → 浙江省/杭州市/西湖区";
        StandIn.waitFor(() -> position(list, line) >= 0);

        // The row's delete button removes the line with no confirmation step, and the test waits
        // for the reloaded list to drop it.
        list.getAdapter().getView(position(list, line), null, list).findViewById(R.id.bt_delete).performClick();
        StandIn.waitFor(() -> position(list, line) < 0);
        assertTrue(position(list, "武汉市/洪山区") >= 0);
    }

    @Test
    public void addingWithoutACarOffersToAddOneFirst() throws Exception {
        // This account has no car, so the right-hand action shows a dialog instead of opening the
        // add screen.
        StandIn.login("13800000002");
        LineUsualActivity lines = Robolectric.buildActivity(LineUsualActivity.class).setup().get();
        CarsTest.topRight(lines);
        StandIn.waitFor(() -> lines.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        DialogFragment ask = (DialogFragment) lines.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        assertTrue(StandIn.texts(ask.getView()).contains("您还没有车辆，请先添加车辆后再添加线路"));
        // The right-hand button accepts the offer and opens the car form.
        ask.getView().findViewById(R.id.bt_right).performClick();
        assertTrue(StandIn.next(lines) instanceof CarAddActivity);
    }
}
