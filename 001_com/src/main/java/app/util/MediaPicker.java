/*
 * Starts the Matisse image picker for an activity or fragment after a permission request, passing
 * the picker Intent and the caller's callback to the host's startActivityWithCallback. Both
 * methods request permissions through PermissionHelper and build the same image-only, numbered
 * selection. They differ only in the permission set and the selection cap.
 */
package app.util;

import android.Manifest;
import android.content.Intent;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.Matisse;

/**
 * Opens the image picker only after the requested permissions are granted. The host must be a
 * BaseFrameActivity or a BaseFrameFrag; any other host gets through the permission step but starts
 * nothing.
 */
public class MediaPicker {

    /**
     * Asks for camera, read storage and write storage permission. limit is passed unchecked to
     * maxSelectable as the most images the user can select.
     */
    public static void pickImagesWithLimit(final Object host, final int limit, final ActivityResultHelper.ResultCallback callback) {
        String[] permissions = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        PermissionHelper.request(host,
                permissions,
                new PermissionCallback() {
            @Override
            public void onGranted() {

                // Each branch casts host to its own type, so the Intent is started through that
                // host's startActivityWithCallback together with the caller's callback.
                if(host instanceof BaseFrameActivity) {
                    Intent intent = Matisse.from(((BaseFrameActivity) host))
                            .choose(MimeType.ofImage(), true)
                            .countable(true).maxSelectable(limit)
                            .createIntent();
                    ((BaseFrameActivity)host).startActivityWithCallback(intent, callback);
                }else if(host instanceof BaseFrameFrag) {
                    // The builder gets the Activity from getActivity() here, not the BaseFrameFrag
                    // itself.
                    Intent intent = Matisse.from(((BaseFrameFrag) host).getActivity())
                            .choose(MimeType.ofImage(), true)
                            .countable(true).maxSelectable(limit)
                            .createIntent();
                    ((BaseFrameFrag)host).startActivityWithCallback(intent, callback);
                }
            }

            @Override
            public void onDenied(String permission) {
                // The denied permission's name is ignored: the same toast, asking for storage and
                // camera permission, is shown whichever one was refused, and no picker is opened.
                ToastUtil.toastShort("请授予本程序读取SD卡和拍照权限");
            }
        });
    }

    /**
     * Same flow as pickImagesWithLimit, with the cap fixed at one image and without the write
     * storage permission in the request.
     */
    public static void pickSingleImage(final Object host, final ActivityResultHelper.ResultCallback callback) {
        String[] permissions = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        PermissionHelper.request(host,
                permissions,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        if(host instanceof BaseFrameActivity) {
                            Intent intent = Matisse.from(((BaseFrameActivity) host))
                                    .choose(MimeType.ofImage(), true)
                                    .countable(true).maxSelectable(1)
                                    .createIntent();
                            ((BaseFrameActivity)host).startActivityWithCallback(intent, callback);
                        }else if(host instanceof BaseFrameFrag) {
                            // As above, the fragment branch builds from getActivity() but starts
                            // the Intent through the fragment's own startActivityWithCallback.
                            Intent intent = Matisse.from(((BaseFrameFrag) host).getActivity())
                                    .choose(MimeType.ofImage(), true)
                                    .countable(true).maxSelectable(1)
                                    .createIntent();
                            ((BaseFrameFrag)host).startActivityWithCallback(intent, callback);
                        }

                    }

                    @Override
                    public void onDenied(String permission) {
                        // Shows the same toast as pickImagesWithLimit, and this code does not call
                        // the callback when a permission is denied.
                        ToastUtil.toastShort("请授予本程序读取SD卡和拍照权限");
                    }
                });
    }



}
