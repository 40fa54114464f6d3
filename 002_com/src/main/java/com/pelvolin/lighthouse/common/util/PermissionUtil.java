/*
 * Decides whether a runtime permission may be asked for again, using a private preferences file
 * that maps each permission name to the time it was last denied. showToast records that time and
 * tells the user. checkPermisson and checkPermissons read it and block a new request for 48 hours
 * after a recorded denial. Permissions already granted never block.
 */
package com.pelvolin.lighthouse.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvolin.frame.permission.PermissionHelper;

/**
 * 权限申请前的检查。
 * <p>
 * 用户拒绝某个权限后（{@link #showToast(Context, String)} 记下拒绝的时间），
 * 在 {@link #DENY_INTERVAL} 之内不再弹出系统授权框，避免反复打扰用户；
 * 调用者只有在 checkPermisson / checkPermissons 返回 true 时才去申请权限并执行功能。
 */
public class PermissionUtil {

    /**
     * 拒绝后多久内不再申请：48小时
     */
    public static final long DENY_INTERVAL = 48L * 60 * 60 * 1000;

    /**
     * Keys are permission strings; values are the denial time in epoch milliseconds.
     */
    private static final String SP_NAME = "permission_denied";

    /**
     * 已授权，或者最近没有被拒绝过时返回 true（可以申请）；拒绝未满 48 小时返回 false。
     */
    public static boolean checkPermisson(Context context, String permission) {
        return checkPermissons(context, new String[]{permission});
    }

    /**
     * 全部已授权时返回 true；否则只要其中有一个权限在 48 小时内被拒绝过就返回 false。
     */
    public static boolean checkPermissons(Context context, String[] permissions) {
        // A null context gives false. A null or empty array with a context gives true, since there
        // is nothing to ask for.
        if (context == null || permissions == null || permissions.length == 0) {
            return context != null;
        }
        if (PermissionHelper.hasPermissions(context, permissions)) {
            return true;
        }
        SharedPreferences sp = getSp(context);
        long now = System.currentTimeMillis();
        // Only permissions still missing are looked up, so an old denial of a permission granted
        // since then does not block the others.
        for (String permission : permissions) {
            if (PermissionHelper.hasPermissions(context, permission)) {
                continue;
            }
            long deniedAt = sp.getLong(permission, 0);
            // A stored 0 means never denied. If the denial was at time T, a check at T + 47 h is
            // under 172,800,000 ms and returns false, while a check at T + 49 h passes. A stored
            // time later than now also counts as inside the window.
            if (deniedAt > 0 && now - deniedAt < DENY_INTERVAL) {
                return false;
            }
        }
        return true;
    }

    /**
     * 权限被拒绝：记下拒绝时间，并提示用户缺少哪项权限。
     */
    public static void showToast(Context context, String permission) {
        if (context == null) {
            return;
        }
        // A null or empty name records nothing, but the message is still shown. apply writes the
        // time asynchronously.
        if (!TextUtils.isEmpty(permission)) {
            getSp(context).edit().putLong(permission, System.currentTimeMillis()).apply();
        }
        Toast.makeText(context.getApplicationContext(), "未获得" + getPermissionName(permission) + "权限，该功能无法使用，请在设置中开启",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 权限的中文名称
     */
    public static String getPermissionName(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case "android.permission.CAMERA":
                return "相机";
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return "存储";
            case "android.permission.READ_PHONE_STATE":
                return "电话";
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
                return "定位";
            case "android.permission.RECORD_AUDIO":
                return "麦克风";
            case "android.permission.READ_CONTACTS":
                return "通讯录";
            case "android.permission.CALL_PHONE":
                return "拨打电话";
            default:
                // Other names show the text after the last dot, e.g.
                // android.permission.BODY_SENSORS gives BODY_SENSORS. A name without a dot is
                // shown whole.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    /**
     * The application context makes every screen read and write the same file.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
