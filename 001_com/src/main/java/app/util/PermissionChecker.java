/*
 * Decides whether the app should ask for a runtime permission now, limiting each ungranted
 * permission to one request per day. The time of the last request is stored per permission name in
 * the Permission SharedPreferences file. markPermissionRequested writes that time and
 * getLastRequestTime reads it, with 0 meaning never. Within the day window a toast hint is shown
 * instead, its text taken from a string resource named after the permission.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import com.pelvolin.frame.util.ToastUtil;

public class PermissionChecker {

    public static boolean checkAndRequestPermission(Context context, String permission) {

        if (isPermissionGranted(context, permission)){
            return true;
        }

        long lastRequestTiem = getLastRequestTime(permission);

        // 24*3600*1000 = 86,400,000 ms fits in an int. True means the caller may request now, and
        // the time is recorded before returning.
        if (System.currentTimeMillis() - lastRequestTiem > 24*3600*1000) {
            markPermissionRequested(permission);
            return true;
        } else {
            showPermissionHint(context, permission);
            return false;
        }

    }

    public static boolean checkAndRequestPermissions(Context context,String[] permissions) {

        // The first ungranted permission decides the result, so later permissions are not
        // examined. True means either all are granted or one may be requested now.
        for(String permission:permissions) {

            if (!isPermissionGranted(context, permission)) {

                long lastRequestTiem = getLastRequestTime(permission);

                if (System.currentTimeMillis() - lastRequestTiem > 24*3600*1000) {
                    markPermissionRequested(permission);
                    return true;
                } else {
                    showPermissionHint(context, permission);
                    return false;
                }
            }
        }

        return true;
    }

    private static long getLastRequestTime(String permission) {

        Context appContext= Utils.getApp();
        SharedPreferences sp =appContext.getSharedPreferences("Permission",Context.MODE_PRIVATE);
        long lastRequestTime=sp.getLong(permission,0) ;
        return lastRequestTime;
    }

    public static void markPermissionRequested(String permission)  {
        Context appContext=Utils.getApp();
        SharedPreferences sp =appContext.getSharedPreferences("Permission",Context.MODE_PRIVATE);
        // commit writes synchronously, so the time is stored before the caller goes on to request.
        sp.edit().putLong(permission,System.currentTimeMillis()).commit();
    }

    public static void showPermissionHint(Context ctx, String permission) {
        try{
            // android.permission.CAMERA becomes android_permission_CAMERA. A missing resource
            // makes getString throw, which the empty catch turns into no toast.
            String resKey=permission.replace(".","_");
            Resources r=ctx.getResources();
            int resid=r.getIdentifier(resKey,"string",ctx.getPackageName());
            String hint=ctx.getResources().getString(resid);
            ToastUtil.toastShort(hint);
        } catch (Exception e) {

        }
    }

    /**
     * What a screen does when the user refused a permission: it tells him, through the hint that
     * showPermissionHint finds for that permission, why the app needs it.
     */
    public static void handleDenied(Context ctx, String deniedPermission) {
        showPermissionHint(ctx, deniedPermission);
    }

    private static  boolean isPermissionGranted(Context context,String permission) {
        return ContextCompat.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED;
    }


}
