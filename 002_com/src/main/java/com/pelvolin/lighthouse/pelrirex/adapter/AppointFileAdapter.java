/*
 * Shows appointment attachments with an icon, name, size, a preview button and an action button.
 * Each entry is either a local file picked for upload (localPah set) or a server file (url set).
 * setLocaData adds local paths, getUplaodList reads them out for uploading, and notifyUpload swaps
 * each uploaded entry for the bean the server returned. In upload mode the action button deletes
 * and otherwise it downloads. Downloads go through a storage-permission request, are written only
 * under PathConst.APP, and are then opened or announced with a toast.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.util.FileUtils;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 预约附件列表
 */
public class AppointFileAdapter extends BaseRecyclerAdapter<PELRIREXUploadPicBean> {


    /**
     * Acts as the permission host and as the context for the download progress dialog.
     */
    private BaseActivity activity;
    /**
     * Set once in the constructor: true makes the row button delete, false makes it download.
     */
    private boolean isUpload;

    public AppointFileAdapter(boolean isUpload, BaseActivity activity) {
        this.isUpload = isUpload;
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int itemViewType) {
        return R.layout.item_appoint_file;
    }


    /**
     * 传进来的本地路径
     */
    public void setLocaData(ArrayList<String> data) {
        // Appends to the existing items, so passing the same path twice lists it twice.
        for (String path : data) {
            PELRIREXUploadPicBean stu = new PELRIREXUploadPicBean();
            stu.localPah = path;
            getDatas().add(stu);
        }
        notifyDataSetChanged();
    }


    /**
     * 获取上传的图片本地路径列表
     */
    public ArrayList<String> getUplaodList() {
        ArrayList<String> list = new ArrayList<>();
        List<PELRIREXUploadPicBean> mList = getDatas();
        // Entries with an empty localPah are skipped, so the result holds only paths still present
        // as local entries.
        for (PELRIREXUploadPicBean stu : mList) {
            if (!TextUtils.isEmpty(stu.localPah)) {
                list.add(stu.localPah);
            }
        }
        return list;
    }


