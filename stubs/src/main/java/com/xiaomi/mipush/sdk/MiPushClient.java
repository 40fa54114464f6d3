// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves; written from the app's calls.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Plain stand-in for MiPushClient: clearing the push notifications removes this app's posted
 * notifications.
 */
public class MiPushClient {

    private MiPushClient() {
    }

    /** Removes every notification this app has posted. */
    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
