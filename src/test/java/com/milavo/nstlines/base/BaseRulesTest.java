/*
 * Robolectric tests of form rules and home-screen behaviour: the car form refuses a bad plate or
 * capacity when submitted, the bank-card form refuses a bad ID or card number, two back presses
 * close the home screen, and a lazily loaded tab reloads when it is shown again. Each test builds
 * a real activity, drives it with clicks and text, and checks toasts, finishing state or view
 * text. StandIn helpers pick dialog items, answer picture requests, log in, and poll with waitFor
 * until a condition holds.
 */
package com.milavo.nstlines.base;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.BankCardAddActivity;
import com.milavo.nstlines.ui.CarAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test and before any activity is built, so the requests an activity
        // makes while it is created come after this call.
        StandIn.server();
    }

    @Test
    public void badPlateOrCapacityIsRefusedAtSubmit() throws Exception {
        Activity activity = Robolectric.buildActivity(CarAddActivity.class).setup().get();
        // The plate is typed in lower case, and the label shows it upper-cased, so the form
        // changes the case before any check at submit.
        StandIn.enterPlate(activity, "粤b1234");
        assertEquals("粤B1234", ((TextView) activity.findViewById(R.id.tv_car_number)).getText().toString());
        activity.findViewById(R.id.ll_car_type).performClick();
        StandIn.pick("厢式货车");
        activity.findViewById(R.id.ll_car_length).performClick();
        // The entry at index 1 of car_length is read from resources, so the test does not depend
        // on that entry's label text.
        StandIn.pick(activity.getResources().getStringArray(R.array.car_length)[1]);
        ((EditText) activity.findViewById(R.id.et_car_capacity)).setText("10");
        GridView photos = activity.findViewById(R.id.grid_view);
        photos.getChildAt(0).findViewById(R.id.iv_upload_photo).performClick();
        StandIn.pick("从相册选择");
        // Two picture answers follow the album choice. The test then waits until submit is
        // enabled, so every required field, the photo included, is filled before the rules are
        // checked.
        StandIn.answerWithPicture(activity);
        StandIn.answerWithPicture(activity);
        View submit = activity.findViewById(R.id.bt_submit);
        StandIn.waitFor(submit::isEnabled);

        // Submit is enabled, yet the six-character plate is still refused with a toast, so the
        // plate rule runs at submit and does not disable the button.
        submit.performClick();
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        StandIn.enterPlate(activity, "粤B12345");
        ((EditText) activity.findViewById(R.id.et_car_capacity)).setText("1000");
        submit.performClick();
        assertEquals("请输入正确的载重(0.01-999.99)", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badIdOrCardNumberIsRefusedAtSubmit() throws Exception {
        StandIn.login("13800000001");
        Activity activity = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        // tv_edit may not exist at first, so the test polls until it does before clicking it.
        StandIn.waitFor(() -> activity.findViewById(R.id.tv_edit) != null);
        activity.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View submit = activity.findViewById(R.id.bt_submit);
        assertTrue(submit.isEnabled());
        EditText id = activity.findViewById(R.id.et_id_card_number), card = activity.findViewById(R.id.et_bank_card_number);
        // The form arrives filled with values that submit accepts at the end, so they are saved
        // here and put back after each bad value.
        String goodId = id.getText().toString(), goodCard = card.getText().toString();
        // A 16-digit ID number is refused when submitted.
        id.setText("4403051990010112");
        submit.performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        id.setText(goodId);
        // A 12-digit card number is refused likewise. Because the ID was restored first, each
        // toast comes from exactly one bad field.
        card.setText("622202123456");
        submit.performClick();
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        card.setText(goodCard);
        submit.performClick();
        // Success is detected when bt_submit is gone from the activity's view tree.
        StandIn.waitFor(() -> activity.findViewById(R.id.bt_submit) == null);
    }

    /**
     * Sends a full back press as a key-down event followed by a key-up event.
     */
    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTheWindowLeavesHome() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        back(home);
        assertFalse(home.isFinishing());
        // The first press only shows the exit-warning toast.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // After idling 2100 ms the first press has lapsed, so the next press only warns again, and
        // the press right after it, inside the window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLazyTabLoadsWhenFirstShownAndRefreshesWhenShownAgain() throws Exception {
        StandIn.login("13800000001");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_order).performClick();
        // The sleep and the idle let work started by the tab switch finish before the fragment is
        // looked up.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the one FragmentPagerAdapter gives page 3 of cvp_home. The name is still
        // empty while another tab shows, so nothing has loaded it yet.
        TextView name = ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.cvp_home + ":3").getView().findViewById(R.id.tv_user_name);
        assertEquals("", name.getText().toString());
        home.findViewById(R.id.rb_user_center).performClick();
        // Showing the tab for the first time loads the logged-in user's name.
        StandIn.waitFor(() -> "张师傅".equals(name.getText().toString()));
        home.findViewById(R.id.rb_order).performClick();
        // The login changes while the tab is hidden, and showing the tab again must load the new
        // user's name.
        StandIn.login("13800000003");
        home.findViewById(R.id.rb_user_center).performClick();
        StandIn.waitFor(() -> "李师傅".equals(name.getText().toString()));
    }
}
