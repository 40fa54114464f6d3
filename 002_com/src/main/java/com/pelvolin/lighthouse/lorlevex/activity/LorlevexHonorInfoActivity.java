/*
 * Shows one honor certificate or, when none exists, a form to generate it. The "pic" extra picks
 * the mode: empty shows the name and ID-number form with a generate button, otherwise the image
 * with a save button. Generating sends the entered values with the tbtpId and id extras. A
 * non-empty reply switches to image mode, posts UpdateCerEvent and sets isCer. Saving loads the
 * image as a bitmap through Glide and writes a JPEG to the public Pictures folder. A back press
 * returns id and pic to the caller only after a generation here.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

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
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.UpdateCerEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LorlevexHonorInfoActivity extends BaseActivity {
    private ImageView ivPic;
    private Button btnSumit,btn_generate;
    private LinearLayout layoutgenerate,layoutinfo;
    /**
     * pic is the certificate image address, taken from the intent or from a generation reply.
     * tbtpId and id_2 come from extras and are sent with the generate request, and id_2 is also
     * returned on back.
     */
    private String pic,tbtpId,realName,idCard,id_2;
    private TextView tvTitle;
    private EditText tv_name,tv_number;
    /**
     * Set only after a successful generation; onBackPressed uses it to decide whether to return a
     * result.
     */
    private boolean isCer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_honor_info);
        setToolbarTitle("我的荣誉");
        // An optional "toolbarTitle" extra replaces the default title, but only when it is
        // non-empty.
        String title = getIntent().getStringExtra("toolbarTitle");
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        initView();
    }


    private void initView() {
        tvTitle = getView(R.id.tv_title);
        ivPic = getView(R.id.iv_pic);
        btnSumit = getView(R.id.btn_submit);
        btn_generate = getView(R.id.btn_generate);
        layoutgenerate = getView(R.id.layoutgenerate);
        layoutinfo = getView(R.id.layoutinfo);
        tv_number = getView(R.id.tv_number);
        tv_name = getView(R.id.tv_name);
        pic = getIntent().getStringExtra("pic");
        String title = getIntent().getStringExtra("title");
        tbtpId = getIntent().getStringExtra("tbtpId");
        id_2 = getIntent().getStringExtra("id");

        // An empty or missing pic means there is no certificate yet, so the form and generate
        // button show and the save button is hidden.
        if (TextUtils.isEmpty(pic)) {
            layoutgenerate.setVisibility(View.VISIBLE);
            layoutinfo.setVisibility(View.GONE);

            btn_generate.setVisibility(View.VISIBLE);
            btnSumit.setVisibility(View.GONE);
        }else{
            layoutgenerate.setVisibility(View.GONE);
            layoutinfo.setVisibility(View.VISIBLE);

            btn_generate.setVisibility(View.GONE);
            btnSumit.setVisibility(View.VISIBLE);

            ImageLoaderUtils.displayImage(this, pic, ivPic);
        }

        tvTitle.setText(title);

        btnSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes ahead only when checkPermissons returns true. The storage
                // permissions are then requested and, once granted, Glide loads pic as a Bitmap
                // that saveImage writes.
                boolean permissons = PermissionUtil.checkPermissons(LorlevexHonorInfoActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        });
                if (permissons) {
                    PermissionHelper.requestReadWriteSdCardPermission(mActivity, new
                            PermissionsResultAction() {
                        @Override
                        public void onGranted() {

                            Glide.with((Activity) mActivity)
                                    .asBitmap()
                                    .load(pic)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<?
                                                super Bitmap> transition) {
                                            saveImage(resource);
                                        }
                                    });
                        }

                        @Override
                        public void onDenied(String permission) {
                            // A denial only shows a toast for that permission; nothing is saved.
                            PermissionUtil.showToast(LorlevexHonorInfoActivity.this, permission);
                        }
                    });

                }
            }
        });
        btn_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. An empty name is reported first and returns
                // before the ID number is checked.
                realName = tv_name.getText().toString();
                idCard = tv_number.getText().toString();
                if(TextUtils.isEmpty(realName)){
                    ToastUtil.toastLong("请输入名字");
                    return;
                }

                if(TextUtils.isEmpty(idCard)){
                    ToastUtil.toastLong("请输入身份证号");
                    return;
                }
                getHonor();
            }
        });
    }
    private void getHonor() {
        LorlevexApiMgr.Generate(realName,idCard, tbtpId,id_2, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class) {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean resObj) {
                // Only a reply with at least one list entry counts as success, and an empty list
                // changes nothing and shows no message. The first entry's certUrl becomes pic, so
                // a later save or back press uses the new image.
                if(resObj != null && resObj.datalist != null && resObj.datalist.size() > 0){

                    // The event is posted on the default EventBus before the views switch to image
                    // mode.
                    EventBus.getDefault().post(new UpdateCerEvent());

                    layoutgenerate.setVisibility(View.GONE);
                    layoutinfo.setVisibility(View.VISIBLE);

                    ImageLoaderUtils.displayImage(mActivity, resObj.datalist.get(0).certUrl, ivPic);
                    pic = resObj.datalist.get(0).certUrl;

                    btn_generate.setVisibility(View.GONE);
                    btnSumit.setVisibility(View.VISIBLE);
                    isCer = true;
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtil.toastLong(s);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // A plain back happens when there is no image, or when the image came from the intent
        // rather than a generation here; opening with a pic and leaving returns no result. After
        // generating, RESULT_OK carries id and pic back.
        if(TextUtils.isEmpty(pic) || !isCer) {
            super.onBackPressed();
        }else{
            Intent intent = new Intent();
            intent.putExtra("id", id_2);
            intent.putExtra("pic", pic);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void saveImage(Bitmap image) {

        OutputStream fout = null;
        Random random = new Random();
        // The name is built from the current millisecond time, so saves made at different moments
        // get distinct files.
        String filename = "JPEG_down" + System.currentTimeMillis() + ".jpg";

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        // If the folder is missing and mkdirs fails, success is false and the method ends without
        // writing or showing a toast.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, filename);
            String savedImagePath = imageFile.getAbsolutePath();
            // On any failure while opening, compressing or closing, the stream is closed if it was
            // opened and the method returns before the scan and the success toast.
            try {
                fout = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }

            galleryAddPic(savedImagePath);
            Toast.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show();
        }
    }

    private void galleryAddPic(String imagePath) {
        // Broadcasts a media scanner request with the saved file's Uri so gallery apps can list
        // the new picture.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }




}
