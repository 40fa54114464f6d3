/*
 * Shows an image whose address arrives in the "url" intent extra and lets the user save it to the
 * public pictures folder or share it. onCreate checks for the extra first and closes the screen if
 * it is absent, so imageUrl is set from that extra before saveImage or shareClass can run. Saving
 * runs a permission check, a Glide bitmap fetch, a JPEG write and a media scan in that order. The
 * success toast shows only when all of these steps get through.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.ShareHelper;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ToastUtil;

public class LorleVexClassShareImageActivity extends BaseActivity {

    private ImageView qrCodeView;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_study_class_share_image);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode_lorleVex);
        setToolbarTitle("分享");
        // Without the extra, the screen shows an error toast and finishes; the return keeps the
        // image load from running.
        if(!getIntent().hasExtra("url")){
            ToastUtil.toastShort("传值错误");
            finish();
            return;
        }
        imageUrl = getIntent().getStringExtra("url");
        ImageLoaderUtils.displayImage(this, this.imageUrl, qrCodeView);
    }

    // 通知系统图库扫描新保存的图片
    private void scanFile(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri    uri    = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Click handler that goes ahead only when the checker returns true, then requests through
     * PermissionHelper. A grant fetches imageUrl as a bitmap and saves it, and a denial shows a
     * hint for that permission.
     */
    public void saveImage(View view){
        if (PermissionChecker.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PermissionHelper.request(mActivity, new PermissionCallback() {
                @Override
                public void onGranted() {
                    Glide.with(mActivity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            saveBitmapToFile(resource);
                        }
                    });
                }

                @Override
                public void onDenied(String permission) {
                    PermissionChecker.showPermissionHint(LorleVexClassShareImageActivity.this, permission);
                }
            });
        }
    }

    private void saveBitmapToFile(Bitmap bitmap){
        // The name carries the save time, so a later save does not overwrite an earlier image.
        String filename = "JPEG_down" + System.currentTimeMillis() + ".jpg";
        // Adding an empty string turns the File into its path text.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";

        boolean bFolder = true;
        File fileFolder = new File(path);
        // If the folder is missing and cannot be created, nothing is written and no toast appears.
        if(!fileFolder.exists()) {
            bFolder = fileFolder.mkdirs();
        }
        if(bFolder) {
            File file = new File(fileFolder, filename);
            String path2 = file.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            scanFile(path2);
            Toast.makeText(this,"图片保存成功",Toast.LENGTH_LONG).show();
        }
    }

    public void shareClass(View view){
        // Only the image address is shared; title, text and link go as empty strings.
        ShareHelper.shareWithoutQqAndQzone(mActivity, "", "", "", imageUrl);
    }
}
