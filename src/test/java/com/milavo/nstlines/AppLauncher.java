/*
 * Robolectric test that starts the app from SplashActivity and walks through its screens, printing
 * each one's class name and the texts StandIn.texts finds under its decor view. The loop asks
 * StandIn.next for the following activity until it returns null; the guide is paged through and
 * left with its enter button, and the home screen's four tabs are each checked and printed before
 * the loop ends.
 */
package com.milavo.nstlines;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.milavo.nstlines.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The start: the stand-in server on loopback, then SplashActivity launched as Android would; prints each
 * screen reached with the texts it shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + StandIn.server().getBaseUrl());
        // setup() drives the activity through creation to resumed and visible, as a real launch
        // would.
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // Runs main-looper tasks due in the next 1100ms of virtual time, so work posted with
        // delays up to that long gets to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        while ((screen = StandIn.next(screen)) != null) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The home screen ends the walk through the break after its tabs, whatever
            // StandIn.next would return.
            if (screen instanceof HomeActivity) {
                int[] tabs = {R.id.rb_home, R.id.rb_goods_publish, R.id.rb_order, R.id.rb_user_center};
                for (int tab : tabs) {
                    ((RadioButton) screen.findViewById(tab)).setChecked(true);
                    StandIn.waitFor(() -> true);
                    Thread.sleep(500);
                    // The real sleep and this idle let work started by the tab switch run before
                    // the screen is printed.
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    print(screen);
                }
                break;
            }
            print(screen);
            if (screen instanceof GuideActivity) {
                ViewPager pages = screen.findViewById(R.id.vp_guide);
                // Each page is made current in turn; the page count comes from the pager's
                // adapter.
                for (int page = 0; page < pages.getAdapter().getCount(); page++) {
                    pages.setCurrentItem(page);
                    System.out.println("   guide page " + (page + 1) + " of " + pages.getAdapter().getCount());
                }
                // This click is what leaves the guide; the loop condition then asks StandIn.next
                // for the following screen.
                screen.findViewById(R.id.bt_enter).performClick();
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : StandIn.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
