package com.milavo.nstlines.ui.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.ListView;

import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodsFindFragmentTest {

    private static GoodsFindFragment tab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsFindFragment) return (GoodsFindFragment) f;
        }
        throw new AssertionError("no goods tab");
    }

    static void pull(PullToRefreshListView view, float dy) {
        ListView list = view.getRefreshableView();
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("last " + list.getLastVisiblePosition() + " of " + list.getCount() + " children " + list.getChildCount());
        long t = SystemClock.uptimeMillis();
        float y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void listsAndPages() throws Exception {
        StandIn.login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GoodsFindFragment tab = tab(home);
        PullToRefreshListView ptr = tab.getView().findViewById(R.id.pull_to_refresh);
        ListView list = ptr.getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println("count " + list.getAdapter().getCount() + " children " + list.getChildCount() + " h " + list.getHeight());
        pull(ptr, -600);
        StandIn.waitFor(() -> list.getAdapter().getCount() > 10);
        System.out.println("count " + list.getAdapter().getCount());
        pull(ptr, 600);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
    }
}
