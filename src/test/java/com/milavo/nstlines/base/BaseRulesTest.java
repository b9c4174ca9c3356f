package com.milavo.nstlines.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.CarAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    private static void pick(String option) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StandIn.texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Plays the camera or crop app: writes a picture where the request asks and answers OK. */
    private static void answerWithPicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            file.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    private static void enterPlate(Activity activity, String plate) {
        activity.findViewById(R.id.ll_car_number).performClick();
        pick(plate.substring(0, 1));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(plate);
        input.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void badPlateOrCapacityIsRefusedAtSubmit() throws Exception {
        Activity activity = Robolectric.buildActivity(CarAddActivity.class).setup().get();
        enterPlate(activity, "粤b1234");
        assertEquals("粤B1234", ((TextView) activity.findViewById(R.id.tv_car_number)).getText().toString());
        activity.findViewById(R.id.ll_car_type).performClick();
        pick("厢式货车");
        activity.findViewById(R.id.ll_car_length).performClick();
        pick(activity.getResources().getStringArray(R.array.car_length)[1]);
        ((EditText) activity.findViewById(R.id.et_car_capacity)).setText("10");
        GridView photos = activity.findViewById(R.id.grid_view);
        photos.getChildAt(0).findViewById(R.id.iv_upload_photo).performClick();
        pick("拍照");
        answerWithPicture(activity);
        answerWithPicture(activity);
        View submit = activity.findViewById(R.id.bt_submit);
        StandIn.waitFor(submit::isEnabled);

        submit.performClick();
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        enterPlate(activity, "粤B12345");
        ((EditText) activity.findViewById(R.id.et_car_capacity)).setText("1000");
        submit.performClick();
        assertEquals("请输入正确的载重(0.01-999.99)", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
