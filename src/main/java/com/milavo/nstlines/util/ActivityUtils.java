/*
 * Starts activities from a given Activity, with optional Bundle extras; the plain variants can
 * finish the caller afterwards. The for-result variants pass a request code, which comes back to
 * the caller's onActivityResult.
 */
package com.milavo.nstlines.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityUtils {

    public static LinkedList<Activity> allActivitys = new LinkedList<Activity>();

    public static void startActivity(Activity activity, Class<?> cls, boolean isFinish) {
        startActivity(activity, cls, null, isFinish);
    }

    /**
     * 打开Activity(带参数)
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(activity, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // finish runs after startActivity, so the new screen has already been requested when the
        // caller closes.
        if (isFinish) {
            activity.finish();
        }
    }


    public static void startActivityForResult(Activity activity, Class<?> cls, int code) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, code);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int code) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, code);
    }

}
