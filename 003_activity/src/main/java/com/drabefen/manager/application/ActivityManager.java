/*
 * Keeps the open meeting screens in one synchronized list, in the order they were opened. A null
 * or already-listed screen is ignored, and each screen stays referenced until removeActivity is
 * called for it.
 */
package com.drabefen.manager.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting screens that are open, in the order they were opened.
 */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
