/*
 * Lazily created singleton for runtime permissions. requestPermission wraps a single permission
 * array under request code 10086. The internal method acts only when the activity is a
 * PictureCameraActivity: it hands that activity the callback through h0 and asks the system for
 * just the permissions not yet granted, or calls onGranted at once when none are missing. The
 * grant results are later passed to onRequestPermissionsResult, which picks onGranted or onDenied.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.lib.camerax.PictureCameraActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private static PermissionHelper instance;


    /**
     * 申请权限,适用于Activity向系统申请权限的场景
     */
    public void requestPermission( Activity context,String[] group,PermissionCallback callback) {
        List<String[]> groups = new ArrayList<>();
        groups.add(group);
        requestPermissionsInternal(context, groups, 10086, callback);
    }

    /**
     * 判断是否持有权限组
     * @param permissions 权限
     * @return 是否拥有
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
            if (!has) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限管理类实例
     */
    public static PermissionHelper getInstance() {
        // Double-checked creation: the first call builds the instance, and later calls reuse it.
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    private PermissionHelper() {

    }

    /**
     * 内部请求权限方法
     *
     * @param groups   权限组
     * @param reqCode  请求码
     * @param callback 回调
     */
    private void requestPermissionsInternal(final Activity context,
                                            List<String[]> groups,
                                            final int reqCode,
                                            PermissionCallback callback) {

        //Todo 为每一个页面申请权限都加一个特定判断，可以灵活控制
        if (context instanceof PictureCameraActivity) {
            // This runs only for PictureCameraActivity; for any other activity nothing is
            // requested and no callback fires.
            List<String> permissions = new ArrayList<>();
            for (String[] group : groups) {
                for (String permission : group) {
                    int has = ContextCompat.checkSelfPermission(context, permission);
                    if (has != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(permission);
                    }
                }

            }
            //判断缺少几个权限
            if (permissions.size() > 0) {
                ((PictureCameraActivity)context).h0(callback);
                // Only the missing permissions are copied into the array and requested.
                String[] permissionStrings = new String[permissions.size()];
                permissions.toArray(permissionStrings);
                ActivityCompat.requestPermissions(context, permissionStrings, reqCode);
            } else {
                if (callback != null) {
                    // Nothing is missing, so the result is reported at once without a system
                    // dialog.
                    callback.onGranted();
                }
            }
        }
    }

    /**
     * 当请求权限结果回调时,由权限管理类统一处理
     */
    public void onRequestPermissionsResult(int[] grantResults, PermissionCallback callback) {
        // callback is used here without a null check, so callers must pass one.
        if (PermissionUtils.isAllGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }


}
