package com.milavo.nstlines.widget;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.OrderManagerActivity;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /** A finger drag by dy on the view, starting a quarter of its height from the end it moves away from. */
    private static void drag(View view, int dy) {
        // x is the centre. A downward drag starts a quarter down and an upward one three quarters
        // down, so the drag stays on the view. For a height of 800 and dy = -400, y is 600 and the
        // finger ends at 200.
        float x = view.getWidth() / 2f, y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        long down = SystemClock.uptimeMillis();
        // The offsets are from the start point: none for the press, a 40-pixel first step in the
        // drag direction, then half and then all of dy. For dy = -400 that is 0, -40, -200, -400.
        float[] path = {0, Math.signum(dy) * 40, dy / 2f, dy};
        // The loop makes path.length + 1 events, 20 ms apart: one DOWN, three MOVEs and an UP that
        // reuses the last offset through Math.min.
        for (int i = 0; i <= path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, x, y + path[Math.min(i, path.length - 1)], 0);
            view.dispatchTouchEvent(event);
            // Each obtained event is handed back to the pool once it has been dispatched.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String last(ListView list) {
        return ((OrderDetail) list.getAdapter().getItem(list.getCount() - 1)).getOrderBeforeId();
    }

    @Test
    public void pullDownReloadsPageOneAndPullUpLoadsPageTwo() throws Exception {
        StandIn.login("13800000003");
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.sliding_tab_layout)).getChildAt(4).performClick();
        // "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives its
        // page fragments, so this finds the fifth page's view.
        View tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":4").getView();
        PullToRefreshListView pull = tab.findViewById(R.id.pull_to_refresh);
        ListView list = pull.getRefreshableView();
        StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
        // The first load must not already contain the "8001" row.
        assertFalse("8001".equals(last(list)));

        // Selecting the last row puts the list at its end, so the upward drag acts as a pull-up
        // rather than a scroll.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, -400);
        StandIn.waitFor(() -> list.getAdapter().getCount() > 10);
        assertEquals("8001", last(list));
        // Once loading ends, the view that was pulled out must be scrolled back.
        assertEquals(0, pull.getScrollY());

        // Selecting the first row puts the list at its top, so the downward drag acts as a
        // pull-down.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(pull, 400);
        StandIn.waitFor(() -> list.getAdapter().getCount() == 10);
        // Reloading replaces the list with page one, so the row that page two added is gone.
        assertFalse("8001".equals(last(list)));
        assertEquals(0, pull.getScrollY());
    }
}
