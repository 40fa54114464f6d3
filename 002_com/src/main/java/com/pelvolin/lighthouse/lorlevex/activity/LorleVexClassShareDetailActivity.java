/*
 * Loads a QR image from a fixed URL into the view when the screen opens, and keeps that URL in
 * img_url for the button handlers. The save handler asks for read and write storage permission,
 * then loads the same URL again as a Bitmap with Glide. The Bitmap is written as a JPEG into the
 * public Pictures folder, and a media-scan broadcast is sent for the new file. The share handler
 * passes the same URL to the WeChat and Moments share call.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Shows a fixed QR image and lets the user save it to Pictures or share it. Sharing also calls
 * LorlevexApiMgr.shareNumber, and only its errors are shown.
 */
public class LorleVexClassShareDetailActivity extends BaseActivity {

    private ImageView imv;
    /**
     * Set in onCreate and read by both the save and the share handlers.
     */
    private String    img_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_study_class_share_detail);
        imv = findViewById(R.id.iv_qrcode_lorleVex);
        requestForClassQRCode();
    }


    private void requestForClassQRCode() {
        img_url = "https://images.example/share/qrcode.PNG";
        ImageLoaderUtils.displayImage(this, "https://images.example/share/qrcode.PNG", imv);
    }

    /**
     * 保存图片按钮点击
     *
     * @param view
     */
    public void saveImage(View view) {
        // The permission request and the save run only when checkPermissons returns true; when it
        // returns false, the tap does nothing.
        if (PermissionUtil.checkPermissons(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            PermissionHelper.requestReadWriteSdCardPermission(mActivity, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // mActivity is cast to Activity to pick that Glide.with overload; the Bitmap
                    // arrives later in onResourceReady.
                    Glide.with((Activity) mActivity)
                            .asBitmap()
                            .load(img_url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    saveImage(resource);
                                }
                            });
                }

                @Override
                public void onDenied(String permission) {
                    PermissionUtil.showToast(LorleVexClassShareDetailActivity.this, permission);
                }
            });
        }
    }

    /**
     * 分享按钮点击
     *
     * @param view
     */
    public void shareClass(View view) {
        // Title, text and link are passed empty, so only the image URL is shared.
        ShareSocialMgr.showWechatAndMomentsShare(mActivity, "", "", "", img_url);
        LorlevexApiMgr.shareNumber(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort(error);
            }
        });
    }

    /**
     * 保存图片
     *
     * @param image
     */
    private void saveImage(Bitmap image) {
        // The name carries the save time, so a later save does not replace an earlier file.
        /**下载功能存放在这个文件夹内*/
        String imageFileName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
        // Appending "" turns the folder into a String, which is then wrapped as a File.
        File   storageDir    = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        // mkdirs is tried only when the folder is missing; if it fails, nothing is written and no
        // message is shown.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile      = new File(storageDir, imageFileName);
            String savedImagePath = imageFile.getAbsolutePath();
            // try-with-resources closes the stream on both success and failure; JPEG quality 100
            // is the highest setting.
            try (OutputStream fout = new FileOutputStream(imageFile)) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here skips the media scan and the success toast when writing fails.
                return;
            }
            // Broadcasts a scan for the new file, and only then shows the success toast.
            galleryAddPic(savedImagePath);
            Toast.makeText(LorleVexClassShareDetailActivity.this, "图片保存成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 保存后将照片插入相册中，调用系统的MediaScanner服务
     *
     * @param imagePath
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File   f               = new File(imagePath);
        Uri    contentUri      = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }
}
