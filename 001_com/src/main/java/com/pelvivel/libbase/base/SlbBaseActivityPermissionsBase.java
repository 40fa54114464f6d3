package com.pelvivel.libbase.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvivel.libutils.data.MmkvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks for the runtime permissions the app needs ({@link #YouNeedPermissions()})
 * when it starts. The ones already granted are skipped, and the user is asked again at most once
 * every {@link #set_timer1()} milliseconds, so declining is not met with the dialog on every start.
 */
public abstract class SlbBaseActivityPermissionsBase extends SlbBaseActivity {

    /** The request code of the permission request. */
    protected static final int PERMISSION_REQUEST_CODE = 0x5B1;

    /** Cache key of the time (ms) of the last request. */
    private static final String KEY_LAST_ASKED = "SlbBaseActivityPermissionsBase_last_asked";

    /** The shortest time between two requests, in milliseconds. */
    protected abstract int set_timer1();

    /** The permissions the screen needs. */
    protected abstract String[] YouNeedPermissions();

    /**
     * true when the app uses scoped storage on Android 10 and later: the storage permissions are
     * then not asked for there.
     */
    protected abstract boolean is_android10();

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        checkPermissions();
    }

    /** Asks for the permissions not granted yet, unless the last request is too recent. */
    protected void checkPermissions() {
        List<String> missing = findDeniedPermissions(YouNeedPermissions());
        if (missing.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        long last = readLastAsked();
        if (last > 0 && now - last >= 0 && now - last < set_timer1()) {
            return;
        }
        MmkvUtils.getInstance().set_common(KEY_LAST_ASKED, String.valueOf(now));
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    /** The permissions of the list that are not granted and can be asked for on this device. */
    protected List<String> findDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission) || !isAskable(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private boolean isAskable(String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            // granted in the system settings, not through the permission dialog
            return false;
        }
        if (Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        boolean storage = Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
        return !(storage && is_android10() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }

    private long readLastAsked() {
        String value = MmkvUtils.getInstance().get_common(KEY_LAST_ASKED);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
