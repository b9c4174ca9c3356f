// Stand-in for Umeng Push (com.umeng.message 2.x/3.x), written from the app's calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Handles a tapped notification by its after_open action ("go_app" or none: launchApp). The base
 * actions do nothing here; subclasses add what the app does.
 */
public class UmengNotificationClickHandler implements UHandler {
    @Override
    public void handleMessage(Context context, UMessage msg) {
        if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    /**
     * Empty, unlike Umeng's, which opens the app's launch activity.
     */
    public void launchApp(Context context, UMessage msg) {
    }

    public void openUrl(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
