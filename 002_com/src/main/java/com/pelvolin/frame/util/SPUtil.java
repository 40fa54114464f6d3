package com.pelvolin.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolin.frame.app.AppUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's default preferences (the same file as PreferenceManager's default), read and written
 * without a Context.
 */
public class SPUtil {

    private static SharedPreferences sp() {
        Context context = AppUtils.get();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * The stored float, 0 when none.
     */
    public static float getFloat(String key) {
        return sp().getFloat(key, 0f);
    }

    public static float getFloat(String key, float defValue) {
        return sp().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        sp().edit().putFloat(key, value).apply();
    }

    /**
     * A copy of the stored set, empty when none (the copy may be changed freely).
     */
    public static Set<String> getStringSet(String key) {
        Set<String> set = sp().getStringSet(key, null);
        return set == null ? new HashSet<String>() : new HashSet<>(set);
    }

    public static void putStringSet(String key, Set<String> value) {
        sp().edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }

    /**
     * Stores the value with the put method of its type (String, Boolean, Integer, Long, Float, a
     * set of Strings; anything else as its text).
     */
    @SuppressWarnings("unchecked")
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value with the get method of the default value's type; the default when none is
     * stored (or it has another type).
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        try {
            Object value;
            if (defValue instanceof Boolean) {
                value = sp().getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Integer) {
                value = sp().getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                value = sp().getLong(key, (Long) defValue);
            } else if (defValue instanceof Float) {
                value = sp().getFloat(key, (Float) defValue);
            } else if (defValue instanceof String) {
                value = sp().getString(key, (String) defValue);
            } else {
                value = sp().getAll().get(key);
            }
            return value == null ? defValue : (T) value;
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
