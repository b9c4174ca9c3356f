/*
 * Checks two app-wide hooks: the push notification click handler and device location feeding the
 * publish tab's origin. tap builds a push message whose extras hold direct and bizId, hands it to
 * the click handler registered on the push agent, and returns the intent the application started.
 * The location test stubs the geocoder, simulates a GPS fix and waits until the origin field and
 * stored district follow.
 */
package com.milavo.nstlines.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.AuthActivity;
import com.milavo.nstlines.ui.OrderDetailActivity;
import com.milavo.nstlines.util.LocationUtils;
import com.milavo.nstlines.util.SpUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NstApplicationTest {

    private static Intent tap(Application app, String direct, String bizId) {
        UMessage msg = new UMessage();
        msg.extra = new HashMap<>();
        msg.extra.put("direct", direct);
        msg.extra.put("bizId", bizId);
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        // Consumes the started intent, so each tap is checked against its own start.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedPushOpensTheScreenItsDirectExtraNames() {
        Application app = RuntimeEnvironment.getApplication();
        // direct "0" opens order detail carrying bizId as the order id; "1" opens auth with
        // EXTRA_KEY_AUTH false; "2" opens home.
        Intent order = tap(app, "0", "70001");
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("70001", order.getStringExtra("EXTRA_KEY_ORDER_ID"));
        Intent auth = tap(app, "1", null);
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertFalse(auth.getBooleanExtra("EXTRA_KEY_AUTH", true));
        Intent home = tap(app, "2", null);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void deviceLocationReachesTheStartFindOrigin() throws Exception {
        StandIn.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_goods_publish).performClick();
        // The publish tab's views exist only after the tab is chosen.
        StandIn.waitFor(() -> home.findViewById(R.id.tv_origin) != null);
        TextView origin = home.findViewById(R.id.tv_origin);
        // Before any location fix the origin is empty.
        assertEquals("", origin.getText().toString());

        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        // The stubbed geocoder answers this one address for any coordinates.
        shadowOf(LocationUtils.getGeocoder()).setFromLocation(Collections.singletonList(address));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(113.93);
        // The simulated fix is delivered to listeners registered with the location manager.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // The city becomes the origin, which enables submit, and the district is saved under
        // new_district.
        StandIn.waitFor(() -> "深圳市".equals(origin.getText().toString()));
        assertTrue(home.findViewById(R.id.bt_submit).isEnabled());
        assertEquals("南山区", SpUtils.getString("new_district", ""));
    }
}
