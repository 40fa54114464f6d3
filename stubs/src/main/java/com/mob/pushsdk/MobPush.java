// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.mob.MobSDK;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push entry point. The registration id is created once per installation and kept; there is no
 * vendor channel, so the device token is empty. Pushes reach the registered receivers through
 * {@link #dispatchNotify}, {@link #dispatchOpened} and {@link #dispatchCustom} (called by whatever delivers them on this
 * device), and not while push is stopped.
 */
public final class MobPush {

    private static final String PREFS = "mobpush_standin";
    private static final String KEY_RID = "registration_id";
    private static final String KEY_STOPPED = "stopped";

    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private MobPush() {
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        if (callback == null) {
            return;
        }
        SharedPreferences prefs = prefs();
        String rid = prefs.getString(KEY_RID, null);
        if (rid == null) {
            rid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_RID, rid).apply();
        }
        final String result = rid;
        main.post(() -> callback.onCallback(result));
    }

    public static void getDeviceToken(final MobPushCallback<String> callback) {
        if (callback != null) {
            main.post(() -> callback.onCallback(""));
        }
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        receivers.remove(receiver);
    }

    public static void stopPush() {
        prefs().edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void restartPush() {
        prefs().edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped() {
        return prefs().getBoolean(KEY_STOPPED, false);
    }

    /**
     * Hands a notification to every receiver, unless push is stopped.
     */
    public static void dispatchNotify(final MobPushNotifyMessage message) {
        if (isPushStopped()) {
            return;
        }
        final Context context = context();
        main.post(() -> {
            for (MobPushReceiver receiver : receivers) {
                receiver.onNotifyMessageReceive(context, message);
            }
        });
    }

    /**
     * Hands a pass-through message to every receiver, unless push is stopped.
     */
    public static void dispatchCustom(final MobPushCustomMessage message) {
        if (isPushStopped()) {
            return;
        }
        final Context context = context();
        main.post(() -> {
            for (MobPushReceiver receiver : receivers) {
                receiver.onCustomMessageReceive(context, message);
            }
        });
    }

    /**
     * Hands a notification that the user opened (tapped) to every receiver, unless push is stopped.
     */
    public static void dispatchOpened(final MobPushNotifyMessage message) {
        if (isPushStopped()) {
            return;
        }
        final Context context = context();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (MobPushReceiver receiver : receivers) {
                receiver.onNotifyMessageOpenedReceive(context, message);
            }
        });
    }

    private static Context context() {
        Context context = MobSDK.getContext();
        return context != null ? context : Utils.getApp();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
