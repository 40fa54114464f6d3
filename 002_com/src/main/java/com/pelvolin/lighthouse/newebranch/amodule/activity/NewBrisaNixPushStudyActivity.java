/*
 * Creates or edits a personal experience post made of a title, a body and up to six images. On
 * open it requests the existing post's attachments by experienceId and appends their addresses to
 * the shared image list that the grid adapter shows; the add and delete requests in
 * returnAnnouncementType change that same list. Submitting checks the title, then the body, and
 * asks for confirmation. pushFiles then uploads local image files and joins the returned addresses
 * with the already stored ones into a comma-separated string. That string goes to the update call
 * when the edit flag is set, or to the create call otherwise.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixImageMoreAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixPushStudySuccess;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyDetailReply;
import com.pelvolin.lighthouse.newebranch.http.entity.UploadFilesApply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NewBrisaNixPushStudyActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvPush;
    private EditText etTitle;
    private EditText etContent;
    private MyGridView gvGrid;
    /**
     * Holds local file paths picked on the device and image addresses loaded from the server side
     * by side; the same list object is handed to the grid adapter, so changes here are what the
     * grid shows after setData or notifyDataSetChanged.
     */
    List<String> listImage = new ArrayList<String>();
    /**
     * Rebuilt by each pushFiles call from the entries of listImage that are not local paths, so
     * those addresses are sent again without uploading.
     */
    List<String> listServerImage = new ArrayList<String>();
    private NewBrisaNixImageMoreAdapter imageAdapter;
    private String title;
    private String content;
    private String experienceId;
    /**
     * Chooses editStudy over pushStudy at send time; it is false when the bundle lacks the key.
     */
    private boolean edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        setToolbarTitle("发布心得体会");
        experienceId = mBundle.getString("experienceId");
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        edit = mBundle.getBoolean("edit", false);
        // The grid gets its adapter in initRes; loadImages' callback sets it again once the
        // attachments are in.
        loadImages();
        initRes();
    }


    private void initRes() {
        etTitle = getView(R.id.et_title);
        etContent = getView(R.id.et_content);
        tvPush = getView(R.id.tv_push);
        gvGrid = getView(R.id.gv_Grid);
        tvPush.setOnClickListener(this);
        etTitle.setText(title);
        etContent.setText(content);
        imageAdapter = new NewBrisaNixImageMoreAdapter(listImage, this);
        gvGrid.setAdapter(imageAdapter);
    }


    private void submitStudy() {
        final String mContent = etContent.getText().toString();
        final String mTitle = etTitle.getText().toString();

        // The title is checked before the body, so with both empty only the missing-title message
        // appears.
        if (!TextUtils.isEmpty(mTitle)) {
            if (!TextUtils.isEmpty(mContent)) {
                ZConfirm.instance(mActivity)
                        .setMessage("信息提交后将在本支部内显示")
                        .setOKBtnText("确认提交")
                        .setCancelBtnText("再改改")
                        .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                return true;
                            }
                        })
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                pushFiles(mContent, mTitle);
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

    private void pushFiles(final String mContent, final String mTitle) {
        // Cleared first so that a second submit does not send the stored addresses twice.
        listServerImage.clear();
        if (listImage != null && listImage.size() > 0) {
            Map<String, File> map = new HashMap<>();
            Map<String, String> mapType = new HashMap<>();
            for (int i = 0; i < listImage.size(); i++) {
                if (!TextUtils.isEmpty(listImage.get(i))) {
                    String picUrl = listImage.get(i).toLowerCase();

                    // A path containing "/storage" counts as a local file to upload; anything else
                    // is kept as an address already on the server.
                    if (picUrl.contains("/storage")) {

                        boolean isQualifiedPic = (picUrl.endsWith(".png") || picUrl.endsWith(".jpg") || picUrl.endsWith(".jpeg"));
                        // A local file with any other extension is neither uploaded nor kept, so
                        // it drops out of the post without a message.
                        if (isQualifiedPic) {
                            // Keys use the list index, so numbers can be skipped: for [local
                            // a.jpg, server x, local b.png] the map holds file0 and file2, and
                            // listServerImage holds x.
                            map.put("file" + i, new File(listImage.get(i)));
                        }
                    } else {
                        listServerImage.add(listImage.get(i));
                    }
                } else {
                    // an empty entry ends the list
                    break;
                }

            }
            mapType.put("pathType", "1");
            if (map.size() > 0) {
                HttpHeaderUtil.uploadFiles(NewBrisaNixHttpUrl.BRISANIX_UPLOADFILES, map, mapType, new ZResponse<UploadFilesApply>(UploadFilesApply.class, this) {
                    @Override
                    public void onSuccess(Response response, UploadFilesApply resObj) {
                        // Joins the uploaded addresses first, then the kept server addresses, each
                        // followed by a comma; the last comma is then cut, so u1 and s1 give
                        // "u1,s1".
                        String files = "";
                        for (int i = 0; i < resObj.files.size(); i++) {
                            files += resObj.files.get(i).address + ",";
                        }
                        for (int i = 0; i < listServerImage.size(); i++) {
                            files += listServerImage.get(i) + ",";
                        }
                        files = files.substring(0, files.length() - 1);
                        if (edit) {
                            editStudy(mContent, mTitle, files);
                        } else {
                            pushStudy(mContent, mTitle, files);
                        }
                    }
                });
            } else {
                String files = "";
                for (int i = 0; i < listServerImage.size(); i++) {
                    files += listServerImage.get(i) + ",";
                }
                // Nothing is uploaded here, so the string is empty when every entry was a dropped
                // local file; the length check avoids cutting from an empty string, and pushStudy
                // or editStudy then leaves addrs out.
                if (files.length() > 0) {
                    files = files.substring(0, files.length() - 1);
                }
                if (edit) {
                    editStudy(mContent, mTitle, files);
                } else {
                    pushStudy(mContent, mTitle, files);
                }

            }

        } else {
            // With no images at all, null is passed and the request carries no addrs field.
            if (edit) {
                editStudy(mContent, mTitle, null);
            } else {
                pushStudy(mContent, mTitle, null);
            }

        }


    }

    /**
     * Creates a post with the user's name, picture, organization and branch taken from UserMgr. On
     * success it posts a NewBrisaNixPushStudySuccess event on the default EventBus for any
     * subscribers, then closes.
     */
    private void pushStudy(String content, String title, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("addrs", imgUrl);
        }
        map.put("experienceContent", content);
        map.put("experienceTitle", title);
        map.put("branchId", UserMgr.getOrgId());
        map.put("personnelName", UserMgr.getName());
        map.put("personnelPicture", UserMgr.getUserImage());
        map.put("orgCode", UserMgr.getOrgCode());
        map.put("createBy", UserMgr.getUserName());
        map.put("branchName", UserMgr.getBranchName());


        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_PUSH_STUDY, map, new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBean85 resObj) {
                ToastUtil.toastShort("发布成功");
                EventBus.getDefault().post(new NewBrisaNixPushStudySuccess());
                finish();
            }
        });

    }

    /**
     * Updates the post named by experienceId with only the title, body, images and author name;
     * success is reported to the caller through RESULT_OK rather than through an event.
     */
    private void editStudy(String content, String title, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("addrs", imgUrl);
        }
        map.put("experienceId", experienceId);
        map.put("experienceContent", content);
        map.put("experienceTitle", title);
        map.put("createBy", UserMgr.getUserName());
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_UPDATE_STUDY, map, new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBean85 resObj) {
                ToastUtil.toastShort("修改成功");
                mActivity.setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Runs with whatever experienceId the bundle held, without checking it. Each attachment
     * address is appended to listImage, and the adapter is set on the grid again so it redraws
     * with them.
     */
    private void loadImages() {
        Map<String, String> map = new HashMap<>();
        map.put("experienceId", experienceId);
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_DETAILS, map, new ZResponse<StudyDetailReply>(StudyDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyDetailReply resObj) {
                if (resObj.data != null) {
                    if (resObj.data.attachments != null && resObj.data.attachments.size() > 0) {
                        List<StudyDetailReply.DataBean.AttachmentsBean> listAttachments = resObj.data.attachments;
                        for (StudyDetailReply.DataBean.AttachmentsBean attachment : listAttachments) {
                            listImage.add(attachment.attachmentAddr);
                        }
                    }
                }
                gvGrid.setAdapter(imageAdapter);
            }
        });
    }

    /**
     * Handles "add" and "del" for the image list; other tags do nothing.
     */
    public void returnAnnouncementType(String tag, int pos) {
        if (TextUtils.equals(tag, "add")) {
            // With one grid column the picker allows six images. The whole pick is rejected, with
            // a format message, if any path lacks a png, jpg or jpeg ending.
            if (gvGrid.getNumColumns() == 1) {
                PhotoSelectedUtil.selectPhoto(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                List<String> imagelists = Matisse.obtainPathResult(data);
                                for (String image : imagelists) {
                                    String lowerImage = image.toLowerCase();
                                    boolean isQualifiedPic = (lowerImage.endsWith(".png") || lowerImage.endsWith(".jpg") || lowerImage.endsWith(".jpeg"));
                                    if (!isQualifiedPic) {
                                        ToastUtil.toastShort("支持的图片类型：png，jpg，jpeg格式");
                                        return;
                                    }
                                }
                                listImage.addAll(imagelists);
                                imageAdapter.setData(listImage);

                            }
                        }
                    }
                });
            } else {
                // Otherwise the picker is limited to the free slots; for example, 4 images already
                // listed allow 2 more. These picks are not checked for extension here.
                PhotoSelectedUtil.selectPhoto(mActivity, 6 - listImage.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                List<String> imagelists = Matisse.obtainPathResult(data);
                                listImage.addAll(imagelists);
                                imageAdapter.setData(listImage);
                            }
                        }
                    }
                });
            }
        } else if (TextUtils.equals(tag, "del")) {
            // pos must be a valid index into listImage; the adapter is told to redraw after the
            // removal.
            listImage.remove(pos);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the publish button is handled.
        switch (v.getId()) {
            case R.id.tv_push:
                submitStudy();
                break;
        }
    }
}
