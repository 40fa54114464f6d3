// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the SDK's context, app key and the user's privacy consent. Nothing is sent anywhere; the
 * push and share parts of the stand-in work on this device only.
 */
public final class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static void init(Context ctx, String key, String secret) {
        init(ctx);
        appKey = key;
        appSecret = secret;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * Records whether the user accepted the privacy policy; push stays off until it is granted.
     */
    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /**
     * As {@link #submitPolicyGrantResult(boolean)}, reporting completion on the main thread.
     */
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
