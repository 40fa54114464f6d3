package com.mideto.im.wrapper.core;

import android.content.Context;

import com.mideto.base.ContextManager;

/**
 * Starts the IM layer: it keeps the application context for the IM helpers (SpfUtils, DeviceUtil,
 * logging) that run outside any screen. Later calls are ignored.
 */
public class ImEngine {

    private static volatile boolean sInitialized;

    private ImEngine() {
    }

    public static synchronized void init(Context context) {
        if (sInitialized || context == null) {
            return;
        }
        ContextManager.init(context);
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
