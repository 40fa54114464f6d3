package com.pelvolin.lighthouse.master.amodule.bangyang.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of the BangYang (example / "find an example") flow: each screen registers
 * itself when it opens and unregisters when destroyed, so that closing the flow from any step
 * finishes every screen still open.
 */
public final class BangYangActivityUtil {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private BangYangActivityUtil() {
    }

    public static void addActivityToList(Activity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void removeActivityFromList(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Finishes every registered screen and clears the list. */
    public static void finishAllActivity() {
        List<Activity> open = new ArrayList<>(ACTIVITIES);
        ACTIVITIES.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
