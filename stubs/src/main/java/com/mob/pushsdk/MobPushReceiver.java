// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob.pushsdk;

import android.content.Context;

/**
 * Receives push events: pass-through messages, notifications (arrived and opened) and the results
 * of alias and tag operations.
 */
public interface MobPushReceiver {

    void onCustomMessageReceive(Context context, MobPushCustomMessage message);

    void onNotifyMessageReceive(Context context, MobPushNotifyMessage message);

    void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message);

    void onTagsCallback(Context context, String[] tags, int operation, int errorCode);

    void onAliasCallback(Context context, String alias, int operation, int errorCode);
}
