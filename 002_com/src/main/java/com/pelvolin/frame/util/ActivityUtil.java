/*
 * Starts screens with an optional single extra and finishes the open screens of one class. Screens
 * that want to be found later call addActivityToList, which keeps them in a list of weak
 * references. finishActivity then searches that list, and also the activities tracked by the
 * blankj utilcode library. Each start path adds FLAG_ACTIVITY_NEW_TASK when the caller's context
 * is not an Activity. putExtra maps the value to the Intent overload of its runtime type.
 */
package com.pelvolin.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Starting screens with one extra, and finishing the open screens of a class.
 */
public class ActivityUtil {

    /**
     * Weak references keep a closed screen from being held in memory. The list is guarded by
     * synchronizing on itself, and entries whose activity was collected are dropped by prune and
     * by finishActivity.
     */
    private static final List<WeakReference<Activity>> ACTIVITIES = new ArrayList<>();

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        start(context, intent);
    }

    /**
     * Starts the screen with one extra under key; the value is put with the Intent method of its
     * type (Bundle, String, number, boolean, Parcelable, Serializable ...).
     */
    public static void startActivity(Context context, Class<?> cls, String key, Object value) {
        Intent intent = new Intent(context, cls);
        putExtra(intent, key, value);
        start(context, intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, String key, Object value) {
        Intent intent = new Intent(activity, cls);
        putExtra(intent, key, value);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps the activity in the list that {@link #finishActivity(Class)} searches.
     */
    public static void addActivityToList(Activity activity) {
        synchronized (ACTIVITIES) {
            // Pruning before each add stops the list from growing with screens that are gone or
            // already finishing.
            prune();
            ACTIVITIES.add(new WeakReference<>(activity));
        }
    }

    /**
     * Finishes every open activity of the class (the listed ones and those the app tracks).
     */
    public static void finishActivity(Class<?> cls) {
        synchronized (ACTIVITIES) {
            Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator();
            while (it.hasNext()) {
                // Classes are compared exactly with getClass() == cls, so a subclass of cls is
                // neither removed nor finished.
                Activity activity = it.next().get();
                if (activity == null) {
                    it.remove();
                } else if (activity.getClass() == cls) {
                    it.remove();
                    // The isFinishing check keeps finish from being called again on a screen that
                    // is already closing.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
        try {
            // This second pass also reaches screens that were never added to the list. A failure
            // here is only logged, and the list pass above has already run.
            for (Activity activity : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                if (activity.getClass() == cls && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogUtil.w("ActivityUtil", LogUtil.ExceptionToString(e));
        }
    }

    private static void prune() {
        Iterator<WeakReference<Activity>> it = ACTIVITIES.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing()) {
                it.remove();
            }
        }
    }

    private static void start(Context context, Intent intent) {
        // A context that is not an Activity has no task to start into, so Android needs NEW_TASK
        // to start a screen from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void putExtra(Intent intent, String key, Object value) {
        // A null value adds no extra, so the started screen finds the key absent.
        if (value == null) {
            return;
        }
        // The order of the checks matters. Bundle comes before Parcelable, and String comes before
        // CharSequence and Serializable. So "abc" is put as a String extra and is read back with
        // getStringExtra.
        if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            // Unboxing picks the primitive overload, so an Integer 5 is read back with
            // getIntExtra(key, 0) as 5.
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            // Only values that are neither Parcelable nor Serializable reach this line, and they
            // travel as their toString text.
            intent.putExtra(key, String.valueOf(value));
        }
    }
}
