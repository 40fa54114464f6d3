/*
 * Shows one certificate for a class, either the completion kind (type 1) or the excellent-student
 * kind (any other type). The host calls initUi after createView with the data bean, type, state
 * and two ids. initUi stores them and shows either the image panel or a message-and-button panel.
 * Download asks for storage permission, loads the certificate URL through Glide, writes a JPEG
 * into the public Pictures folder and requests a media scan. The action button either finishes the
 * host with RESULT_OK or collects a name and a number, calls Generate, and on success stores the
 * new URL in the bean and reruns initUi.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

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
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexArchivesReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexCertificateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.Response;

public class NetCertificateFragment extends BaseFragment implements View.OnClickListener {
    private TextView btn_click;

    private LinearLayout llBottom;
    private LinearLayout llTop;
    private TextView tvContent;
    private TextView tvShow;
    private TextView tvDownload;
    private TextView tvName;
    private String id_2;
    /**
     * Bean shared with the host. getHonor writes the newly generated URL into its finishUrl or
     * goodUrl field.
     */
    private LorlevexArchivesReply.DataBean data;
    //结业证书1/优秀证书2
    private int type;
    /**
     * initUi gives 0 and 2 their own messages; every other value is treated as having passed the
     * exam.
     */
    private int state;
    private ImageView iv_cer;
    private String tbtpId;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_net_certificate;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
    }

    private void initView() {
        tvName = (TextView) getView(R.id.tv_name);
        llTop = (LinearLayout) getView(R.id.ll_top);
        tvContent = (TextView) getView(R.id.tv_content);
        btn_click = (TextView) getView(R.id.btn_click);
        llBottom = (LinearLayout) getView(R.id.ll_bottom);

        iv_cer = (ImageView) getView(R.id.iv_cer);
        tvDownload = (TextView) getView(R.id.download);
        tvShow = (TextView) getView(R.id.tv_show);
        tvShow.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        btn_click.setOnClickListener(this);
    }


    /**
     * Needs createView to have run, so the views exist, and bean must be non-null. When the
     * relevant URL is empty, bean.isGraduation or bean.isGood must also be non-null, because
     * equals is called on it. For example, type 1 with an empty finishUrl, isGraduation "1" and
     * state 1 hides the message and shows the "生成结业证书" button.
     */
    public void initUi(LorlevexArchivesReply.DataBean bean, int type, int state, String s, String id) {
        this.id_2 = id;
        this.tbtpId = s;
        this.data = bean;
        this.type = type;
        this.state = state;
        if (type == 1) {//结业证书
            tvName.setText("结业证书");
            // An existing URL wins over the state: the image panel is shown whatever state says.
            if (!TextUtils.isEmpty(bean.finishUrl)) {
                llTop.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(mActivity, bean.finishUrl, iv_cer);
            } else {
                if (bean.isGraduation.equals("1"))
                {
                    if (state == 0) {//未达到结业要求
                        llTop.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        btn_click.setVisibility(View.VISIBLE);
                        tvContent.setText("未达到结业要求");
                        btn_click.setText("去学习");
                    } else if (state == 2) {//考试没通过
                        llTop.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        btn_click.setVisibility(View.VISIBLE);
                        tvContent.setText("未达到结业要求");
                        btn_click.setText("去考试");
                    } else {//通过考试
                        if (TextUtils.isEmpty(bean.finishUrl)) {
                            llTop.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.GONE);
                            tvContent.setVisibility(View.GONE);
                            btn_click.setVisibility(View.VISIBLE);
                            btn_click.setText("生成结业证书");
                        } else {
                            llTop.setVisibility(View.GONE);
                            llBottom.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.displayImage(mActivity, bean.finishUrl, iv_cer);
                        }
                    }
                } else {
                    // Any isGraduation value other than "1" shows the not-configured message with
                    // no button, so no action is offered.
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    btn_click.setVisibility(View.GONE);
                    tvContent.setText("该专题班未设置结业证书");
                }
            }
        } else {
            // Same decision tree as the completion branch, but it reads goodUrl and isGood and
            // uses the excellent-student texts.
            tvName.setText("优秀学员证书");
            if (!TextUtils.isEmpty(bean.goodUrl)) {
                llTop.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(mActivity, bean.goodUrl, iv_cer);
            } else {
                //是否设置了优秀证书1是2否
                if (bean.isGood.equals("1"))
                {
                    if (state == 0) {//未达到要求
                        llTop.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        btn_click.setVisibility(View.VISIBLE);
                        tvContent.setText("未达到优秀学员要求");
                        btn_click.setText("去学习");
                    } else if (state == 2) {//考试没通过
                        llTop.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        btn_click.setVisibility(View.VISIBLE);
                        tvContent.setText("未达到优秀学员要求");
                        btn_click.setText("去考试");
                    } else {//通过考试
                        if (TextUtils.isEmpty(bean.goodUrl)) {
                            llTop.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.GONE);
                            tvContent.setVisibility(View.GONE);
                            btn_click.setVisibility(View.VISIBLE);
                            btn_click.setText("生成优秀学员证书");
                        } else {
                            llTop.setVisibility(View.GONE);
                            llBottom.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.displayImage(mActivity, bean.goodUrl, iv_cer);
                        }
                    }
                } else {
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    btn_click.setVisibility(View.GONE);
                    tvContent.setText("该专题班未设置优秀学员证书");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        //点击下载
        if (v.getId() == R.id.download) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // The helper's permission request and the download it leads to are reached only when
            // checkPermissons returns true.
            if (PermissionUtil.checkPermissons(requireContext(), permissions)) {
                PermissionHelper.requestReadWriteSdCardPermission(mActivity, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Loads the URL for the current type, so a URL produced by getHonor is
                        // used after regeneration. saveImage runs in the callback once the bitmap
                        // is ready.
                        Glide.with(mActivity)
                                .asBitmap()
                                .load(type == 1 ? data.finishUrl : data.goodUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        saveImage(resource);
                                    }
                                });
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtil.showToast(requireContext(), permission);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_show) {
            //点击查看大图
            NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
            newsPhotoBean.index = 0;
            newsPhotoBean.imgarray = new ArrayList<>();
            // A one-image list opened at index 0.
            newsPhotoBean.imgarray.add(type == 1 ? data.finishUrl : data.goodUrl);
            ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", newsPhotoBean);
        } else if (v.getId() == R.id.btn_click) {
            // The action is picked from the button label that initUi set. If those labels change,
            // this comparison must change too. "去考试" also leads back, like "去学习".
            if (btn_click.getText().equals("去学习") || btn_click.getText().equals("去考试")) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else {
                // The dialog title matches the certificate type.
                LorlevexCertificateDialog dialog = new LorlevexCertificateDialog(mActivity, type == 1 ? "生成结业证书" : "生成优秀学员证书");
                dialog.setClickListener(new LorlevexCertificateDialog.OnClickListener() {
                    @Override
                    public void onPositiveClick(String newZjh, String newName) {
                        // The dialog reports (newZjh, newName), but getHonor takes the name first,
                        // so the arguments are swapped here on purpose.
                        getHonor(newName, newZjh);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    //type证书类型:1结业证书2优秀证书
    private void getHonor(String newName, String newZjh) {
        // Sends the entered name and number with the two ids that initUi stored, and shows a
        // progress message while the request runs.
        LorlevexApiMgr.Generate(newName, newZjh, tbtpId, id_2, new ZResponse<LorlevexMyHonorBean>(LorlevexMyHonorBean.class, mActivity, "证书生成中...") {
            @Override
            public void onSuccess(Response response, LorlevexMyHonorBean obj) {
                // Only the first entry's certUrl is used. An empty or null reply leaves the screen
                // unchanged.
                if (obj != null && obj.datalist != null && obj.datalist.size() > 0) {
                    if (type == 1) {
                        data.finishUrl = obj.datalist.get(0).certUrl;
                    } else {
                        data.goodUrl = obj.datalist.get(0).certUrl;
                    }
                    // Redraws with the same state. The URL is now non-empty, so the image panel
                    // replaces the button.
                    initUi(data, type, state, tbtpId, id_2);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Overrides the error handling to show only the server message as a long toast.
                ToastUtil.toastLong(errorMsg);
            }
        });

    }


    private void saveImage(Bitmap bitmap) {
        Random r = new Random();
        // nextInt(10) yields 0 to 9, so the file names run from JPEG_down0.jpg to JPEG_down9.jpg.
        String file = "JPEG_down" + r.nextInt(10) + ".jpg";
        String imageFileName = file;
        File storageDir = new File("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        boolean success = true;
        // If the folder is missing and cannot be created, nothing is written and no toast appears.
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            String savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting. The stream is closed before the result
                // is checked, and a failed compress returns without a toast.
                boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
                if (!saved) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Reached only after a successful write. The scan request lets the gallery list the
            // new file before the success toast is shown.
            galleryAddPic(savedImagePath);
            Toast.makeText(getContext(), "图片保存成功", Toast.LENGTH_LONG).show();
        }
    }

    private void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mActivity.sendBroadcast(mediaScanIntent);
    }
}
