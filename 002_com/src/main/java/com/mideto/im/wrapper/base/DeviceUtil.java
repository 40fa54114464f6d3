/*
 * Returns a persistent random device id: the first call, or any call that finds the stored value
 * empty, makes a UUID and saves it through SpfUtils under "DeviceId", and later calls return the
 * stored value.
 */
package com.mideto.im.wrapper.base;

import com.mideto.base.log.LogManager;

import java.util.UUID;

public class DeviceUtil {

    private static final String DEVICE_ID = "DeviceId";
    public static String generateUniqueDeviceIdCustom() {
        String ANDROID_ID = SpfUtils.getString(DEVICE_ID, "");
        if (ANDROID_ID.isEmpty()) {
            ANDROID_ID = UUID.randomUUID().toString();
            SpfUtils.putString(DEVICE_ID, ANDROID_ID);
        }

        LogManager.d("generateUniqueDeviceId", ANDROID_ID);
        return ANDROID_ID;
    }
}