    /**
     * 刷新上传数据
     */
    public void notifyUpload(String localPath, PELRIREXUploadPicBean pelrirexUploadPicBean) {
        // Replaces every item whose local path equals localPath, not just the first.
        // notifyDataSetChanged runs even when nothing matched.
        for (int i = 0; i < getDatas().size(); i++) {
            PELRIREXUploadPicBean temp = getItem(i);
            if (!TextUtils.isEmpty(temp.localPah)) {
                if (temp.localPah.equals(localPath)) {
                    getDatas().set(i, pelrirexUploadPicBean);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void setUpData(CommonHolder holder, final int position, int itemViewType, final PELRIREXUploadPicBean data) {
        ImageView ivIcon = getView(holder, R.id.iv_icon);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvSize = getView(holder, R.id.tv_size);
        TextView tvPrview = getView(holder, R.id.tv_prview);
        TextView tvDel = getView(holder, R.id.tv_del);
        // A non-empty url takes precedence, and the row then shows the server-supplied name and
        // size_str. Otherwise localPah must be non-null, or contains throws.
        if (!TextUtils.isEmpty(data.url)) {
            // Matching uses contains in this order, so the first extension found anywhere in the
            // string wins. For example, "a.jpeg" hits ".jp" and gets the jpg icon. Anything
            // unmatched gets appoint_world.
            if (data.url.contains(".png")) {
                ivIcon.setImageResource(R.drawable.appoint_png);
            } else if (data.url.contains(".jp") || data.url.contains(".JP")) {
                ivIcon.setImageResource(R.drawable.appoint_jpg);
            } else if (data.url.contains(".xls")) {
                ivIcon.setImageResource(R.drawable.appoint_excel);
            } else if (data.url.contains(".doc")) {
                ivIcon.setImageResource(R.drawable.appoint_world);
            } else if (data.url.contains(".ppt")) {
                ivIcon.setImageResource(R.drawable.appoint_pdf);
            } else if (data.url.contains(".pdf")) {
                ivIcon.setImageResource(R.drawable.appoint_ppt);
            } else {
                ivIcon.setImageResource(R.drawable.appoint_world);
            }
            tvName.setText(data.name);
            tvSize.setText(data.size_str);
        } else {
            if (data.localPah.contains(".png")) {
                ivIcon.setImageResource(R.drawable.appoint_png);
            } else if (data.localPah.contains(".jp") || data.localPah.contains(".JP")) {
                ivIcon.setImageResource(R.drawable.appoint_jpg);
            } else if (data.localPah.contains(".xls")) {
                ivIcon.setImageResource(R.drawable.appoint_excel);
            } else if (data.localPah.contains(".doc")) {
                ivIcon.setImageResource(R.drawable.appoint_world);
            } else if (data.localPah.contains(".ppt")) {
                ivIcon.setImageResource(R.drawable.appoint_pdf);
            } else if (data.localPah.contains(".pdf")) {
                ivIcon.setImageResource(R.drawable.appoint_ppt);
            } else {
                ivIcon.setImageResource(R.drawable.appoint_world);
            }
            // For local entries, the name and size are computed from the file on disk.
            tvName.setText(FileUtils.getFileNameWithSuffix(data.localPah));
            tvSize.setText(FileUtils.getAutoFileOrFilesSize(data.localPah));

        }

        if (!isUpload) {
            tvDel.setText("下载");
        } else {
            tvDel.setText("删除");
        }

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In download mode the file is saved without opening (isShow false), and the
                // server's name is used as the file name.
                if (!isUpload) {
                    downloadStudyMaterial(v.getContext(), data.url, false, data.name);

                } else {
                    delFile(data);
                }

            }
        });


        tvPrview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a url are opened straight from disk. Remote rows are downloaded
                // first and then opened (isShow true).
                if (TextUtils.isEmpty(data.url)) {
                    //本地文件直接打开
                    FileUtils.openFile(v.getContext(), new File(data.localPah));
                } else {
                    downloadStudyMaterial(v.getContext(), data.url, true, data.name);
                }


            }
        });

    }


    /**
     * Local entries are removed at once. Server entries are removed only in the success callback
     * of the delete call, so a failed call leaves the row in place.
     */
    public void delFile(final PELRIREXUploadPicBean bean) {
        if (!TextUtils.isEmpty(bean.localPah)) {
            getDatas().remove(bean);
            notifyDataSetChanged();
        } else {
            PELRIREXApiMgr.delFile(bean.id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class) {
                @Override
                public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                    getDatas().remove(bean);
                    notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * 下载学习资料文件
     */
    private void downloadStudyMaterial(final Context context, final String url, final boolean isShow, final String fileName) {

        // The permission request, and with it the download, runs only when
        // PermissionUtil.checkPermissons returns true for both storage permissions.
        if (PermissionUtil.checkPermissons(activity,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            PermissionHelper.requestReadWriteSdCardPermission(activity, new PermissionsResultAction() {
                @Override
                public void onGranted() {

                    String appFilePath = PathConst.APP;
                    // The target is PathConst.APP plus the server-supplied fileName. It is
                    // rejected unless it resolves inside that folder, so a name like "../x" or a
                    // null name shows the invalid-URL toast.
                    if (fileName != null && isInsideAppFolder(PathConst.APP + fileName)) {
                        ZHttp.downLoadFile(url, new ZFileResponse(PathConst.APP + fileName,
                                activity, "正在下载……") {


                            @Override
                            public void onError(int code, Call call, Exception e) {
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
                                // progress is a fraction: 0.456 times 100 is cast to 45, so the
                                // bar shows 45/100 after the prefix.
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
     * Canonicalising both paths resolves ".." segments and symbolic links before the prefix test.
     * The separator is appended to the base so that a base of /a/b does not accept /a/bc/f. Any
     * IOException counts as outside.
     */
    private static boolean isInsideAppFolder(String path) {
        try {
            String base = new File(PathConst.APP).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
