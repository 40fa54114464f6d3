/*
 * Requests storage read and write permissions through PermissionHelper, then reports
 * Activity.RESULT_OK to the listener once they are granted.
 */
package com.pelvolin.lighthouse.common.util;

import android.Manifest;
import android.app.Activity;

import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 视频选择
 */
public class VideoSelectedUtil {

    /**
     * 选择视频, 有权限申请
     * Fragment/Activity 均可作为参数进行权限申请
     */
    public static void selectVideo(final Object context, final ResultVideoPermissionListener resultListener) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionHelper.requestPermission(context, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // A null listener is allowed; a grant then produces no callback.
                if (resultListener != null) {
                    resultListener.onResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onDenied(String permission) {
                // On denial the listener is not called, so the caller gets no result and only a
                // toast is shown.
                ToastUtil.toastShort("请授予本程序读写SD卡权限");
            }
        });

    }
}
