package com.pelvolin.lighthouse.master.amodule.login.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of one login flow (login, third-party login list ...) so that a finished login
 * closes all of them at once.
 */
public class LoginActivityUtil {

    private static final List<Activity> activityList = new ArrayList<>();

    /**
     * Adds a login-flow screen; adding the same screen twice keeps one entry.
     */
    public static void addActivityToList(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Finishes every login-flow screen still open and empties the list.
     */
    public static void finishAllActivity() {
        List<Activity> list = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : list) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
