/*
 * End-to-end Robolectric test of car management. A car is added with a photo through
 * CarAddActivity, found in the manager's list, opened in CarDetailActivity, and deleted through a
 * confirmation dialog. Rows are found by plate, so the checks hold in any row order. The list and
 * topRight helpers are package-visible so that LinesTest can reuse them on its own screen.
 */
package com.milavo.nstlines.cars;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.CarAddActivity;
import com.milavo.nstlines.ui.CarDetailActivity;
import com.milavo.nstlines.ui.CarManagerActivity;
import com.milavo.nstlines.widget.use.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    /**
     * Finds the fragment in frame_layout and unwraps its pull-to-refresh widget to the inner
     * ListView. The fragment's view must already exist.
     */
    static ListView list(FragmentActivity host) {
        Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return ((PullToRefreshListView) f.getView().findViewById(R.id.pull_to_refresh)).getRefreshableView();
    }

    /**
     * Clicks the second child of top_bar, the right-hand action that these screens use to start an
     * add flow.
     */
    static void topRight(Activity a) {
        ((ViewGroup) a.findViewById(R.id.top_bar)).getChildAt(1).performClick();
    }

    /**
     * Linear search over the adapter items, each cast to Car. It returns -1 when no row has the
     * plate, and the waits read that as "not listed yet" or "gone".
     */
    private static int position(ListView list, String plate) {
        for (int i = 0; i < list.getCount(); i++) {
            if (plate.equals(((Car) list.getItemAtPosition(i)).getCarNumber())) return i;
        }
        return -1;
    }

    @Test
    public void addsACarWithAPhotoShowsItsDetailAndDeletesIt() throws Exception {
        String base = StandIn.server().getBaseUrl();
        StandIn.login("13800000001");
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        ListView list = list(cars);
        // The test waits for a seeded car, so the list is known to be loaded and the final check
        // can show that deletion left other cars alone.
        StandIn.waitFor(() -> position(list, "粤B12345") >= 0);

        topRight(cars);
        Activity add = StandIn.next(cars);
        assertTrue(add instanceof CarAddActivity);
        // Builds a plate unlikely to repeat across runs: microseconds modulo 100000, zero-padded.
        // For example, nanoTime 123456789012 gives 123456789 µs, then 56789, then 粤C56789.
        String plate = String.format("粤C%05d", System.nanoTime() / 1000 % 100000);
        StandIn.enterPlate(add, plate);
        add.findViewById(R.id.ll_car_type).performClick();
        StandIn.pick("冷藏车");
        add.findViewById(R.id.ll_car_length).performClick();
        StandIn.pick("9.6米");
        ((EditText) add.findViewById(R.id.et_car_capacity)).setText("12.5");
        View submit = add.findViewById(R.id.bt_submit);
        // Every field is filled, yet submit stays disabled while no photo is attached.
        assertFalse(submit.isEnabled());
        GridView photos = add.findViewById(R.id.grid_view);
        photos.getChildAt(0).findViewById(R.id.iv_upload_photo).performClick();
        StandIn.pick("从相册选择");
        StandIn.answerWithPicture(add);
        StandIn.answerWithPicture(add);
        StandIn.waitFor(submit::isEnabled);
        submit.performClick();
        StandIn.waitFor(add::isFinishing);
        // The add screen finishes first, and the manager's list then shows the new plate, which
        // the test polls for.
        StandIn.waitFor(() -> position(list, plate) >= 0);

        // A null view is enough for performItemClick to fire the list's item listener at that
        // position.
        list.performItemClick(null, position(list, plate), 0);
        Activity detail = StandIn.next(cars);
        assertTrue(detail instanceof CarDetailActivity);
        StandIn.waitFor(() -> StandIn.texts(detail.getWindow().getDecorView()).contains(plate));
        assertTrue(StandIn.texts(detail.getWindow().getDecorView()).contains("冷藏车"));
        GridView shown = detail.findViewById(R.id.grid_view);
        // The first photo's URL lies under the server's static/upload/ path, which shows the
        // picture was uploaded.
        assertTrue(((UploadInfo) shown.getAdapter().getItem(0)).getUrl().startsWith(base + "static/upload/"));

        // A row view is bound through the adapter to reach its bottom_wrapper, the delete control.
        list.getAdapter().getView(position(list, plate), null, list).findViewById(R.id.bottom_wrapper).performClick();
        // The confirmation is shown through the list fragment's child manager, not through the
        // activity's manager.
        FragmentManager fm = cars.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getChildFragmentManager();
        StandIn.waitFor(() -> fm.findFragmentByTag("AlertDialogFragment") != null);
        DialogFragment ask = (DialogFragment) fm.findFragmentByTag("AlertDialogFragment");
        assertTrue(StandIn.texts(ask.getView()).contains("确定删除该车辆吗？"));
        // The car stays listed until the deletion is confirmed.
        assertTrue(position(list, plate) >= 0);
        ask.getView().findViewById(R.id.bt_right).performClick();
        StandIn.waitFor(() -> position(list, plate) < 0);
        // Only the new car is removed, and the seeded car remains.
        assertTrue(position(list, "粤B12345") >= 0);
    }
}
