package com.pelvivel.libutils.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Base of the app's Application class. It records the running Application as early as
 * attachBaseContext, so {@link #get()} works from every later start step (content providers,
 * Application.onCreate, the first screens).
 */
public class BaseApp extends Application {

    private static Application sInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
    }

    /**
     * The running Application. If the process was started with another Application class (a test
     * host, for one), the Application of the process is looked up instead.
     */
    public static Application get() {
        if (sInstance == null) {
            sInstance = Utils.getApp();
        }
        return sInstance;
    }
}
