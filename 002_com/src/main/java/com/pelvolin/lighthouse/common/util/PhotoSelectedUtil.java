package com.pelvolin.lighthouse.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 图片选择
 * <p>
 * Asks for the storage permission, then opens the image picker. The picked images come back to
 * the callback; callers read their paths with Matisse.obtainPathResult(data).
 */
public class PhotoSelectedUtil {

    /**
     * 选择单张图片 (头像、聊天图片)
     */
    public static void selectPhoto(Activity activity, ActivityResultHelper.ResultCallback callback) {
        selectPhoto(activity, 1, callback);
    }

    /**
     * 选择图片, 最多 maxSelectable 张; maxSelectable below 1 picks nothing and only tells the user.
     */
    public static void selectPhoto(final Activity activity, final int maxSelectable, final ActivityResultHelper.ResultCallback callback) {
        if (maxSelectable < 1) {
            ToastUtil.toastShort("已达到图片数量上限");
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionHelper.requestPermission(activity, permissions, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(maxSelectable)
                        .createIntent();
                // The result reaches the callback through the screen's own result helper.
                if (activity instanceof BaseFrameActivity) {
                    ((BaseFrameActivity) activity).startActivityWithCallback(intent, callback);
                } else {
                    ToastUtil.toastShort("当前页面无法选择图片");
                }
            }

            @Override
            public void onDenied(String permission) {
                ToastUtil.toastShort("请授予本程序读写SD卡权限");
            }
        });
    }
}
