package com.pelvolin.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.pelvolin.frame.app.AppUtils;

import java.util.UUID;

/**
 * Identifiers of this installation and device.
 */
public class DeviceUtil {

    private static final String KEY_UUID = "frame_device_uuid";

    /**
     * A random id made on first use and kept in the preferences, so it stays the same for this
     * installation.
     */
    public static synchronized String getUUID() {
        String uuid = SPUtil.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            SPUtil.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The system's ANDROID_ID, or the installation id when the system gives none.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context context = AppUtils.get();
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getUUID() : id;
    }
}
