/*
 * Lists attached files as rows with a type icon, name and size, each with download and preview
 * actions. Both actions go through downloadFile. It checks and requests storage permissions on the
 * activity given to the constructor and downloads the file url under a progress message. It then
 * either opens the downloaded file or shows a toast.
 */
package app.appoint.ui;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig2;
import app.http.RequestHelper;
import app.util.FileHelper;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ToastUtil;
import callback.ProgressRequest;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;

public class UploadFileAdapter extends BaseRecyclerAdapter<PELRIREXUploadPicBean> {


    /**
     * Activity used for the permission checks, the download progress request and the permission
     * hints.
     */
    private BaseActivity activity;


    public UploadFileAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, PELRIREXUploadPicBean pelrirexUploadPicBean) {

        ImageView icon = getView(holder, R.id.iv_icon);
        TextView name = getView(holder, R.id.tv_name);
        TextView size = getView(holder, R.id.tv_size);
        TextView preview = getView(holder, R.id.tv_prview);
        TextView download = getView(holder, R.id.tv_download);
        // The icon comes from the first of these substrings found anywhere in the url, tested in
        // this order, so a url containing both .png and .doc gets the png icon. url must be
        // non-null. .jp and .JP match jpg and jpeg forms, and a url with none of the listed
        // substrings gets appoint_world.
        if (pelrirexUploadPicBean.url.contains(".png")) {
            icon.setImageResource(R.drawable.appoint_png);
        } else if (pelrirexUploadPicBean.url.contains(".jp") || pelrirexUploadPicBean.url.contains(".JP")) {
            icon.setImageResource(R.drawable.appoint_jpg);
        } else if (pelrirexUploadPicBean.url.contains(".xls")) {
            icon.setImageResource(R.drawable.appoint_excel);
        } else if (pelrirexUploadPicBean.url.contains(".doc")) {
            icon.setImageResource(R.drawable.appoint_world);
        } else if (pelrirexUploadPicBean.url.contains(".ppt")) {
            icon.setImageResource(R.drawable.appoint_pdf);
        } else if (pelrirexUploadPicBean.url.contains(".pdf")) {
            icon.setImageResource(R.drawable.appoint_ppt);
        } else {
            icon.setImageResource(R.drawable.appoint_world);
        }
        name.setText(pelrirexUploadPicBean.name);
        size.setText(pelrirexUploadPicBean.size_str);
        // The listeners are reset on each bind, so they act on the entry the row now shows.
        // Download and preview differ only in the isPreview flag.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(v.getContext(), pelrirexUploadPicBean.url, false, pelrirexUploadPicBean.name);
            }
        });
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(v.getContext(), pelrirexUploadPicBean.url, true, pelrirexUploadPicBean.name);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_notice_file;
    }

    //下载
    private void downloadFile(final Context context, final String url, final boolean isPreview, final String fileName) {
        // Work proceeds only when PermissionChecker.checkAndRequestPermissions returns true for
        // both storage permissions. PermissionHelper.requestPermission then leads to either
        // onGranted or onDenied.
        if (PermissionChecker.checkAndRequestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {

            PermissionHelper.requestPermission(activity, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // fileUrl, which is AppConfig2.baseUrl joined with the file name, goes to
                    // ProgressRequest, while url is the address that is posted to. A null fileName
                    // skips the request and shows an invalid-URL toast.
                    String fileUrl = AppConfig2.baseUrl + fileName;
                    if (fileName != null) {
                        RequestHelper.postRequestNoParams(url, new ProgressRequest(fileUrl, activity, "正在下载……") {
                            @Override
                            public void onSuccess(okhttp3.Response response, File file) {
                                // On success a preview opens the returned file through FileHelper,
                                // while a plain download only shows a toast.
                                if (isPreview) {
                                    FileHelper.openFile(context, file);
                                } else {
                                    ToastUtil.toastLong("文件已下载到SD卡LightHouse目录下");
                                }
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                super.onProgress(progress, total);
                                // Progress is scaled to a whole percent by truncation, so 0.427
                                // becomes 42/100 in the message.
                                setBarMsg("正在下载……" + (int) (progress * 100) + "/" + "100");
                            }


                            @Override
                            public void onError(int id, okhttp3.Call call, Exception e) {
                                // Any failure shows a short download-failed toast.
                                ToastUtil.toastShort("下载失败！");
                            }
                        });
                    } else {
                        ToastUtil.toastShort("下载URL不合法");
                    }
                }

                @Override
                public void onDenied(String permission) {
                    PermissionChecker.showPermissionHint(activity, permission);
                }
            });
        }
    }
}
