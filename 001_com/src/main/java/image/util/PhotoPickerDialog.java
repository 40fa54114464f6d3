/*
 * Shows a two-item bottom menu for choosing an image source, then turns the activity results that
 * follow into a file path. The first item starts OCRMainActivity; the second opens ImageCrop's
 * picker. The host must pass the picker's result to onActivityResult, which starts a crop and,
 * once the crop result comes in, reports the cropped file's path or an error through
 * CropResultCallback.
 */
package image.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.example.slbyanzheng.zhiwen2.OCRMainActivity;
import com.lib.aliocr.widget.crop.ImageCrop;

import java.util.ArrayList;
import java.util.List;

import callback.CropResultCallback;
import popup.BottomMenuPopup;

/**
 * @description: 通用弹出图片选择框，任何需要选图片的地方都可以调用
 */
public class PhotoPickerDialog {

    /**
     * returnV is only handed on to OCRMainActivity.start.
     */
    public static void showSourceDialog(Activity activity, Fragment fragment, View view, boolean returnV) {
        List<BottomMenuPopup.MenuItem> data = new ArrayList<BottomMenuPopup.MenuItem>();
        data.add(new BottomMenuPopup.MenuItem("拍照识别", 0));
        data.add(new BottomMenuPopup.MenuItem("相册识别", 1));

        BottomMenuPopup dialog = new BottomMenuPopup(activity);
        dialog.setItems(data);
        dialog.setOnItemClickListener(new BottomMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, int id) {
                // Item id 0 is the camera entry; any other id opens the gallery, from the fragment
                // when one is given.
                if (id == 0) {
                    OCRMainActivity.start(activity, returnV);

                } else {
                    if (fragment != null) {
                        ImageCrop.pickImage(activity, fragment);
                    } else {
                        ImageCrop.pickImage(activity);
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 外部调用此方法，统一处理回调
     */
    public static void onActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent data, CropResultCallback callback) {
        // 9162: 选图请求码，6709: 裁剪请求码
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            //选择照片
            Uri uri = data.getData();
            // The picked image is handed to cropImage, and the crop's result is handled by the
            // 6709 branch below.
            ImageUtils2.cropImage(uri, activity, fragment);
        } else if (requestCode == 6709) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = ImageCrop.getOutput(data);
                if (callback != null) {
                    callback.onResult(ImageUtils2.getPath(activity, uri));
                }
            } else if (resultCode == 404) {
                //失败
                if (callback != null) {
                    // Only result code 404 reaches onError; any other non-OK crop result, and a
                    // failed or canceled pick, reports nothing.
                    callback.onError();
                }
            }
        }
    }
}
