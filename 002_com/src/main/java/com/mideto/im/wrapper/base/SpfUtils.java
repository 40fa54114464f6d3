/*
 * Reads and writes typed values in the private SharedPreferences file named "ulink", fetched on
 * each call from the context that ContextManager supplies. Each getter returns the stored value or
 * the caller's default. Each setter commits with apply(), which updates the in-memory copy at once
 * and writes to disk in the background, so a read straight after a put already sees the new value.
 */
package com.mideto.im.wrapper.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.mideto.base.ContextManager;

import java.util.HashSet;
import java.util.Set;

public class SpfUtils {

    private static final String SP_NAME = "ulink";
    public static String getString(String key, String defValue) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    /**
     * Throws ClassCastException if the key holds another type, such as a value written with
     * putLong; the same holds for the other typed getters.
     */
    public static int getInt(String key, int defValue) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /**
     * An absent key yields a new empty HashSet rather than null. A present key may yield the set
     * the preferences hold internally, so the caller should copy it before changing it.
     */
    public static Set<String> getStringSet(String key) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getStringSet(key, new HashSet<String>());
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }


    public static void putInt(String key, int value) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).apply();
    }

    /**
     * The preferences may keep the given set itself, so changing it after this call can make
     * memory and disk disagree; callers that keep editing a set should pass a copy.
     */
    public static void putStringSet(String key, Set<String> set) {
        SharedPreferences sp = ContextManager.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putStringSet(key, set).apply();
    }

}
