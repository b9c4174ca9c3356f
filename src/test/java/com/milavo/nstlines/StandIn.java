package com.milavo.nstlines;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.milavo.nstlines.Bean.LoginParam;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.biz.UserBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.AccountHelperUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** Test and launcher support: one stand-in server per JVM, the app pointed at it, and main-looper waits. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * Port 0 lets the system pick a free port. The URLs are set only on the first call, so every
     * later test in the JVM talks to the same server and sees the same members.
     */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0);
            System.setProperty("nst.api.url", server.getBaseUrl());
            System.setProperty("nst.upload.url", server.getBaseUrl() + "v1/upload/img");
        }
        return server;
    }

    /** Signs a seeded member in (password 123456) through the app's own login call and store. */
    public static void login(String mobile) throws Exception {
        // Makes sure the server runs and its URLs are set before the login request is built.
        server();
        final LoginResultEntity[] result = new LoginResultEntity[1];
        LoginParam param = new LoginParam();
        param.setAccount(mobile);
        param.setPassword("123456");
        // Only success fills the slot. A refused login leaves it null, so the wait below fails
        // after its 10 seconds.
        BaseResultCallback<LoginResultEntity> callback = new BaseResultCallback<LoginResultEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccessMet(LoginResultEntity entity) {
                result[0] = entity;
            }
        };
        // Keeps a progress dialog from becoming the latest dialog that later steps look up.
        callback.setIsShowProgressDialog(false);
        new UserBiz().login(param, callback);
        waitFor(() -> result[0] != null);
        // The account is stored only after the answer has arrived, the same way the app's own
        // login stores it.
        AccountHelperUtils.setAccount(mobile);
        AccountHelperUtils.setLoginInfo(result[0]);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 10 second budget. The deadline is checked only after a false check, so the condition
        // always gets a last try.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Network answers are posted to the main looper. Without idling, the condition could
            // never change.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static Activity next(Activity from) {
        // Each started intent is taken off the shadow's list, so it is handed out once. Returns
        // null when nothing was started.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // Expects an explicit intent: the class comes from its component name.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // setup() takes the screen through create, start and resume, so its views are ready to
            // use.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the option of the shown picker dialog that holds this text. */
    public static void pick(String option) {
        // The list is found first, then the looper is idled so the adapter lays out its rows
        // before they are counted.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only laid-out rows are searched; an option scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(option)) {
                list.getChildAt(i).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** Plays the gallery or crop app: a picture given back as data, or written where the request asks. */
    public static void answerWithPicture(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // A request with EXTRA_OUTPUT gets the picture written there; otherwise a temp file is
        // made.
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = out == null ? File.createTempFile("pick", ".png") : new File(out.getPath());
        try (FileOutputStream file = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // The result data always carries the file's address, even when the picture was written to
        // EXTRA_OUTPUT.
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Enters a plate in the car form: its province in the picker, then the whole plate in the input dialog. */
    public static void enterPlate(Activity activity, String plate) {
        activity.findViewById(R.id.ll_car_number).performClick();
        // The plate's first character selects its province, so the plate must not be empty.
        pick(plate.substring(0, 1));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText(plate);
        input.findViewById(R.id.tv_finish).performClick();
    }

    /** The texts that the shown views of a tree hold, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden or gone views are skipped together with all their children. Empty texts are left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
