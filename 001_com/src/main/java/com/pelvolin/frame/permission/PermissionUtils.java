package com.pelvolin.frame.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Small permission checks next to {@link PermissionHelper}.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        return PermissionHelper.hasPermissions(context, permissions);
    }

    public static void requestPermissions(Object host, String[] permissions, PermissionCallback callback) {
        PermissionHelper.request(host, permissions, callback);
    }

    /**
     * True when the results hold at least one answer and all of them are grants.
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user which permission was refused, so that the feature cannot run.
     */
    public static void showDeniedHint(Activity activity, String permission) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String name = permission == null ? "" : permission.substring(permission.lastIndexOf('.') + 1);
        Toast.makeText(activity, "缺少权限 " + name + "，请在设置中开启", Toast.LENGTH_SHORT).show();
    }
}
