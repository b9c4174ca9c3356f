package com.milavo.nstlines;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** Test and launcher support: one stand-in server per JVM, the app pointed at it, and main-looper waits. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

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
        server();
        final LoginResultEntity[] result = new LoginResultEntity[1];
        LoginParam param = new LoginParam();
        param.setAccount(mobile);
        param.setPassword("123456");
        BaseResultCallback<LoginResultEntity> callback = new BaseResultCallback<LoginResultEntity>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccessMet(LoginResultEntity entity) {
                result[0] = entity;
            }
        };
        callback.setIsShowProgressDialog(false);
        new UserBiz().login(param, callback);
        waitFor(() -> result[0] != null);
        AccountHelperUtils.setAccount(mobile);
        AccountHelperUtils.setLoginInfo(result[0]);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that the shown views of a tree hold, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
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
