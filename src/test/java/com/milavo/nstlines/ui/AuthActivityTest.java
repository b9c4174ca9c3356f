/*
 * Tests the identity verification screen, whose container holds either the edit fragment or the
 * read-only view fragment. A new member picks a car, uploads two photos through the
 * gallery-then-crop flow and submits. After that the view fragment shows the pending state and the
 * status stored by AccountHelperUtils becomes 1. A member whose check was refused instead gets the
 * edit form, filled with the audit reason and the earlier values.
 */
package com.milavo.nstlines.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.dialog.CheckItemDialog;
import com.milavo.nstlines.ui.fragment.AuthEditFragment;
import com.milavo.nstlines.ui.fragment.AuthViewFragment;
import com.milavo.nstlines.util.AccountHelperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    private static Fragment shown(Activity a) {
        return ((AuthActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_change);
    }

    /** Taps the clickable view that holds the given text. */
    static boolean tap(View view, String text) {
        // Searches depth first for a TextView with exactly this text. From that view it climbs to
        // the first ancestor with a click listener and returns the result of performClick. If no
        // ancestor has a listener, the search goes on with the next siblings and returns false if
        // nothing is found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Picks a photo from the gallery for slot i, lets the crop write it, and waits for its upload. */
    private static void photo(Activity a, int i) throws Exception {
        GridView grid = shown(a).getView().findViewById(R.id.grid_view);
        // The adapter builds a new, unattached cell view for slot i, and its upload image is
        // clicked.
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.iv_upload_photo).performClick();
        // tap serves as the wait condition, so it is retried until the photo-source dialog exists
        // and its gallery option has been clicked.
        StandIn.waitFor(() -> tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // A gallery result carrying a content uri makes the screen start a crop request, read on
        // the next line.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A few bytes starting with the JPEG start marker FF D8 are written to the output path the
        // crop request named, so a file exists where the screen reads the cropped image.
        try (FileOutputStream out = new FileOutputStream(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // The crop result carries no data; the screen is expected to use the file written above.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void newMemberSubmitsFormAndSeesItPending() throws Exception {
        String[] m = OrderManagerActivityTest.member();
        // The plate takes the mobile digits from index 6 on, with a prefix different from the car
        // member() saved, so this member has two cars.
        String plate = "粤D" + m[0].substring(6);
        OrderManagerActivityTest.post("memberCarApi/saveMemberCar", "token", m[1], "carNumber", plate,
                "carType", "2", "carLength", "6.8", "load", "10");
        StandIn.login(m[0]);
        Activity a = Robolectric.buildActivity(AuthActivity.class,
                AuthActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        StandIn.waitFor(() -> shown(a) instanceof AuthEditFragment);
        assertEquals(View.GONE, a.findViewById(R.id.tv_top_message).getVisibility());

        ((EditText) a.findViewById(R.id.et_real_name)).setText("赵师傅");
        ((EditText) a.findViewById(R.id.et_id_card_number)).setText("44030519900101765X");
        a.findViewById(R.id.ll_car_number).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckItemDialog);
        Dialog cars = ShadowDialog.getLatestDialog();
        GridView options = cars.findViewById(R.id.grid_view);
        // The car dialog is expected to list exactly the member's two cars.
        assertEquals(2, options.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            if (plate.equals(String.valueOf(options.getAdapter().getItem(i)))) options.performItemClick(null, i, 0);
        }
        StandIn.waitFor(() -> plate.equals(((TextView) a.findViewById(R.id.tv_car_number)).getText().toString()));
        photo(a, 0);
        photo(a, 1);
        // Submit is enabled only once the name, ID, car and both photos are in, so the test waits
        // for it.
        StandIn.waitFor(() -> a.findViewById(R.id.bt_submit).isEnabled());

        a.findViewById(R.id.bt_submit).performClick();
        StandIn.waitFor(() -> shown(a) instanceof AuthViewFragment && shown(a).getView() != null);
        assertEquals("提交认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AccountHelperUtils.getCerStatus());
        List<String> view = StandIn.texts(shown(a).getView());
        assertTrue(view.toString(), view.contains("审核中") && view.contains(plate) && view.contains("赵师傅"));
        // The edit fields stay in the screen but are disabled while the check is pending.
        assertFalse(a.findViewById(R.id.et_real_name).isEnabled());
    }

    @Test
    public void rejectedMemberGetsTheFormWithTheAuditOpinion() throws Exception {
        // This preloaded member's check was refused with a reason, and earlier values were saved
        // on the server.
        StandIn.login("13800000003");
        Activity a = Robolectric.buildActivity(AuthActivity.class,
                AuthActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        StandIn.waitFor(() -> shown(a) instanceof AuthEditFragment && shown(a).getView() != null);
        assertEquals("未通过(身份证照片不清晰)", ((TextView) a.findViewById(R.id.tv_top_message)).getText().toString());
        assertEquals("李师傅", ((TextView) a.findViewById(R.id.et_real_name)).getText().toString());
        assertEquals("粤A54321", ((TextView) a.findViewById(R.id.tv_car_number)).getText().toString());
    }
}
