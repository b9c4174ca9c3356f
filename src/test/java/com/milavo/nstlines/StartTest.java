/*
 * Checks the app's start path under Robolectric: launch builds the splash screen, lets its delayed
 * work run, then builds whatever screen the splash started. The test expects the guide on a first
 * start and home on any start after the guide has been entered.
 */
package com.milavo.nstlines;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.milavo.nstlines.ui.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    private static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper 1100 ms runs messages the splash posted with a delay up to
        // then; without it next finds no started activity and returns null.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return StandIn.next(splash);
    }

    @Test
    public void firstStartShowsTheGuideAndLaterStartsGoHome() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // The enter button is used on the last guide page, so the pager is moved there first.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.bt_enter).performClick();
        assertTrue(StandIn.next(guide) instanceof HomeActivity);
        // A second launch in the same test goes straight home, so entering the guide is
        // remembered.
        assertTrue(launch() instanceof HomeActivity);
    }
}
