/*
 * Holds a static list of activities registered through addActivity; finishAll finishes each
 * non-null one not already finishing, then empties the list.
 */
package app.activity;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
    private static ArrayList<Activity> activities = new ArrayList<>(); //用来存储activity

    /**
     * 退出所有的activity
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            // The null check matters because addActivity accepts null.
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 添加activity
     *
     * @param activity activity
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
