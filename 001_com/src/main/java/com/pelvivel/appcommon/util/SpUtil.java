package com.pelvivel.appcommon.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string values that screens hand to each other through preferences (the IM server
 * address, the SSO token, the current branch's group id ...), kept in the private "sp_util"
 * preferences file.
 */
public class SpUtil {

    private static final String FILE_NAME = "sp_util";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores value under key; a null context stores nothing. */
    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putString(key, value).apply();
    }

    /** The value stored under key, or defValue when none is stored or the context is null. */
    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return prefs(context).getString(key, defValue);
    }
}
