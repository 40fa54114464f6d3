/*
 * Lets a user write a new branch study entry or edit an existing one, with a title, body text and
 * up to six image attachments. onCreate reads the entry id, title, content and edit flag from the
 * launch bundle, fetches the entry's stored attachment addresses into attachmentPaths, and then
 * binds the views. Submitting checks title and content, asks for confirmation, uploads any local
 * image files, merges the returned addresses with the server addresses already in the list, and
 * sends either an update or a new post depending on isEdit. handleAttachment adds picked images
 * to, or removes them from, the attachmentPaths list, which is the same list instance given to the
 * grid adapter.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import app.brisanix.api.UserInfoHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJEBranchPushStudySuccess;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.StudyDetailReply;
import com.pelvolin.lighthouse10.beijing.http.entity.UploadFilesApply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.zhihu.matisse.Matisse;

import app.launch.UserSession;

import com.pelvolin.frame.http.response.ZResponse;

import adapter.PhotoGridAdapter;

import app.util.MediaPicker;

import com.pelvolin.frame.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BJEBranchPushStudyActivity extends BaseActivity implements View.OnClickListener {
    private EditText  titleEdit, contentEdit;
    private TextView  pushButton, countView;
    private MyGridView gridView;
    private PhotoGridAdapter adapter;
    private String    experienceId;
    private String    title;
    private String    content;
    /**
     * Chosen from the bundle's "edit" flag (default false); decides whether submission calls
     * updateStudy or pushStudy.
     */
    private boolean   isEdit;
    /**
     * Holds a mix of local file paths from the picker and server addresses loaded from the entry
     * detail; handed to PhotoGridAdapter, so edits here are what the grid shows.
     */
    List<String> attachmentPaths = new ArrayList<>();
    /**
     * Rebuilt on each submission with the entries that are not local files, so existing server
     * addresses are sent again alongside newly uploaded ones.
     */
    List<String> urlPaths        = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        setToolbarTitle("发布心得体会");
        experienceId = mBundle.getString("experienceId");
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        isEdit = mBundle.getBoolean("edit", false);
        // The detail request is started before initRes runs, but its success callback uses
        // gridView and adapter, so it depends on initRes having assigned them by the time the
        // response is handled.
        loadStudyDetail();
        initRes();
    }

    private void initRes() {
        titleEdit = getView(R.id.et_title);
        contentEdit = getView(R.id.et_content);
        pushButton = getView(R.id.tv_push);
        gridView = getView(R.id.gv_Grid);
        countView = getView(R.id.tv_num);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the fixed 8000 limit, for example 12 characters
                // gives "12/8000"; only the counter is updated, and this code does not limit the
                // input length.
                countView.setText(String.format("%d/8000", contentEdit.getText()
                                                                      .length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pushButton.setOnClickListener(this);
        titleEdit.setText(title);
        contentEdit.setText(content);
        // The adapter gets attachmentPaths itself, so later additions and removals in this
        // activity act on the list the grid displays.
        adapter = new PhotoGridAdapter(attachmentPaths, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_push) {
            confirmSubmit();
        }
    }

    /**
     * Sends an edit of an existing entry keyed by experienceId; addrs is left out of the request
     * when null or empty, which is how an entry with no attachments is submitted.
     */
    private void updateStudy(String content, String title, String addrs) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(addrs)) {
            params.put("addrs", addrs);
        }
        params.put("experienceId", experienceId);
        params.put("experienceContent", content);
        params.put("experienceTitle", title);
        params.put("createBy", UserSession.getUserId());
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_UPDATE_STUDY,
                params,
                new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
                    @Override
                    public void onSuccess(Response call, BaseReplyBean85 response) {
                        ToastUtil.toastShort("修改成功");
                        // RESULT_OK is set only on this update path, so a caller that started this
                        // screen for a result learns that an edit went through; pushStudy finishes
                        // without setting a result.
                        mActivity.setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Requests the entry's details by experienceId and copies each attachment address into
     * attachmentPaths, so stored images show in the grid and, being server addresses, are not
     * uploaded again.
     */
    private void loadStudyDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("experienceId", experienceId);
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_DETAILS,
                params,
                new ZResponse<StudyDetailReply>(StudyDetailReply.class) {
                    @Override
                    public void onSuccess(Response call, StudyDetailReply response) {
                        if (response.data != null) {
                            List<StudyDetailReply.DataBean.AttachmentsBean> attachments = response.data.attachments;
                            if (attachments != null && attachments.size() > 0) {
                                for (StudyDetailReply.DataBean.AttachmentsBean attachmentsBean : response.data.attachments) {
                                    attachmentPaths.add(attachmentsBean.attachmentAddr);
                                }
                            }
                        }
                        // The adapter is attached even when there is no data or no attachment, so
                        // the grid still appears for a new entry.
                        gridView.setAdapter(adapter);
                    }
                });
    }

    /**
     * Splits attachments into local files to upload and server addresses to keep, then calls
     * updateStudy or pushStudy with one comma-separated addrs string, or null when the list is
     * empty.
     */
    private void uploadAndSubmit(String content, String title) {
        if (attachmentPaths != null && attachmentPaths.size() > 0) {
            Map<String, File>    filesMap = new HashMap<>();
            Map<String, String> paramsMap = new HashMap<>();
            // Cleared first so that a second submit attempt does not send duplicate addresses from
            // the previous attempt.
            urlPaths.clear();
            for (int i = 0; i < attachmentPaths.size(); i++) {
                // Stops at the first empty entry, so no entry after it goes into filesMap or
                // urlPaths.
                if (TextUtils.isEmpty(attachmentPaths.get(i))) {
                    break;
                }
                String  filePathLc = attachmentPaths.get(i)
                                                    .toLowerCase();
                // local files still need uploading, other entries are already server addresses
                boolean notUrl     = filePathLc.contains("/storage");
                if (notUrl) {
                    boolean isImage = filePathLc.endsWith(".png") || filePathLc.endsWith(".jpg") || filePathLc.endsWith(".jpeg");
                    if (isImage) {
                        // Keys use the entry's index, for example "file0" and "file2", so every
                        // file gets its own key even when server addresses sit between files.
                        filesMap.put("file" + i, new File(attachmentPaths.get(i)));
                    }
                } else {
                    urlPaths.add(attachmentPaths.get(i));
                }
            }

            paramsMap.put("pathType", "1");

            // The upload request is made only when there is at least one local image; otherwise
            // the kept addresses are submitted straight away.
            if (filesMap.size() > 0) {
                HttpHeaderUtil.uploadFiles(BJHttpUrl.BRISANIX_UPLOADFILES, filesMap, paramsMap, new ZResponse<UploadFilesApply>(UploadFilesApply.class, this) {
                    @Override
                    public void onSuccess(Response call, UploadFilesApply response) {
                        String addrs = "";
                        for (int i = 0; i < response.files.size(); i++) {
                            addrs += response.files.get(i).address + ",";
                        }

                        for (int i = 0; i < urlPaths.size(); i++) {
                            addrs += urlPaths.get(i) + ",";
                        }
                        // Drops the trailing comma: two uploaded addresses a and b plus kept
                        // address c build "a,b,c," and become "a,b,c". Uploaded addresses come
                        // before kept ones, so the final order can differ from the grid order.
                        addrs = addrs.substring(0, addrs.length() - 1);
                        if (isEdit) {
                            updateStudy(content, title, addrs);
                        } else {
                            pushStudy(content, title, addrs);
                        }
                    }
                });
            } else {
                String addrs = "";
                for (int i = 0; i < urlPaths.size(); i++) {
                    addrs += urlPaths.get(i) + ",";
                }
                // When urlPaths is empty, addrs stays empty and the guard skips the trim; the
                // empty string then makes the submit methods leave addrs out.
                if (!addrs.isEmpty()) {
                    addrs = addrs.substring(0, addrs.length() - 1);
                }
                if (isEdit) {
                    updateStudy(content, title, addrs);
                } else {
                    pushStudy(content, title, addrs);
                }
            }
        } else {
            // An empty attachment list passes null, which both submit methods treat the same as an
            // empty string.
            if (isEdit) {
                updateStudy(content, title, null);
            } else {
                pushStudy(content, title, null);
            }
        }
    }

    /**
     * Posts a new entry together with the branch and user identity fields read from UserInfoHolder
     * and UserSession at the moment of sending.
     */
    private void pushStudy(String content, String title, String addrs) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(addrs)) {
            params.put("addrs", addrs);
        }
        params.put("experienceContent", content);
        params.put("experienceTitle", title);
        params.put("branchId", UserInfoHolder.getOrgId());
        params.put("personnelName", UserSession.getUserName());
        params.put("personnelPicture", UserSession.getUserPicture());
        params.put("orgCode", UserInfoHolder.getUserCode());
        params.put("createBy", UserSession.getUserId());
        params.put("branchName", UserInfoHolder.getOrgName());
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_PUSH_STUDY,
                params,
                new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
                    @Override
                    public void onSuccess(Response call, BaseReplyBean85 response) {
                        ToastUtil.toastShort("发布成功");
                        // Broadcasts BJEBranchPushStudySuccess on the default EventBus before
                        // finishing, so subscribers elsewhere can react to the new entry; this
                        // path does not call setResult.
                        org.greenrobot.eventbus.EventBus.getDefault()
                               .post(new BJEBranchPushStudySuccess());
                        finish();
                    }
                });
    }

    /**
     * The title is checked before the content, so when both are empty only the missing-title toast
     * appears. Both strings are read once here, and the confirmation callback uses those values,
     * not any later edits.
     */
    private void confirmSubmit() {
        String content = contentEdit.getText()
                                    .toString();
        String title   = titleEdit.getText()
                                  .toString();
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(content)) {
                com.zcolin.gui.b_2.f(mActivity)
                             .i("信息提交后将在本支部内显示")
                             .j("确认提交")
                             .h("再改改")
                             .d(new com.zcolin.gui.c_2.a_2() {
                                 @Override
                                 public boolean cancel() {
                                     return true;
                                 }
                             })
                             .e(new com.zcolin.gui.c_2.c_3() {
                                 @Override
                                 public boolean submit() {
                                     // The anonymous submit() override starts the upload and
                                     // submit sequence only after the user confirms; returning
                                     // true matches the cancel() override above.
                                     uploadAndSubmit(content, title);
                                     return true;
                                 }
                             })
                             .show();
            } else {
                ToastUtil.toastShort("您还未填写内容");
            }
        } else {
            ToastUtil.toastShort("您还未填写标题");
        }
    }

    /**
     * Public handler for attachment actions: "add" opens the image picker and appends the chosen
     * paths, and "del" removes the entry at position. Any other optType does nothing.
     */
    public void handleAttachment(String optType, int position) {
        if (TextUtils.equals(optType, "add")) {
            // When the grid reports one column, the picker allows up to six images and the
            // selection is type-checked. Otherwise the limit is what remains of six, for example 4
            // attachments leave room for 2, and no type check is made.
            if (gridView.getNumColumns() == 1) {
                MediaPicker.pickImagesWithLimit(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            List<String> mSelectedPaths = Matisse.obtainPathResult(data);

                            for (String path : mSelectedPaths) {
                                // These extension checks run on the path as returned, not
                                // lower-cased as in uploadAndSubmit, and a single non-matching
                                // path rejects the whole selection with a toast.
                                boolean isImage = path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg");
                                if (!isImage) {
                                    ToastUtil.toastShort("支持的图片类型：png，jpg，jpeg格式");
                                    return;
                                }
                            }
                            attachmentPaths.addAll(mSelectedPaths);
                            adapter.setPhotos(attachmentPaths);
                        }
                    }
                });
            } else {
                MediaPicker.pickImagesWithLimit(mActivity, 6 - attachmentPaths.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            List<String> mSelectedPaths = Matisse.obtainPathResult(data);
                            attachmentPaths.addAll(mSelectedPaths);
                            adapter.setPhotos(attachmentPaths);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(optType, "del")) {
            // Removes by index from the shared list and then only notifies the adapter, relying on
            // the adapter reading this same list instance; position must be a valid index in
            // attachmentPaths.
            attachmentPaths.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
