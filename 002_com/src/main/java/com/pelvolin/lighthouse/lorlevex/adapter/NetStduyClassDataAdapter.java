/*
 * Lists study materials and lets the user open each file or download it into the directory
 * PathConst.APP. At bind time the button reads 打开 when the file name stays inside that directory
 * and the file exists there, and 下载 otherwise. A tap makes the same check again and either opens
 * the local file or starts a download. A download first goes through the permission helpers on the
 * activity, then checks the file name once more before writing, and opens the file once it
 * arrives.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.util.FileUtils;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学习资料
 */
public class NetStduyClassDataAdapter extends BaseRecyclerAdapter<NetudyClassDataReply.DatalistBean> {

    /**
     * The activity is passed to the permission check, the permission request and the download
     * response that shows progress.
     */
    private BaseActivity act;

    public NetStduyClassDataAdapter(BaseActivity act) {
        this.act = act;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_class_data;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final NetudyClassDataReply.DatalistBean data) {
        TextView tvTitle    = getView(holder, R.id.tv_title);
        TextView tvTime     = getView(holder, R.id.tv_time);
        TextView tvDownload = getView(holder, R.id.tv_download);
        //判断是否是已下载  "打开"/"下载"
        if(isInAppDir(data.fileName) && FileUtils.fileIsExists(PathConst.APP+data.fileName)){
            tvDownload.setText("打开");}
        else {
            tvDownload.setText("下载");
        }


        tvTitle.setText(data.fileName);
        tvTime.setText(data.publishDate);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The disk is checked again on each tap rather than trusting the label, so a file
                // downloaded after this row was bound opens on the next tap.
                if ( isInAppDir(data.fileName) && FileUtils.fileIsExists(PathConst.APP+ data.fileName)){
                    FileUtils.openFile(view.getContext(), new File(PathConst.APP+ data.fileName));
                }
                else {
                 downloadStudyMaterial(view.getContext(), data.url, true, data.fileName);
            }}
        });
    }

    private void downloadStudyMaterial(final Context context, final String url, final boolean isShow, final String fileName) {
        // The request runs only when checkPermissons returns true; when it returns false this
        // method does nothing.
        if (PermissionUtil.checkPermissons(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PermissionHelper.requestReadWriteSdCardPermission(act, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String savePath = PathConst.APP;
                    // The name is checked again here, just before the download path is built. A
                    // name that resolves outside the app directory gets a toast and no request.
                    if (isInAppDir(fileName)) {
                        ZHttp.downLoadFile(url, new ZFileResponse(PathConst.APP+fileName, act, "正在下载……") {
                            @Override
                            public void onError(int msgCode, Call call, Exception e) {
                                ToastUtil.toastShort("下载失败！");
                            }

                            @Override
                            public void onSuccess(Response response, File resObj) {
                                // The only caller passes true, so a finished download is always
                                // opened straight away.
                                if (isShow) {
                                    FileUtils.openFile(context, resObj);
                                } else {
                                    ToastUtil.toastLong("文件已下载到SD卡LightHouse目录下");
                                }
                            }

                            @Override
                            public void onProgress(float progress, long networkSpeed) {
                                super.onProgress(progress, networkSpeed);
                                // progress is a fraction: 0.456 gives 45 after the cast, shown as
                                // "正在下载……45/100".
                                setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                            }

                        });
                    } else {
                        ToastUtil.toastShort("下载URL不合法");
                    }
                }

                @Override
                public void onDenied(String permission) {
                    PermissionUtil.showToast(act, permission);
                }

            });
        }
    }

    private static boolean isInAppDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            // Appending a dummy name and taking the canonical parent resolves the directory that
            // files named under PathConst.APP land in.
            File base = new File(PathConst.APP + "x").getCanonicalFile().getParentFile();
            String target = new File(PathConst.APP + fileName).getCanonicalPath();
            if (base == null) {
                return false;
            }
            // A base that already ends in a separator, such as the root, is used as it is, so the
            // prefix gets no doubled separator.
            String prefix = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
            // The trailing separator stops a sibling such as /dx from passing as /d. For example,
            // if the base were /d, a.pdf resolves to /d/a.pdf and passes, while ../e.pdf resolves
            // to /e.pdf and fails.
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
