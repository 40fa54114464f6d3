/*
 * Shows an image fetched from a fixed URL and offers to save it to the device or share it.
 * onCreate finds the ImageView and calls loadImage, which stores the URL in shareImageUrl before
 * handing it to ImageLoaderUtils; shareClass later passes that same field to the ShareSocialMgr
 * dialog. saveImage gets a Bitmap through ImageSaver and passes it to saveBitmap, which writes a
 * JPEG into the public Pictures directory and then asks the media scanner to index the file.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.image.ImageSaver;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.GsonCallback;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.study.api.LorlevexApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/*
 * 显示二维码图片，可保存到本地或分享
 */
public class LorleVexClassShareDetailActivity extends BaseActivity {

    /**
     * Target of loadImage; it is only valid after onCreate has called findViewById.
     */
    private ImageView qrcodeView;

    /**
     * Assigns shareImageUrl before displaying it, so the field is already set when shareClass runs
     * after onCreate.
     */
    private void loadImage() {
        shareImageUrl = "https://qrcode.example/images/2020/06/30/d6ac1131-fb9c-427c-831a-cda751990d4c.PNG";
        ImageLoaderUtils.displayImage(this, shareImageUrl, qrcodeView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById can find the ImageView, and that
        // ImageView must be found before loadImage draws into it.
        setContentView(R.layout.activity_net_study_class_share_detail);

        qrcodeView = findViewById(R.id.iv_qrcode_lorleVex);
        loadImage();

    }

    /**
     * Written by loadImage and read by shareClass as the image to share.
     */
    String shareImageUrl;


    public void saveImage(View view) {
        // The Bitmap reaches saveBitmap only through the onOk callback.
        ImageSaver.save(context, new ImageSaver.OnSaverListener() {
            @Override
            public void onOk(Bitmap bitmap) {
                saveBitmap(bitmap);
            }
        });
    }


    public void shareClass(View view) {
        // The path is built by joining strings, so AppDirs.imageDir has to end with a separator
        // for the file to land inside that directory.
        File iconFile = new File(AppDirs.imageDir + "icon_share_new.png");
        if (!iconFile.exists()) {
            // Runs only the first time; later calls reuse the copied icon file.
            FileUtil.copyFileFromAssets(context, "ic_launcher.png", iconFile.getAbsolutePath());
        }

        ShareSocialMgr.showWechatAndMomentsShare(context, "", "", "", shareImageUrl);


        // Both callbacks are empty, so the reply changes nothing on screen.
        LorlevexApi.getShareInfo(new GsonCallback<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(int statusCode, BaseReplyBeanLorlevex replyBean) {
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable) {
            }
        });
    }


    private void saveBitmap (Bitmap bitmap) {
        // nextInt(10) gives 0 to 9, so names run from JPEG_down0.jpg to JPEG_down9.jpg, and
        // FileOutputStream replaces a file that already has the chosen name.
        String jpegName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        // Appending "" turns the returned File into its path string.
        String FilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";
        File appDir = new File(FilePath);
        if (!appDir.exists()) {
            // If the directory cannot be created, the method returns with no file, scan or toast.
            if (!appDir.mkdirs()) {
                return;
            }
        }
        File file = new File(appDir, jpegName);
        String fileName = file.getAbsolutePath();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality that Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The scan and the success toast run only when writing did not throw.
        scanFile(fileName);
        Toast.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show();
    }


    private void scanFile(String path) {
        // Broadcasting the file Uri lets the media scanner add the new picture to the media store,
        // so gallery apps can list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        scanIntent.setData(uri);
        sendBroadcast(scanIntent);
    }

}
