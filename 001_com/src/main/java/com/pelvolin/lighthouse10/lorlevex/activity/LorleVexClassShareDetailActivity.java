/*
 * Shows one fixed QR code image and lets the user save it to the public pictures folder or share
 * it. loadQrCode stores the image address in imageUrl and displays it; saveImage and shareClass
 * both read that field, so they depend on onCreate having run. Saving goes through a permission
 * check, a Glide bitmap fetch and saveBitmapToFile, which writes a JPEG and then asks the media
 * scanner to index it. Sharing passes imageUrl on and also sends a share info request whose errors
 * appear as a toast.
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
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.launch.ShareHelper;
import app.util.PermissionChecker;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class LorleVexClassShareDetailActivity extends BaseActivity {

    private ImageView qrCodeView;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_study_class_share_detail);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode_lorleVex);
        loadQrCode();
    }

    // 通知系统图库扫描新保存的图片
    private void scanFile(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri    uri    = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Public with a View parameter so it can serve as a click handler. Nothing happens unless the
     * checker returns true; then PermissionHelper is asked. Only on a grant is the image fetched
     * as a bitmap and written out, and a denial shows a hint for the denied permission.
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
                    PermissionChecker.showPermissionHint(LorleVexClassShareDetailActivity.this, permission);
                }
            });
        }
    }

    private void loadQrCode() {
        // The same address is stored for saving and sharing and is also handed to the loader for
        // display.
        imageUrl = "https://images.example/images/2020/06/30/d6ac1131-fb9c-427c-831a-cda751990d4c.PNG";
        ImageLoaderUtils.displayImage(this, "https://images.example/images/2020/06/30/d6ac1131-fb9c-427c-831a-cda751990d4c.PNG", qrCodeView);
    }

    private void saveBitmapToFile(Bitmap bitmap){
        // nextInt(10) gives 0 to 9, so the name is one of JPEG_down0.jpg through JPEG_down9.jpg; a
        // repeated digit writes over the file already saved under that name.
        String filename = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        // Concatenating an empty string turns the File into its path text.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";

        boolean bFolder = true;
        File fileFolder = new File(path);
        // If the folder is missing and mkdirs fails, bFolder is false and the method ends with no
        // file, no scan and no toast.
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

        // Title, text and link go as empty strings; only imageUrl carries content.
        ShareHelper.shareWithoutQqAndQzone(mActivity, "", "", "", imageUrl);
        // Sent right after the share call; an error reply's message is shown as a short toast.
        LorlevexApiRequests.getShareInfo(new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex data) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }
}
