package com.milavo.nstlines.app;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.milavo.nstlines.util.LocationUtils;
import com.milavo.nstlines.util.UmengUtil;
import com.umeng.message.PushAgent;

/**
 * Holds the static application context that the static utilities read, sets up the map SDK,
 * registers the push handlers and starts the location updates.
 */
public class NstApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, so the static utilities called below can already read it.
        sContext = this;
        // The map SDK must be set up before any map view is inflated.
        SDKInitializer.initialize(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(UmengUtil.getNotificationClickHandler());
        pushAgent.setMessageHandler(UmengUtil.getMessageHandler());
        LocationUtils.start(this);
    }
}
