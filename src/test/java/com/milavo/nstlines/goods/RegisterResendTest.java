/*
 * Robolectric test that a registration code can be requested again once the resend countdown ends,
 * and that the second code differs from the first. tap asserts that a view is enabled and
 * clickable before clicking it, so the test fails at any point where a user could not tap.
 */
package com.milavo.nstlines.goods;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterResendTest {

    /** A tap as the user makes it: only an enabled, clickable view takes it. */
    private static void tap(View v) {
        assertTrue(v.isEnabled() && v.isClickable());
        v.performClick();
    }

    @Test
    public void aSecondCodeCanBeAskedForAfterTheCountdown() throws Exception {
        StandInServer server = StandIn.server();
        // Builds a phone number unlikely to be registered: 135 followed by the microsecond clock
        // modulo 10^8, zero-padded to eight digits.
        String phone = String.format("135%08d", System.nanoTime() / 1000 % 100000000);
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View get = r.findViewById(R.id.llyt_get_verification_code);
        ((EditText) r.findViewById(R.id.et_register_phone)).setText(phone);
        tap(get);
        StandIn.waitFor(() -> r.getString(R.string.send_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // The server's last code for this number is kept, to compare with the code after the
        // resend.
        String first = server.lastCode(phone);
        // After 30 s the button is still blocked. After 31 s more, 61 s in all, the label reads
        // the resend text, so the countdown ends between those two points.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(get.isEnabled() && get.isClickable());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", ((TextView) r.findViewById(R.id.tv_content)).getText().toString());
        tap(get);
        // The server's last code for the number must change, which shows a second code was sent.
        StandIn.waitFor(() -> !first.equals(server.lastCode(phone)));
    }
}
