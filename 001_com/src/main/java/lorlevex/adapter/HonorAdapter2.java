/*
 * Lists the user's certificates and lets each be generated or downloaded. setUpData fills the
 * title, a type label and a dash-formatted issue date, then picks the button's role from certUrl:
 * with none, a placeholder image and a generate label whose tap opens LorlevexHonorInfoActivity;
 * with one, the certificate image and a download label. A download tap checks storage permissions,
 * loads certUrl through Glide as a Bitmap, and saveBitmapToPictures writes it as a JPEG under the
 * public Pictures folder before scanMediaFile announces it. updateCertUrl lets the owner store a
 * new URL and refresh, so the button switches to download.
 */
package lorlevex.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.util.PermissionChecker;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexHonorInfoActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexMyHonorBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class HonorAdapter2 extends BaseRecyclerAdapter<LorlevexMyHonorBean.LorlevexHonorBean> {
    /**
     * Hosting activity, used to start activities, send the scan broadcast, show toasts, and as the
     * permission and Glide context.
     */
    private BaseActivity activity;

    public HonorAdapter2(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI for the saved path, so the media
     * store picks up the new picture.
     */
    private void scanMediaFile(String filename) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filename));
        intent.setData(uri);
        activity.sendBroadcast(intent);
    }

    private void saveBitmapToPictures(Bitmap bitmap) {
        Random random = new Random();
        // The name is the current time in milliseconds plus .jpg, so each save creates a new file
        // instead of overwriting an earlier certificate.
        String certallName = System.currentTimeMillis() + ".jpg";
        String fileName = "";
        File appDir = new File(fileName + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // 目录不存在且创建失败时不保存
        if (appDir.exists() || appDir.mkdirs()) {
            File file = new File(appDir, certallName);
            String filename = file.getAbsolutePath();
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting; compress returns false when encoding
                // fails, and the method then returns without scanning or showing the success
                // toast.
                boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                if (!saved) {
                    return;
                }
            } catch (Exception e) {
                // Any I/O or encoding error is printed and ends the save, so neither the scan nor
                // the toast happens.
                e.printStackTrace();
                return;
            }

            scanMediaFile(filename);
            Toast.makeText(activity, "证书保存成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets certUrl on the first item whose id equals namespace and stops there;
     * notifyDataSetChanged runs even with no match, rebinding every row so a matched item's button
     * turns into a download.
     */
    public void updateCertUrl(String namespace, String certUrl){
        for (LorlevexMyHonorBean.LorlevexHonorBean data : getDatas()) {
            if (data.id.equals(namespace)) {
                data.certUrl = certUrl;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final LorlevexMyHonorBean.LorlevexHonorBean bean) {
        //获取控件
        ImageView imageView = getView(holder, R.id.iv_honor);
        final TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_type = getView(holder, R.id.tv_type);
        TextView tv_time = getView(holder, R.id.tv_time);
        final TextView tv_honor = getView(holder, R.id.tv_honor);

        //获取控件对应实体类数据
        final LorlevexMyHonorBean.LorlevexHonorBean honorBean = bean;
        tv_title.setText(honorBean.tbtpName);
        if ("NC_PERFECT".equals(honorBean.certificateType)) {
            tv_type.setText("证书类型:优秀学员证书");
        } else if ("NC_CERT".equals(honorBean.certificateType)) {
            tv_type.setText("证书类型:结业证书");
        }
        // Each 年 and 月 becomes a dash and 日 is dropped, turning a date written in Chinese units
        // into a dashed form; issuedDate must be non-null here.
        tv_time.setText("颁发时间:"+honorBean.issuedDate.replace("年", "-").replace("月", "-").replace("日", ""));
        //加载图片
        if (TextUtils.isEmpty(honorBean.certUrl)) {
            tv_honor.setText("证书生成");
            imageView.setImageResource(R.drawable.net_zwsczs);
            tv_honor.setOnClickListener(null);
        } else {
            tv_honor.setText("证书下载");
            ImageLoaderUtils.displayImage(holder.itemView.getContext(), honorBean.certUrl, imageView, R.drawable.lorlevex_placeholder);
        }
        tv_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label, set above from whether certUrl is empty, decides the
                // action: the generate label opens the certificate screen, and any other label is
                // treated as a download.
                if (tv_honor.getText().equals("证书生成")) {
                    // The title joins tbtpName with the certificate kind; for a certificateType
                    // other than the two known ones it stays empty.
                    String title = "";
                    if ("NC_PERFECT".equals(honorBean.certificateType)) {
                        title = honorBean.tbtpName + "优秀学员证书";
                    } else if ("NC_CERT".equals(honorBean.certificateType)) {
                        title = honorBean.tbtpName + "结业证书";
                    }
                    Intent intent = new Intent(activity, LorlevexHonorInfoActivity.class);
                    // In this branch certUrl is empty, so pic carries an empty or null value;
                    // tbtpId takes completionId, and id is the same key updateCertUrl matches on.
                    intent.putExtra("pic", honorBean.certUrl);
                    intent.putExtra("title", title);
                    intent.putExtra("tbtpId", honorBean.completionId);
                    intent.putExtra("id", honorBean.id);
                    intent.putExtra("toolbarTitle", "我的证书");
                    activity.startActivity(intent);

                } else if (PermissionChecker.checkAndRequestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
                    // Reached only when checkAndRequestPermissions returns true for both storage
                    // permissions; PermissionHelper then reports onGranted or onDenied.
                    PermissionHelper.requestPermission(activity, new PermissionCallback() {
                        @Override
                        public void onGranted() {

                            // Glide fetches certUrl as a Bitmap and hands it to
                            // saveBitmapToPictures from onResourceReady.
                            Glide.with(activity)
                                    .asBitmap()
                                    .load(honorBean.certUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            saveBitmapToPictures(bitmap);
                                        }
                                    });
                        }

                        @Override
                        public void onDenied(String permission) {
                            // A denied permission's name goes to showPermissionHint, and nothing
                            // is saved.
                            PermissionChecker.showPermissionHint(activity, permission);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.net_item_honor;
    }
}
