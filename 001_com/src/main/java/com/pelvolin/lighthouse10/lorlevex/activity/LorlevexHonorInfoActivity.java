/*
 * Shows a certificate image or, when none is supplied, a form that generates one. initView reads
 * the intent extras and picks the mode from "pic": an empty value shows the name and ID-number
 * form with the generate button, otherwise the image is loaded and the save button shown.
 * Generating checks both fields, calls generateCollegeCertificate and, on a non-empty reply,
 * switches to display mode and sets certLoaded. Saving requests storage permissions, loads the
 * image as a bitmap and writes it as a JPEG to the public Pictures folder. onBackPressed returns
 * the id and image URL as a result only after a certificate was generated here.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.UpdateCerEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import app.util.PermissionChecker;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

import com.pelvolin.frame.util.ToastUtil;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Response;

/*
 * 生成证书与证书展示
 * */
public class LorlevexHonorInfoActivity extends BaseActivity {
    private TextView titleText;
    private ImageView picView;
    /**
     * Image URL from the "pic" extra, replaced by the generated certificate's URL; the save button
     * and onBackPressed both read it.
     */
    private String picUrl;
    private Button submitButton;
    private Button generateButton;
    private LinearLayout generateLayout;
    private LinearLayout infoLayout;
    private EditText numberEdit;
    private EditText nameEdit;
    /**
     * Value of the "id" extra; sent with the generation request and returned in the back-press
     * result.
     */
    private String honorId;
    private String tbtpId;

    private void initView() {
        titleText = (TextView) getView(R.id.tv_title);
        picView = (ImageView) getView(R.id.iv_pic);
        submitButton = (Button) getView(R.id.btn_submit);
        generateButton = (Button) getView(R.id.btn_generate);
        generateLayout = (LinearLayout) getView(R.id.layoutgenerate);
        infoLayout = (LinearLayout) getView(R.id.layoutinfo);
        numberEdit = (EditText) getView(R.id.tv_number);
        nameEdit = (EditText) getView(R.id.tv_name);
        picUrl = getIntent().getStringExtra("pic");
        String title = getIntent().getStringExtra("title");
        tbtpId = getIntent().getStringExtra("tbtpId");
        honorId = getIntent().getStringExtra("id");
        // An empty or absent "pic" extra selects generate mode; only display mode loads an image.
        if (TextUtils.isEmpty(picUrl)) {
            generateLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            generateButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
        } else {
            generateLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            generateButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImage(this, picUrl, picView);
        }
        titleText.setText(title);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving continues only when checkAndRequestPermissions returns true;
                // PermissionHelper then requests again and the download runs from onGranted.
                if (PermissionChecker.checkAndRequestPermissions(LorlevexHonorInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    PermissionHelper.request(mActivity, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Glide fetches picUrl as a Bitmap and passes it to saveBitmap once
                            // ready; no failure callback is overridden, so a failed load saves
                            // nothing.
                            com.bumptech.glide.Glide.with(mActivity).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    saveBitmap(resource);
                                }
                            });

                        }

                        @Override
                        public void onDenied(String permission) {
                            // On denial, a hint is shown for the permission that was refused.
                            PermissionChecker.showPermissionHint(LorlevexHonorInfoActivity.this, permission);
                        }
                    });
                }
            }
        });
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in fields because generateCertificate reads them instead of taking
                // parameters; only emptiness is checked, not the ID number's format.
                userName = nameEdit.getText().toString();
                cardNumber = numberEdit.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.toastLong("请输入名字");
                    return;
                }
                if (TextUtils.isEmpty(cardNumber)) {
                    ToastUtil.toastLong("请输入身份证号");
                    return;
                }
                generateCertificate();
            }
        });
    }

    private void scanFile(final String path) {
        // Asks the media scanner to index the new file so gallery apps list it.
        final Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        scanFileIntent.setData(uri);
        sendBroadcast(scanFileIntent);
    }

    private void saveBitmap(Bitmap bitmap) {
        Random random = new Random();
        String pic_name2 = "JPEG_down";
        // The current time in milliseconds makes each name unique per save, e.g. 123456 gives
        // "JPEG_down123456.jpg".
        String pic_name = pic_name2 + System.currentTimeMillis() + ".jpg";// 图片名字
        String file_name = "";
        // Concatenation turns the public Pictures directory into its path string.
        file_name = file_name + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(file_name);
        // If the folder is missing and cannot be created, the method returns without telling the
        // user.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        File file = new File(dir, pic_name);
        String fileName = file.getAbsolutePath();
        OutputStream out;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The scan and success toast run only when writing did not throw.
        scanFile(fileName);
        Toast.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBackPressed() {
        // Only a certificate generated in this session sets certLoaded, so one opened from an
        // existing URL goes back without setting a result.
        if (!TextUtils.isEmpty(picUrl) && certLoaded) {
            Intent intent = new Intent();
            intent.putExtra("id", honorId);
            intent.putExtra("pic", picUrl);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_honor_info);
        setToolbarTitle("我的荣誉");
        // A non-empty "toolbarTitle" extra replaces the default title.
        String toolBarTitle = getIntent().getStringExtra("toolbarTitle");
        if (!TextUtils.isEmpty(toolBarTitle)) {
            setToolbarTitle(toolBarTitle);
        }
        initView();
    }

    private String userName;
    private String cardNumber;
    /**
     * Set only after a successful generation; onBackPressed needs it before it returns a result.
     */
    private boolean certLoaded;


    private void generateCertificate() {
        LorlevexApiRequests.generateCollegeCertificate(userName, cardNumber, tbtpId, honorId, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, final LorlevexMyHonorBean myCertBean) {

                // With a null reply or an empty list nothing changes: the form stays and no event
                // is posted.
                if (myCertBean != null && myCertBean.datalist != null && myCertBean.datalist.size() > 0) {
                    // Posts UpdateCerEvent so EventBus subscribers can refresh; only the first
                    // list entry's URL is used.
                    EventBus.getDefault().post(new UpdateCerEvent());
                    generateLayout.setVisibility(View.GONE);
                    infoLayout.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayImage(mActivity, myCertBean.datalist.get(0).certUrl, picView);
                    // Stored so the save button and back navigation use the newly generated image.
                    picUrl = myCertBean.datalist.get(0).certUrl;
                    generateButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    certLoaded = true;
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.toastLong(msg);
            }
        });
    }
}
