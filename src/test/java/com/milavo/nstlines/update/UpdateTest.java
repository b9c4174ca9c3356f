package com.milavo.nstlines.update;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenrovio.update.Download;
import com.fenrovio.update.DownloadingService;
import com.fenrovio.update.db.DownloadDBManager;
import com.fenrovio.update.download2.DownloadManager2;
import com.fenrovio.update.update.UpdateAgent;
import com.milavo.nstlines.HomeActivity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.StandIn;
import com.milavo.nstlines.ui.AboutUsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // the manager is a process singleton: each test is a fresh process
        Field f = DownloadManager2.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        // The field is static, so the receiver argument is null.
        f.set(null, null);
        // Robolectric binds no real services. Registering the binder of a created
        // DownloadingService for this component makes the app's bindService calls receive it.
        // onBind gets a null intent here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadingService.class),
                Robolectric.buildService(DownloadingService.class).create().get().onBind(null));
    }

    @After
    public void tearDown() {
        server.setLatestVersion(1, "1.0.0", false);
    }

    /**
     * The version check answers asynchronously, so this waits until the latest dialog is an
     * AlertDialog that is showing, then returns it.
     */
    private static AlertDialog dialog() throws Exception {
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutSaysLatestWhenNoNewerVersion() throws Exception {
        // With version 1 as the latest, clicking the version row must show the "already the latest
        // version" toast and no dialog at all.
        server.setLatestVersion(1, "1.0", false);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.app_version).performClick();
        StandIn.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionShowsDialogAndForcedNotNowClosesApp() throws Exception {
        server.setLatestVersion(2, "2.0", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = dialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("2.0"));
        // A non-forced update offers "not now" on the negative button, which must leave the home
        // screen running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted before the assertions read the
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        // A forced update must show a dialog that cannot be cancelled and hides the neutral
        // button. Its negative button finishes the activity and toasts must_update_app.
        server.setLatestVersion(3, "3.0", true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        dialog = dialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("3.0"));
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals(app.getString(R.string.must_update_app), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fetches the whole body at the URL straight from the server, to give the expected bytes of a
     * download.
     */
    private static byte[] apk(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Launches the home screen, presses the positive button of its version dialog and returns the
     * install intent that follows.
     */
    private Intent updateAndWaitForInstall() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitForInstall();
    }

    private Intent waitForInstall() throws Exception {
        // A one-element array lets the lambda hand out the intent. getNextStartedActivity takes
        // the intent off the queue, so the non-null value must be kept when it is first seen.
        Intent[] install = new Intent[1];
        StandIn.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        return install[0];
    }

    @Test
    public void updateDownloadsTheApkAndAsksToInstallIt() throws Exception {
        server.setLatestVersion(41, "4.1", false);
        Intent install = updateAndWaitForInstall();
        // The APK is saved under its server file name, and the install intent must point at that
        // same path.
        File file = new File(UpdateAgent.getDownloadDir(app), "driver-41.apk");
        assertEquals(file.getAbsolutePath(), install.getData().getPath());
        assertArrayEquals(apk(server.getBaseUrl() + "static/apk/driver-41.apk"), Files.readAllBytes(file.toPath()));

        // the ended download stopped the service; the next one starts it again
        shadowOf(app).clearStartedServices();
        // Clearing first makes getNextStartedService below return the start caused by this second
        // update, not the one from the first.
        server.setLatestVersion(43, "4.3", false);
        updateAndWaitForInstall();
        assertEquals(DownloadingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertArrayEquals(apk(server.getBaseUrl() + "static/apk/driver-43.apk"),
                Files.readAllBytes(new File(UpdateAgent.getDownloadDir(app), "driver-43.apk").toPath()));
    }

    /** The row and the part on disk that an earlier process left while downloading. */
    private File interrupted(String url, byte[] full, byte[] part) throws Exception {
        // The file is named after the last URL segment, e.g. ".../static/apk/driver-42.apk" gives
        // "driver-42.apk".
        File file = new File(UpdateAgent.getDownloadDir(app), url.substring(url.lastIndexOf('/') + 1));
        Files.write(file.toPath(), part);
        Download d = new Download();
        d.setUrl(url);
        d.setTargetFolder(file.getParent());
        d.setTargetPath(file.getAbsolutePath());
        d.setFileName(file.getName());
        d.setTotalLength(full.length);
        d.setDownloadLength(part.length);
        d.setState(2);
        new DownloadDBManager(app).insert(d);
        return file;
    }

    @Test
    public void interruptedDownloadResumesWhereItStopped() throws Exception {
        server.setLatestVersion(42, "4.2", false);
        String url = server.getBaseUrl() + "static/apk/driver-42.apk";
        byte[] full = apk(url);
        // The part is all zero bytes, not the real head, so zeros kept at the start show the head
        // was not fetched again. For example, full = 9000 bytes gives 3000 zeros followed by bytes
        // 3000 to 8999 from the server.
        byte[] part = new byte[full.length / 3];
        File file = interrupted(url, full, part);

        updateAndWaitForInstall();
        byte[] got = Files.readAllBytes(file.toPath());
        assertEquals(full.length, got.length);
        // The first part.length bytes must be the zeros written before the download.
        assertArrayEquals(part, Arrays.copyOf(got, part.length));
        assertArrayEquals(Arrays.copyOfRange(full, part.length, full.length), Arrays.copyOfRange(got, part.length, got.length));
    }

    @Test
    public void resumeFromAServerThatIgnoresRangeWritesTheFileFromTheStart() throws Exception {
        // the stand-in's static files are served whole, whatever Range asks
        String url = server.getBaseUrl() + "static/seed/truck.png";
        byte[] full = apk(url);
        // Here the part is the real first third. A rewrite from byte 0 therefore yields exactly
        // full, while appending the whole body to the part would yield 3000 + 9000 = 12000 bytes
        // for a 9000-byte file.
        File file = interrupted(url, full, Arrays.copyOf(full, full.length / 3));

        // The download is started directly, without a version dialog, and must still end in an
        // install intent for the same file.
        DownloadManager2.getInstance(app).downloadFileFromUrl(url);
        assertEquals(file.getAbsolutePath(), waitForInstall().getData().getPath());
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
    }
}
