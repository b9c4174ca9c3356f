package com.milavo.nstlines.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityUtils {

    /**
     * A shared static list; this class never adds to it or removes from it.
     */
    public static LinkedList<Activity> allActivitys = new LinkedList<Activity>();

    public static void startActivity(Activity one, Class<?> two, boolean isFinish) {
        startActivity(one, two, null, isFinish);
    }

    /**
     * 打开Activity(带参数)
     */
    public static void startActivity(Activity one, Class<?> two, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(one, two);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        one.startActivity(intent);
        // The current activity is finished only after the new one has been started.
        if (isFinish) {
            one.finish();
        }
    }


    public static void startActivityForResult(Activity one, Class<?> two, int code) {
        Intent intent = new Intent(one, two);
        one.startActivityForResult(intent, code);
    }

    public static void startActivityForResult(Activity one, Class<?> two, Bundle bundle, int code) {
        Intent intent = new Intent(one, two);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        one.startActivityForResult(intent, code);
    }

}
