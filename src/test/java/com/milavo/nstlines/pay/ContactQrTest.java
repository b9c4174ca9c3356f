/*
 * Tests the contact dial dialog reached from settings and the member QR code reached from the
 * person centre. The first test opens the dial dialog twice, once per button, and checks that both
 * buttons close it while only OK starts a call intent. The second decodes the shown QR bitmap with
 * ZXing and checks it holds the logged-in member's number.
 */
package com.milavo.nstlines.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.PersonCenterActivity;
import com.milavo.nstlines.ui.SettingActivity;
import com.milavo.nstlines.widget.ServiceContactDiloag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactQrTest {

    @Test
    public void contactUsOpensTheDialDialogWhoseOkDialsAndCancelDoesNot() throws Exception {
        StandIn.login("13800000001");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.contact_us).performClick();
        Activity contact = StandIn.next(setting);
        // Cancel runs first. Each pass reopens the dialog from the contact screen because either
        // button finishes the dialog.
        for (int button : new int[]{R.id.tv_cancel, R.id.tv_OK}) {
            contact.findViewById(R.id.ll_contact_phone).performClick();
            Activity dialog = StandIn.next(contact);
            assertTrue(dialog instanceof ServiceContactDiloag);
            dialog.findViewById(button).performClick();
            assertTrue(dialog.isFinishing());
            // Only the dialog's own started intents are read, so a call started by another
            // activity would not count here.
            Intent call = shadowOf(dialog).getNextStartedActivity();
            if (button == R.id.tv_cancel) {
                assertNull(call);
            } else {
                assertEquals(Intent.ACTION_CALL, call.getAction());
                assertEquals("tel:4001234567", call.getDataString());
            }
        }
    }

    @Test
    public void myQrCodeDecodesToTheMember() throws Exception {
        StandIn.login("13800000003");
        Activity person = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        person.findViewById(R.id.ll_my_qr_code).performClick();
        Activity qr = StandIn.next(person);
        // The image must hold a BitmapDrawable for these casts to succeed.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Pixels are copied row by row with a stride of w, giving the packed ARGB ints that
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        // The member logged in above is expected to encode as "10003".
        assertEquals("10003", text);
    }
}
