/*
 * Lists a notice's attachments, one row per PELRIREXUploadPicBean, with a type icon, name, size,
 * and preview and download actions. Both actions call downloadStudyMaterial, differing only in the
 * isShow flag. It asks for storage permission through the host activity and checks that the target
 * path stays inside PathConst.APP. It then downloads with ZHttp into PathConst.APP + name under a
 * progress message. On success a preview opens the file, and a plain download only shows a toast.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class AppointNoticeDetailAdapter extends BaseRecyclerAdapter<PELRIREXUploadPicBean> {

    /**
     * Host activity, used for the permission check and request and as the owner passed to
     * ZFileResponse for its progress display.
     */
    private BaseActivity activity;

    public AppointNoticeDetailAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_notice_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PELRIREXUploadPicBean data) {
        ImageView ivIcon = getView(holder, R.id.iv_icon);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvSize = getView(holder, R.id.tv_size);
        TextView tvPrview = getView(holder, R.id.tv_prview);
        TextView tvDownload = getView(holder, R.id.tv_download);


        // The icon is chosen by substring match on the url, and the first match wins in the order
        // png, jp/JP, xls, doc, ppt, pdf. So ".xlsx", ".docx" and ".jpeg" match their shorter
        // forms, while ".PNG" matches nothing and falls through to the default appoint_world icon.
        // url must be non-null.
        if (data.url.contains(".png")) {
            ivIcon.setImageResource(R.drawable.appoint_png);
        } else if (data.url.contains(".jp") || data.url.contains(".JP")) {
            ivIcon.setImageResource(R.drawable.appoint_jpg);
        } else if (data.url.contains(".xls")) {
            ivIcon.setImageResource(R.drawable.appoint_excel);
        } else if (data.url.contains(".doc")) {
            ivIcon.setImageResource(R.drawable.appoint_world);
        } else if (data.url.contains(".ppt")) {
            ivIcon.setImageResource(R.drawable.appoint_ppt);
        } else if (data.url.contains(".pdf")) {
            ivIcon.setImageResource(R.drawable.appoint_pdf);
        } else {
            ivIcon.setImageResource(R.drawable.appoint_world);
        }

        tvName.setText(data.name);
        tvSize.setText(data.size_str);
        // Both listeners close over this row's data, so a recycled row always acts on its current
        // attachment.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadStudyMaterial(v.getContext(), data.url, false, data.name);
            }
        });
        tvPrview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadStudyMaterial(v.getContext(), data.url, true, data.name);
            }
        });
    }

    private void downloadStudyMaterial(final Context context, final String url, final boolean isShow, final String fileName) {

        // The whole flow runs only when PermissionUtil.checkPermissons returns true for the two
        // storage permissions; otherwise the click has no effect here.
        if (PermissionUtil.checkPermissons(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            PermissionHelper.requestReadWriteSdCardPermission(activity, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String path = PathConst.APP;
                    // A null fileName, or one whose resolved path leaves PathConst.APP (such as
                    // "../x"), is refused with a toast before any request is made.
                    if (fileName != null && isInsideFolder(PathConst.APP, fileName)) {

                        // The save path is built by the same PathConst.APP + fileName
                        // concatenation that isInsideFolder checked, so the checked path and the
                        // written path match.
                        ZHttp.downLoadFile(url, new ZFileResponse(PathConst.APP + fileName, activity, "正在下载……") {
                            @Override
                            public void onError(int id, Call call, Exception e) {
                                ToastUtil.toastShort("下载失败！");
                            }

                            @Override
                            public void onSuccess(Response response, File resObj) {
                                if (isShow) {
                                    FileUtils.openFile(context, resObj);
                                } else {
                                    ToastUtil.toastLong("文件已下载到SD卡LightHouse目录下");
                                }
                            }

                            @Override
                            public void onProgress(float progress, long total) {
                                super.onProgress(progress, total);
                                // progress is treated as a fraction in 0..1, and the int cast
                                // truncates: 0.42 shows "42/100" and 0.999 shows "99/100".
                                setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
                            }
                        });
                    } else {
                        ToastUtil.toastShort("下载URL不合法");
                    }
                }

                @Override
                public void onDenied(String permission) {
                    PermissionUtil.showToast(activity, permission);

                }
            });
        }
    }

    /**
     * Both paths are canonicalised, which resolves ".." segments and symbolic links, and the
     * target must start with the base plus a trailing separator. With base "/sd/App/", the name
     * "a.pdf" yields "/sd/App/a.pdf" and passes. The name "../x" yields "/sd/x" and fails. The
     * separator also stops a sibling folder such as "/sd/AppX" from matching. Any IOException
     * counts as outside.
     */
    private static boolean isInsideFolder(String base, String name) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(base + name).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
