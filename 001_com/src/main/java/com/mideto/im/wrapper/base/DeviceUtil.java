/*
 * Returns a per-install id: a random UUID generated once, saved in shared preferences under
 * "DeviceId", then reused on later calls.
 */
package com.mideto.im.wrapper.base;

import com.mideto.base.log.LogManager;

import java.util.UUID;

public class DeviceUtil {

    private static final String DEVICE_ID = "DeviceId";

    public static String generateUniqueDeviceIdCustom() {
        String deviceId = SpfUtils.getString(DEVICE_ID, "");
        // The empty default means no id has been saved yet.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            SpfUtils.putString(DEVICE_ID, deviceId);
        }
        LogManager.d("generateUniqueDeviceId", deviceId);
        return deviceId;
    }

}
