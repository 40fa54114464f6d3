/*
 * Shows one certificate for a study archive and lets the user preview it, save it to the gallery
 * or have the server generate it. When certType is 1 it shows the graduation certificate
 * (finishUrl, isGraduation); any other value shows the outstanding-student certificate (goodUrl,
 * isGood). The host calls refreshCertificateView, which stores the archive, type, status and ids
 * in fields and picks the visible layout. onClick and generateCertificate read those fields later.
 * A successful generation writes the returned URL back into the same archive and calls
 * refreshCertificateView again, so the certificate image replaces the button.
 */
package com.pelvolin.lighthouse10.lorlevex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexArchivesReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyHonorBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import api3.LorlevexApiRequests;
import app.dialog3.IdCardDialog;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class NetCertificateFragment extends BaseFragment implements View.OnClickListener {
    private TextView nameView;
    private LinearLayout topLayout;
    private TextView contentView;
    private TextView actionButton;
    private LinearLayout bottomLayout;
    private ImageView certImage;
    private TextView showButton;
    private TextView downloadButton;
    /**
     * Set only by refreshCertificateView; the download, preview and generate paths all read it, so
     * that call must come before any click. generateCertificate updates its URL fields in place.
     */
    private LorlevexArchivesReply.DataBean archive;
    /**
     * A value of 1 selects finishUrl and the graduation labels; every other value selects goodUrl
     * and the outstanding-student labels.
     */
    private int certType;
    private String studyPlanId, archiveId;
    /**
     * In refreshCertificateView, 0 means study is still required and 2 means an exam is still
     * required; any other value allows generation.
     */
    private int status;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_net_certificate;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        // Views are bound here, and refreshCertificateView writes to them, so it can only run
        // after createView.
        initView();

    }

    private void initView() {
        nameView = (TextView) getView(R.id.tv_name);
        topLayout = (LinearLayout) getView(R.id.ll_top);
        contentView = (TextView) getView(R.id.tv_content);
        actionButton = (TextView) getView(R.id.btn_click);
        bottomLayout = (LinearLayout) getView(R.id.ll_bottom);
        certImage = (ImageView) getView(R.id.iv_cer);
        downloadButton = (TextView) getView(R.id.download);
        showButton = (TextView) getView(R.id.tv_show);

        showButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.download) {
            // PermissionHelper is asked only when the checker returns true; a false result ends
            // the click here.
            if (PermissionChecker.checkAndRequestPermissions(requireContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                PermissionHelper.requestPermission(mActivity, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The URL is picked by certType, as in the preview. Glide decodes it to a
                        // Bitmap, and the save runs only when the resource is ready.
                        Glide.with(mActivity)
                                .asBitmap()
                                .load(certType == 1 ? archive.finishUrl : archive.goodUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        saveBitmap(resource);
                                    }
                                });
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionChecker.showPermissionHint(requireContext(), permission);
                    }
                });


            }
        } else if (vId == R.id.tv_show) {
            // The preview screen gets a single-image list starting at index 0, passed under the
            // extra key "data".
            NewsPhotoBean data = new NewsPhotoBean();
            data.index = 0;
            data.imgarray = new ArrayList<>();
            data.imgarray.add(certType == 1 ? archive.finishUrl : archive.goodUrl);
            ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", data);
        } else if (vId == R.id.btn_click) {
            // Dispatches on the label refreshCertificateView set; only the exact "去学习" or "去考试"
            // label returns RESULT_OK and closes the host, and every other label opens the
            // generation dialog.
            if (actionButton.getText().equals("去学习") || actionButton.getText().equals("去考试")) {//去学习
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else {//生成证书
                // The dialog title follows certType, matching the button label set for the
                // generate case.
                final IdCardDialog dialog = new IdCardDialog(mActivity, certType == 1 ? "生成结业证书" : "生成优秀学员证书");
                dialog.setCallback(new IdCardDialog.CertificateCallback() {
                    @Override
                    public void onSubmit(String name, String idCard) {
                        // The dialog reports the name first, but generateCertificate takes the ID
                        // number first, so the arguments are swapped here. The dialog closes as
                        // soon as the request is sent, before any reply.
                        generateCertificate(idCard, name);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    private void generateCertificate(String idNumber, String name) {
        // The request carries the ids stored by refreshCertificateView and shows the given
        // progress text while it runs.
        LorlevexApiRequests.generateCollegeCertificate(idNumber, name, archiveId, studyPlanId, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class, mActivity, "证书生成中...") {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean data) {
                if (data != null) {
                    // Only the first entry's certUrl is used. A null reply or an empty list leaves
                    // the screen unchanged and shows no message.
                    if (data.datalist != null && data.datalist.size() > 0) {
                        if (certType == 1) {
                            archive.finishUrl = data.datalist.get(0).certUrl;
                        } else {
                            archive.goodUrl = data.datalist.get(0).certUrl;
                        }
                        // This re-renders with the stored fields and the now non-empty URL. For
                        // example, certType 1 with finishUrl empty shows the generate button;
                        // after success finishUrl is set, so the top layout hides and the image
                        // loads.
                        refreshCertificateView(archive, certType, status, archiveId, studyPlanId);
                    }
                }
            }

            @Override
            public void onError(int httpCode, String errorMsg) {
                // A failed request only shows the server's message; the archive and the view stay
                // as they were.
                ToastUtil.toastLong(errorMsg);
            }
        });
    }

    // 保存图片到公共图片目录，并通知系统图库
    private void saveBitmap(Bitmap bmp) {
        // Adding "" turns the public Pictures directory File into a path string for the new File.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        // The random suffix ranges from 0 to 9, so only ten names exist, JPEG_down0.jpg through
        // JPEG_down9.jpg. A new save can replace an earlier file with the same name.
        String fileName = "JPEG_down" + new Random().nextInt(10) + ".jpg";
        // If the directory is missing and cannot be created, the method returns with no message.
        if (!appDir.exists() && !appDir.mkdirs()) {
            return;
        }
        File file = new File(appDir, fileName);
        String absolutePath = file.getAbsolutePath();
        try {
            OutputStream outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. The stream is closed before the result is
            // checked, and a false result returns without the success toast.
            boolean saved = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            if (!saved) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The scan and the toast happen only after a successful write, so the gallery is never
        // told about a file that failed.
        scanMediaFile(absolutePath);
        Toast.makeText(getContext(), "图片保存成功", Toast.LENGTH_LONG).show();
    }

    private void scanMediaFile(String path) {
        // The scanner broadcast carries a file Uri built from the absolute path of the saved JPEG.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        mActivity.sendBroadcast(mediaScanIntent);
    }

    /**
     * Stores every argument first, so later clicks use these values. The layout is then chosen in
     * this order: a non-empty URL shows the image; otherwise a flag of "1" branches on status;
     * otherwise a "not set" message appears with no button.
     */
    public void refreshCertificateView(LorlevexArchivesReply.DataBean archive, int certType, int status, String archiveId, String studyPlanId) {
        this.studyPlanId = studyPlanId;
        this.archiveId = archiveId;
        this.archive = archive;
        this.certType = certType;
        this.status = status;
        if (certType == 1) {
            nameView.setText("结业证书");
            if (!TextUtils.isEmpty(archive.finishUrl)) {
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(mActivity, archive.finishUrl, certImage);
            } else {//未拿到证书
                // The flag is compared as the string "1"; any other value falls to the "not set"
                // message.
                if (archive.isGraduation.equals("1")) {//专题班设置了结业证书
                    // The labels set for status 0 and 2 are the ones onClick treats as "return to
                    // the host".
                    if (status == 0) {//未达到结业要求
                        topLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        contentView.setText("未达到结业要求");
                        actionButton.setText("去学习");
                    } else if (status == 2) {//未达到结业要求
                        topLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        contentView.setText("未达到结业要求");
                        actionButton.setText("去考试");
                    } else {//符合生成证书条件
                        if (TextUtils.isEmpty(archive.finishUrl)) {
                            topLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            contentView.setVisibility(View.GONE);
                            actionButton.setVisibility(View.VISIBLE);
                            actionButton.setText("生成结业证书");
                        } else {
                            topLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.displayImage(mActivity, archive.finishUrl, certImage);
                        }
                    }
                } else {//该专题班未设置结业
                    topLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    // The action button is hidden here, so no click path is reachable in this
                    // state.
                    actionButton.setVisibility(View.GONE);
                    contentView.setText("该专题班未设置结业证书");
                }
            }
        } else {
            nameView.setText("优秀学员证书");
            // Mirrors the graduation branch, using goodUrl, isGood and the outstanding-student
            // texts.
            if (!TextUtils.isEmpty(archive.goodUrl)) {
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(mActivity, archive.goodUrl, certImage);
            } else {
                if (archive.isGood.equals("1")) {
                    if (status == 0) {//未达到优秀学员要求
                        topLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        contentView.setText("未达到优秀学员要求");
                        actionButton.setText("去学习");
                    } else if (status == 2) {//未达到优秀学员要求
                        topLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                        actionButton.setVisibility(View.VISIBLE);
                        contentView.setText("未达到优秀学员要求");
                        actionButton.setText("去考试");
                    } else {
                        if (TextUtils.isEmpty(archive.goodUrl)) {
                            topLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            contentView.setVisibility(View.GONE);
                            actionButton.setVisibility(View.VISIBLE);
                            actionButton.setText("生成优秀学员证书");
                        } else {
                            topLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.displayImage(mActivity, archive.goodUrl, certImage);
                        }
                    }
                } else {//该专题班未设置优秀学员证书
                    topLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                    contentView.setText("该专题班未设置优秀学员证书");
                }
            }
        }
    }


}
