/*
 * Static get and put helpers over one private SharedPreferences file named "ulink", looked up
 * through ContextManager's context on every call, so each method needs ContextManager to return a
 * context. Reads return the caller's default when the key is absent. Writes go through apply(),
 * which updates the in-memory values at once, saves to disk in the background and reports no
 * failure. DeviceUtil stores its generated id here.
 */
package com.mideto.im.wrapper.base;

import android.content.Context;

import com.mideto.base.ContextManager;

import java.util.HashSet;
import java.util.Set;

public class SpfUtils {

    private static final String SP_NAME = "ulink";

    public SpfUtils() {
    }

    /**
     * A key saved under a different type, such as an int read with getBoolean, makes
     * SharedPreferences throw ClassCastException rather than return the default.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * An absent key gives a fresh empty HashSet. A stored set should be copied before it is
     * changed, because SharedPreferences hands back its own instance.
     */
    public static Set<String> getStringSet(String key) {
        return ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getStringSet(key, new HashSet<>());
    }

    public static void putBoolean(String key, boolean value) {
        ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putStringSet(String key, Set<String> values) {
        ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putStringSet(key, values).apply();
    }
}
