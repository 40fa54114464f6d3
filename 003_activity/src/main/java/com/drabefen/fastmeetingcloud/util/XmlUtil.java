/*
 * Stores the signed-in user's name, id and level in the app-private "user" preferences. Each
 * setter commits its own edit with apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

/**
 * The signed-in meeting user kept on this device ("user" preferences).
 */
public final class XmlUtil {

    private static final String FILE = "user";

    private XmlUtil() {
    }

    public static void saveUserName(Context context, String userName) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("userName", userName).apply();
    }

    public static void saveUserId(Context context, long userId) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong("userId", userId).apply();
    }

    public static void saveUserLevel(Context context, int userLevel) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt("userLevel", userLevel).apply();
    }
}
