/*
 * Binds certificate records to rows with the course name, certificate type and issue date. A row
 * either shows a placeholder with a generate action or the certificate image with a download
 * action. Generate opens LorlevexHonorInfoActivity with the record's details. Download checks
 * storage permissions, loads the image as a Bitmap with Glide, writes it as a JPEG to the public
 * Pictures directory and broadcasts a media scan. notifyPic lets the caller put a new certificate
 * URL into the matching record.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexHonorInfoActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

public class LorlevexNewMyHonorAdapter extends BaseRecyclerAdapter<LorlevexMyHonorBean.LorlevexHonorBean> {

    /**
     * Serves as the context for the certificate screen intent, the permission request, Glide, the
     * toast and the media scan broadcast.
     */
    private BaseActivity activity;
    public LorlevexNewMyHonorAdapter(BaseActivity _act){
        activity = _act;
    }
    @Override
    public int getItemLayoutId(int viewType) {

        return R.layout.net_item_honor;
    }
    /**
     * Sets certUrl on the first record whose id matches, and refreshes the whole list even when
     * none matched; each record's id must be non-null. After the refresh the matching row switches
     * to download mode.
     */
    public void notifyPic(String id,String pic){
        List<LorlevexMyHonorBean.LorlevexHonorBean> list  = getDatas();
        for(LorlevexMyHonorBean.LorlevexHonorBean p : list){
            if(p.id.equals(id)){
                p.certUrl = pic;
                break;
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexMyHonorBean.LorlevexHonorBean data) {
        ImageView img = (ImageView) getView(holder,R.id.iv_honor);
        TextView tvTitle= (TextView) getView(holder, R.id.tv_title);
        TextView tv_type= (TextView) getView(holder, R.id.tv_type);
        TextView tv_date= (TextView) getView(holder, R.id.tv_time);
        final TextView tv_honor= (TextView) getView(holder, R.id.tv_honor);
        tvTitle.setText(data.tbtpName);
        if("NC_PERFECT".equals(data.certificateType)){
            tv_type.setText("证书类型:优秀学员证书");
        }else if("NC_CERT".equals(data.certificateType)){
            tv_type.setText("证书类型:结业证书");
        }
        // issuedDate must be non-null. "年" and "月" become "-" and "日" is dropped, so a value
        // written as year年month月day日 reads year-month-day.
        tv_date.setText("颁发时间:"+data.issuedDate.replace("年","-").replace("月","-").replace("日",""));
        // An empty or null certUrl puts the row in generate mode with the placeholder image;
        // otherwise the row is in download mode showing the certificate.
        if(TextUtils.isEmpty(data.certUrl)){
            tv_honor.setText("证书生成");
            img.setImageResource(R.drawable.net_zwsczs);
            tv_honor.setOnClickListener(null);
        }else{
            tv_honor.setText("证书下载");
            ImageLoaderUtils.displayImage(holder.itemView.getContext(),data.certUrl, img, R.drawable.lorlevex_placeholder);
        }
        tv_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action follows the button text set during binding rather than reading
                // certUrl again.
                if(tv_honor.getText().equals("证书生成")){
                    // Only the two known types get a title; any other type sends an empty one.
                    String  title  = "";
                    if("NC_PERFECT".equals(data.certificateType)){
                        title = data.tbtpName+"优秀学员证书";
                    }else if("NC_CERT".equals(data.certificateType)){
                        title = data.tbtpName+"结业证书";
                    }
                    Intent intent = new Intent(activity,LorlevexHonorInfoActivity.class);
                    // pic carries certUrl, which is empty or null in this mode.
                    intent.putExtra("pic",data.certUrl);
                    intent.putExtra("title",title);
                    intent.putExtra("tbtpId",data.completionId);
                    intent.putExtra("id",data.id);
                    intent.putExtra("toolbarTitle","我的证书");
                    activity.startActivity(intent);
                }else{
                    // The permission request and the download happen only when
                    // PermissionUtil.checkPermissons returns true for these two storage
                    // permissions; otherwise the tap does nothing.
                    if(PermissionUtil.checkPermissons(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})){
                        PermissionHelper.requestReadWriteSdCardPermission(activity, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // Glide loads certUrl as a Bitmap and hands it to saveImage only
                                // once loading succeeds.
                                Glide.with(activity)
                                        .asBitmap()
                                        .load(data.certUrl)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                saveImage(resource);
                                            }
                                        });
                            }

                            @Override
                            public void onDenied(String permission) {
                                PermissionUtil.showToast(activity,permission);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, named by the current time in milliseconds. If
     * the directory can't be created, compression returns false, or writing throws, it returns
     * with no scan and no toast.
     */
    private void saveImage(Bitmap image) {
        Random mGenerator = new Random();
        String imageFileName = System.currentTimeMillis() + ".jpg";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }

        // Save
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            String savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fout = new FileOutputStream(imageFile);
                boolean saved = image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
                if (!saved) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Add the image to the system gallery
            galleryAddPic(savedImagePath);
            Toast.makeText(activity, "证书保存成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Broadcasts a scan request for the saved file's Uri so the media store picks the image up.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }
}
