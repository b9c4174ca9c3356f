/*
 * Process-wide registry of open activities. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, and callers can finish every open instance of one exact class or all of
 * them at once.
 */
package com.milavo.nstlines.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，用于按类或全部关闭
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that removing from the real list inside the loop does not throw
        // ConcurrentModificationException. The class test is exact, so subclasses of cls are left
        // open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // The list is cleared before finishing, so the removeActivity call in each activity's
        // later onDestroy finds nothing left to remove.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
