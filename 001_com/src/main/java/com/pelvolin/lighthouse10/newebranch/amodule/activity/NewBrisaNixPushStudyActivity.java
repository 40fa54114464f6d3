/*
 * Composes a new experience post or edits an existing one, with a title, a body and up to six
 * images. onCreate reads the bundle and calls loadDetail to append server attachments, then builds
 * the views. The push button leads to confirmSubmit, which checks the inputs and shows a confirm
 * dialog before calling submit2. submit2 uploads local images, joins the uploaded and remote
 * addresses into a comma-separated string, and calls submitEdit or submitNew depending on
 * editMode. imagePaths is the list shared with the grid adapter, and handleImageAction adds to it
 * and removes from it.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyDetailReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.UploadFilesApply;
import com.zhihu.matisse.Matisse;

import app.launch.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.MediaPicker;

import app.adapter3.PhotoGridAdapter;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;
import api.RefreshEvent;

import com.pelvolin.frame.util.ToastUtil;

import eventbus.EventBus;

/**
 * 发表心德体会
 */
public class NewBrisaNixPushStudyActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEdit;
    private EditText contentEdit;
    private TextView pushButton;
    private MyGridView imageGrid;
    private PhotoGridAdapter imageAdapter;
    /**
     * Mixed list of local storage paths from the picker and server addresses from loadDetail. It
     * is the same instance the PhotoGridAdapter was constructed with.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Remote addresses found in imagePaths; cleared and refilled on each submit2 run.
     */
    List<String> linkPaths = new ArrayList<>();

    private String experienceId;
    private String titleText;
    private String contentText;
    /**
     * Chooses submitEdit (with experienceId) over submitNew when a submission is sent.
     */
    private boolean editMode;

    private void initRes() {
        titleEdit = (EditText) getView(R.id.et_title);
        contentEdit = (EditText) getView(R.id.et_content);
        pushButton = (TextView) getView(R.id.tv_push);
        imageGrid = (MyGridView) getView(R.id.gv_Grid);
        pushButton.setOnClickListener(this);
        // Pre-fills from the bundle; a null value leaves the field empty.
        titleEdit.setText(titleText);
        contentEdit.setText(contentText);

        imageAdapter = new PhotoGridAdapter(imagePaths, this);
        imageGrid.setAdapter(imageAdapter);
    }

    /**
     * "addrs" is left out when null or empty. On success the screen sets RESULT_OK and closes, so
     * the caller receives RESULT_OK.
     */
    private void submitEdit(String content, String tit, String addrs) {
        Map<String, String> bodyParams = new HashMap<>();

        if (!TextUtils.isEmpty(addrs)) {
            bodyParams.put("addrs", addrs);
        }

        bodyParams.put("experienceId", experienceId);

        bodyParams.put("experienceContent", content);
        bodyParams.put("experienceTitle", tit);
        bodyParams.put("createBy", UserSession.getCreateBy());

        String url = ApiUrls.editExperienceUrl;

        // Only onSuccess is overridden, so failures get just ZResponse's default handling and the
        // screen stays open.
        HttpHeaderUtil.postJson(url, bodyParams, new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
            @Override
            public void onSuccess(Response call, BaseReplyBean85 bean) {
                ToastUtil.toastShort("修改成功");
                mActivity.setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Server attachments are appended to imagePaths. The grid's adapter is set again in this
     * callback.
     */
    private void loadDetail() {
        // Attachments are appended after whatever imagePaths already holds. The success callback
        // uses imageGrid and imageAdapter, so it depends on initRes having run by then.
        Map<String, String> params = new HashMap<>();
        params.put("experienceId", experienceId);
        HttpHeaderUtil.postJson(ApiUrls.experienceDetailUrl, params, new ZResponse<StudyDetailReply>(StudyDetailReply.class) {
            @Override
            public void onSuccess(Response call, StudyDetailReply studyDetailBean) {
                // With null data or no attachments, the adapter is still reset on the grid.
                if (studyDetailBean.data != null) {
                    List<StudyDetailReply.DataBean.AttachmentsBean> attachments = studyDetailBean.data.attachments;
                    if (attachments != null && attachments.size() > 0) {
                        for (StudyDetailReply.DataBean.AttachmentsBean bean : studyDetailBean.data.attachments) {
                            imagePaths.add(bean.attachmentAddr);
                        }
                    }
                }

                imageGrid.setAdapter(imageAdapter);
            }
        });
    }

    /**
     * Sends the post together with identity and branch fields from UserSession. On success it
     * posts a RefreshEvent before finishing, and sets no activity result.
     */
    private void submitNew(String content, String title, String addrs) {
        Map<String, String> bodyParams = new HashMap<>();

        if (!TextUtils.isEmpty(addrs)) {
            bodyParams.put("addrs", addrs);
        }
        bodyParams.put("experienceContent", content);
        bodyParams.put("experienceTitle", title);
        bodyParams.put("branchId", UserSession.getBranchId());
        bodyParams.put("personnelName", UserSession.getPersonnelName());
        bodyParams.put("personnelPicture", UserSession.getPersonnelPicture());
        bodyParams.put("orgCode", UserSession.getOrgCode());
        bodyParams.put("createBy", UserSession.getCreateBy());
        bodyParams.put("branchName", UserSession.getBranchName());

        String url = ApiUrls.addExperienceUrl;

        HttpHeaderUtil.postJson(url, bodyParams, new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
            @Override
            public void onSuccess(Response call, BaseReplyBean85 httpBaseEntity) {
                ToastUtil.toastShort("发布成功");
                EventBus.getDefault().post(new RefreshEvent());
                finish();
            }
        });
    }

    @SuppressLint("SuspiciousIndentation")
    private void submit2(final String content, final String title) {
        // Three routes: local images to upload (possibly with links), links only, or no images at
        // all, in which case addrs is null.
        if (imagePaths != null && imagePaths.size() > 0) {
            Map<String, File> fileMap = new HashMap<>();
            linkPaths.clear();
            // stops at the first empty path
            for (int i = 0; i < imagePaths.size(); i++) {
                // Entries after an empty one are neither uploaded nor kept as links.
                if (TextUtils.isEmpty(imagePaths.get(i))) {
                    break;
                }
                String path = imagePaths.get(i);
                String lowerPath = path.toLowerCase();
                // A path containing "/storage" counts as local. Only .png, .jpg and .jpeg files
                // are uploaded, checked case-insensitively through lowerPath; other local files
                // are dropped. Any other path is kept as a server address.
                if (path.contains("/storage")) {
                    //本地路径
                    boolean isImage = lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg")
                            || lowerPath.endsWith(".jpeg");
                    if (isImage) {
                        // The key keeps the list index. For example, if index 1 is a link, the
                        // local files become file0 and file2.
                        fileMap.put("file" + i, new File(path));
                    }
                } else {
                    //网络路径
                    linkPaths.add(path);
                }
            }
            Map<String, String> params = new HashMap<>();
            params.put("pathType", "1");
            if (fileMap.size() > 0) {
                HttpHeaderUtil.uploadFiles(ApiUrls.uploadFilesUrl, fileMap, params, new ZResponse<UploadFilesApply>(UploadFilesApply.class, this) {
                    @Override
                    public void onSuccess(Response call, UploadFilesApply bean) {
                        String attachmentIds = "";

                        // Uploaded addresses come first and kept links follow, whatever their
                        // order in imagePaths. Each is followed by a comma and the last comma is
                        // cut off, so uploads a,b and link c give "a,b,c".
                        for (int i = 0; i < bean.files.size(); i++) {
                            attachmentIds += bean.files.get(i).address + ",";
                        }

                        for (int i = 0; i < linkPaths.size(); i++) {
                            attachmentIds += linkPaths.get(i) + ",";
                        }

                        attachmentIds = attachmentIds.substring(0, attachmentIds.length() - 1);

                        if (editMode) {
                            submitEdit(content, title, attachmentIds);

                        } else {
                            submitNew(content, title, attachmentIds);

                        }

                    }
                });
            } else {
                String attachmentIds = "";
                for (int i = 0; i < linkPaths.size(); i++) {
                    attachmentIds += linkPaths.get(i) + ",";
                }

                // The comma is trimmed only when something was appended. With no links the string
                // stays "", and submitEdit or submitNew then leave out addrs.
                if (attachmentIds.length() > 0) {
                    attachmentIds = attachmentIds.substring(0, attachmentIds.length() - 1);
                }
                if (editMode) {
                    submitEdit(content, title, attachmentIds);

                } else {
                    submitNew(content, title, attachmentIds);

                }

            }

        } else {
            // No images at all, so both paths send null and "addrs" is omitted.
            if (editMode) {
                submitEdit(content, title, null);
            } else {
                submitNew(content, title, null);
            }

        }

    }

    /**
     * The title is checked before the content, each with its own toast, and nothing is sent while
     * either is empty. submit2 runs only from the dialog callback whose submit() calls it.
     */
    private void confirmSubmit() {
        final String content = contentEdit.getText().toString();
        final String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.toastShort("您还未填写标题");
        } else {
            if (!TextUtils.isEmpty(content)) {
                com.zcolin.gui.b_2.f(mActivity).i("信息提交后将在本支部内显示").j(
                        "确认提交").h("再改改").d(new com.zcolin.gui.c_2.a_2() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                }).e(new com.zcolin.gui.c_2.c_3() {
                    @Override
                    public boolean submit() {
                        submit2(content, title);
                        return true;
                    }
                }).show();
            } else {
                ToastUtil.toastShort("您还未填写内容");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the push button is handled here.
        if (v.getId() == R.id.tv_push) {
            confirmSubmit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);

        setToolbarTitle("发布心得体会");
        // Bundle keys used: "experienceId", "title", "content" and "edit", with edit defaulting to
        // false.
        experienceId = mBundle.getString("experienceId");
        titleText = mBundle.getString("title");
        contentText = mBundle.getString("content");
        editMode = mBundle.getBoolean("edit", false);

        // Requests existing attachments before the views are built; the callback writes into
        // imagePaths and the grid.
        loadDetail();
        initRes();
    }

    /**
     * Handles "add" and "del" actions for the image grid. With a one-column grid the picker limit
     * is 6; otherwise it is 6 minus the current count, so 4 images allow 2 more. Any other action
     * string is ignored.
     */
    public void handleImageAction(String action, int position) {
        if (TextUtils.equals(action, "add")) {
            if (imageGrid.getNumColumns() == 1) {
                MediaPicker.pickImagesWithLimit(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                List<String> path = Matisse.obtainPathResult(data);

                                boolean isImage = true;
                                // Case-sensitive extension check. One non-image path rejects the
                                // whole selection, and nothing is added.
                                for (String p : path) {
                                    isImage = p.endsWith(".png") || p.endsWith(".jpg")
                                            || p.endsWith(".jpeg");
                                    if (!isImage) {
                                        break;
                                    }
                                }

                                if (!isImage) {
                                    ToastUtil.toastShort("支持的图片类型：png，jpg，jpeg格式");
                                    return;
                                }

                                imagePaths.addAll(path);
                                imageAdapter.setPhotos(imagePaths);

                            }
                        }
                    }
                });
            } else {
                MediaPicker.pickImagesWithLimit(mActivity, 6 - imagePaths.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null) {
                                List<String> path = Matisse.obtainPathResult(data);
                                // The picked paths are added without the extension check; submit2
                                // still uploads only png, jpg or jpeg local files.
                                imagePaths.addAll(path);
                                imageAdapter.setPhotos(imagePaths);
                            }
                        }
                    }
                });
            }
        } else if (TextUtils.equals(action, "del")) {
            // Removes by position in the shared list; a position outside the list throws
            // IndexOutOfBoundsException.
            imagePaths.remove(position);
            imageAdapter.notifyDataSetChanged();
        }
    }

}
