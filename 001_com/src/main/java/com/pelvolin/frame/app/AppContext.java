package com.pelvolin.frame.app;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context for code that has no activity at hand. It is found from the running
 * application when this class loads, and set again by every frame activity that starts.
 */
public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    @SuppressLint("StaticFieldLeak")
    public static Context instance;
    @SuppressLint("StaticFieldLeak")
    public static Context APP_CONTEXT;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    static {
        init(currentApplication());
    }

    private AppContext() {
    }

    public static void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        context = app;
        instance = app;
        APP_CONTEXT = app;
        appContext = app;
    }

    public static Context getContext() {
        if (context == null) {
            init(currentApplication());
        }
        return context;
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
