package com.mideto.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Holds the application context for the mideto base and IM code (logging, prefs, token checks),
 * which runs outside any activity.
 */
public class ContextManager {

    private static Context sContext;

    private ContextManager() {
    }

    /**
     * Remembers the application context of the given context.
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * The application context set by init, or the running application when init was not called.
     */
    public static Context getContext() {
        if (sContext == null) {
            sContext = Utils.getApp();
        }
        return sContext;
    }
}
