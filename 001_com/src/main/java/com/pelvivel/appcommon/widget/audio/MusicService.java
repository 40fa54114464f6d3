/*
 * Ties the MusicManager singleton's player to this service's lifetime, creating it in onCreate and
 * releasing it in onDestroy. onBind returns null, so clients cannot bind; the service is used only
 * by starting it.
 */
package com.pelvivel.appcommon.widget.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class MusicService extends Service {

    private static MusicManager musicManager;

    @Override
    public void onCreate() {
        musicManager=MusicManager.getInstance();
        musicManager.onCreate();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicManager.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
