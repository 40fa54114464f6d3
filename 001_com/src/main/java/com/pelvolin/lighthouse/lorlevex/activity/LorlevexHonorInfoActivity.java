/*
 * Shows an honor image and its title, both taken from the intent. The button gets a save listener
 * built with the same picture string. saveBitmap writes a bitmap as a JPEG into the public
 * pictures directory. It then broadcasts a media-scan request for the new file and shows a success
 * toast.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class LorlevexHonorInfoActivity extends BaseActivity {
    private TextView titleView;
    private ImageView picView;
    private Button submitButton;

    private void initView() {
        titleView = (TextView) $(R.id.tv_title);
        picView = (ImageView) $(R.id.iv_pic);
        submitButton = (Button) $(R.id.btn_submit);
        // Missing extras yield null; both values are passed on as they are.
        String pic = getIntent().getStringExtra("pic");
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        ImageLoaderUtils.displayImage(this, pic, picView);
        submitButton.setOnClickListener(new PicSaveClickListener(this, pic));
    }

    /**
     * Broadcasts a scan request carrying a file URI so the media store indexes the newly written
     * image.
     */
    private void notifyMediaScanner(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        intent.setData(contentUri);
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_honor_info);
        setTitle("我的荣誉");
        initView();
    }

    private void saveBitmap(Bitmap bitmap) {
        // The name ends in one random digit from 0 to 9, for example "JPEG_down3.jpg", so at most
        // ten names are used. FileOutputStream truncates a file of the same name and rewrites it.
        String fileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        // Appending "" turns the directory File into its path string.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";
        File dir = new File(path);
        boolean doSave = true;
        // Directories are created only when missing. If mkdirs fails, doSave is false, and nothing
        // is written and no toast is shown.
        if (!dir.exists()) {
            doSave = dir.mkdirs();
        }
        if (doSave) {
            File newFile = new File(dir, fileName);
            String filePath = newFile.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(newFile);
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            notifyMediaScanner(filePath);
            Toast.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show();
        }
    }
}
