package com.pelvivel.libutils.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.pelvivel.libutils.app.BaseApp;

/**
 * Location switch helpers for the screens that need the user's position.
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Whether a location provider (GPS or network) is switched on.
     */
    public static boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) BaseApp.get().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Opens the system's location settings so the user can switch location on.
     */
    public static void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApp.get().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.get().startActivity(fallback);
        }
    }
}
