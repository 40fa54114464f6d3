package com.pelvivel.libutils.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-app broadcasts between screens (login switch, home refresh, city change ...). All callers
 * share one bus per process, whatever context they pass, so a receiver registered from one
 * screen hears what another screen sends.
 */
public class LocalBroadcastManagers {

    private static volatile LocalBroadcastManagers instance;

    private final LocalBroadcastManager manager;

    private LocalBroadcastManagers(Context context) {
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static LocalBroadcastManagers getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalBroadcastManagers.class) {
                if (instance == null) {
                    instance = new LocalBroadcastManagers(context != null ? context : BaseApp.get());
                }
            }
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Delivers the intent to the matching receivers on the main thread, after this call returns.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    /**
     * Delivers the intent to the matching receivers at once, on the calling thread.
     */
    public void sendBroadcastSync(Intent intent) {
        manager.sendBroadcastSync(intent);
    }
}
