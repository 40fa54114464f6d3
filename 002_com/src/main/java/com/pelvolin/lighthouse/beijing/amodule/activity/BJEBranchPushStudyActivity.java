/*
 * Lets the user write a title, a body and attach pictures, then publishes a new experience post or
 * updates an existing one, depending on the "edit" extra. onCreate reads the extras, requests the
 * post's stored attachments and wires the views. The image grid adapter and this activity both
 * work on listImage, which holds local picture paths and already-uploaded addresses side by side.
 * Pressing the push button validates the fields and asks for confirmation. pushFiles then uploads
 * any new local pictures, joins all addresses into one comma-separated string and hands it to
 * pushStudy or editStudy, which post the form and close the screen on success.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchImageMoreAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJEBranchPushStudySuccess;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.StudyDetailReply;
import com.pelvolin.lighthouse.beijing.http.entity.UploadFilesApply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.biz.UserMgr;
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

public class BJEBranchPushStudyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPush;
    private EditText etTitle;
    private EditText etContent;
    private MyGridView gvGrid;
    private TextView tvNum;
    private BJEBranchImageMoreAdapter imageAdapter;
    /**
     * Handed to the grid adapter; entries containing "/storage" are treated as local files to
     * upload, anything else as an address the server already has.
     */
    List<String> listImage = new ArrayList<>();
    /**
     * Rebuilt at the start of each submit from the non-local entries of listImage, so repeated
     * submits do not accumulate addresses.
     */
    List<String> listServerImage = new ArrayList<>();
    /**
     * True selects the update endpoint with an activity-result reply; false selects the create
     * endpoint with an EventBus broadcast.
     */
    private boolean edit;
    private String experienceId, title, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_announcement);
        setToolbarTitle("发布心得体会");

        // Extras are read before initRes because it fills the fields from title and content.
        // loadImages is started before the views exist, and its reply uses gvGrid and
        // imageAdapter, so it relies on initRes having finished by the time that reply arrives.
        experienceId = mBundle.getString("experienceId");
        title = mBundle.getString("title");
        content = mBundle.getString("content");
        edit = mBundle.getBoolean("edit", false);
        loadImages();


        initRes();
    }

    private void initRes() {
        etTitle = getView(R.id.et_title);
        etContent = getView(R.id.et_content);
        tvPush = getView(R.id.tv_push);
        gvGrid = getView(R.id.gv_Grid);
        tvNum = getView(R.id.tv_num);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 8000, e.g. 12 typed characters read "12/8000";
                // nothing in this watcher stops input beyond that.
                tvNum.setText(String.format("%d/8000", etContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvPush.setOnClickListener(this);
        etTitle.setText(title);
        etContent.setText(content);
        imageAdapter = new BJEBranchImageMoreAdapter(listImage, this);
        gvGrid.setAdapter(imageAdapter);
    }

    private void submitStudy() {
        String mContent = etContent.getText().toString();
        String mTitle = etTitle.getText().toString();

        // The title is checked before the content, so with both empty only the title toast
        // appears; whitespace-only text passes both checks.
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtil.toastShort("您还未填写标题");
            return;
        }
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.toastShort("您还未填写内容");
            return;
        }
        // Nothing is sent until the user confirms, and the submit listener passes on the text
        // captured above.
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
                }).show();
    }

    private void pushFiles(String mContent, String mTitle) {
        //有file文件则先上传，后提交
        if (listImage != null && listImage.size() > 0) {
            // map collects the local files to upload, keyed by their position in listImage, e.g. a
            // list of [server URL, /storage/a.jpg] yields the key "file1"; mapType carries the
            // fixed pathType form field.
            Map<String, File> map = new HashMap<>();
            Map<String, String> mapType = new HashMap<>();
            listServerImage.clear();

            for (int ii = 0; ii < listImage.size(); ii++) {
                // Scanning stops at the first empty entry, so anything after it is neither
                // uploaded nor kept.
                if (TextUtils.isEmpty(listImage.get(ii))) {
                    break;
                }
                String picUrl = listImage.get(ii).toLowerCase();
                // Matching uses the lower-cased copy, so "/Storage/A.JPG" still counts as a local
                // JPEG, while the original-case path is the one opened as a File.
                if (picUrl.contains("/storage")) {
                    boolean isQualifiedPic;
                    if (picUrl.endsWith(".png") || picUrl.endsWith(".jpg") || picUrl.endsWith(".jpeg")) {
                        isQualifiedPic = true;
                    } else {
                        isQualifiedPic = false;
                    }
                    // Local files with any other extension are dropped silently and appear neither
                    // in the upload nor in the address list.
                    if (isQualifiedPic) {
                        map.put("file" + ii, new File(listImage.get(ii)));
                    }
                } else {
                    listServerImage.add(listImage.get(ii));
                }
            }
            mapType.put("pathType", "1");
            if (map.size() > 0) { //在有新增文件的情况下才执行上传图片
                HttpHeaderUtil.uploadFiles(BJHttpUrl.BRISANIX_UPLOADFILES, map, mapType, new ZResponse<UploadFilesApply>(UploadFilesApply.class, this) {
                    @Override
                    public void onSuccess(Response response, UploadFilesApply resObj) {
                        // The string lists the freshly uploaded addresses first and then the kept
                        // server addresses, so the order can differ from the grid, e.g. grid
                        // [oldUrl, /storage/new.png] becomes "newAddr,oldUrl".
                        String files = "";
                        for (int i = 0; i < resObj.files.size(); i++) {
                            //上传成功之后，就会有地址返回
                            files += resObj.files.get(i).address + ",";
                        }

                        for (int i = 0; i < listServerImage.size(); i++) {
                            String imgItem = listServerImage.get(i);
                            files += imgItem + ",";
                        }
                        // Drops the trailing comma, e.g. "a,b," becomes "a,b"; the length check
                        // guards the case where nothing was added.
                        if (files.length() > 0) {
                            files = files.substring(0, files.length() - 1);
                        }
                        if (edit) {
                            editStudy(mContent, mTitle, files);
                        } else {
                            pushStudy(mContent, mTitle, files);
                        }
                    }
                });
            } else {
                // With no new files, only the kept server addresses are joined the same way; if
                // none survive, filesO stays empty and the callee leaves out addrs.
                String filesO = "";
                for (int i = 0; i < listServerImage.size(); i++) {
                    String imgItem = listServerImage.get(i);
                    filesO += imgItem + ",";
                }
                if (filesO.length() > 0) {
                    filesO = filesO.substring(0, filesO.length() - 1);
                }
                if (edit) {
                    editStudy(mContent, mTitle, filesO);
                } else {
                    pushStudy(mContent, mTitle, filesO);
                }
            }

        } else {//无file文件则直接提交
            // null makes the callee leave out the addrs field entirely.
            if (edit) {
                editStudy(mContent, mTitle, null);
            } else {
                pushStudy(mContent, mTitle, null);
            }
        }
    }

    /**
     * Creates a post from the text plus organization and author details taken from BJUserMgr and
     * UserMgr. On success it posts BJEBranchPushStudySuccess on the default EventBus for any
     * subscribers, then closes.
     */
    private void pushStudy(String content, String title, String imgUrl) {
        Map<String, String> map = new HashMap<>();
        // addrs is sent only when at least one address exists, so a post with no pictures carries
        // no addrs field.
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("addrs", imgUrl);
        }
        map.put("experienceContent", content);
        map.put("experienceTitle", title);
        map.put("branchId", BJUserMgr.getOrgId());
        map.put("personnelName", UserMgr.getName());
        map.put("personnelPicture", UserMgr.getUserImage());
        map.put("orgCode", BJUserMgr.getOrgCode());

        map.put("createBy", UserMgr.getUserName());
        map.put("branchName", BJUserMgr.getBranchName());

        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_PUSH_STUDY, map, new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBean85 resObj) {
                ToastUtil.toastShort("发布成功");
                EventBus.getDefault().post(new BJEBranchPushStudySuccess());
                finish();
            }
        });
    }

    /**
     * Updates the post identified by experienceId, sending only the text, addresses and createBy;
     * success is reported to the caller through RESULT_OK rather than an event.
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

        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_UPDATE_STUDY, map, new ZResponse<BaseReplyBean85>(BaseReplyBean85.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBean85 resObj) {
                ToastUtil.toastShort("修改成功");
                mActivity.setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Fetches the stored post by experienceId and appends each attachment address to listImage
     * without clearing it first. It also runs for new posts, where getString yields null if no
     * experienceId extra was passed.
     */
    private void loadImages() {


        Map<String, String> map = new HashMap<>();
        map.put("experienceId", experienceId);

        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_DETAILS, map, new ZResponse<StudyDetailReply>(StudyDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyDetailReply resObj) {
                if (resObj.data != null && resObj.data.attachments != null) {
                    if (resObj.data.attachments.size() > 0) {
                        List<StudyDetailReply.DataBean.AttachmentsBean> listAttachments = resObj.data.attachments;
                        for (StudyDetailReply.DataBean.AttachmentsBean item : listAttachments) {
                            listImage.add(item.attachmentAddr);
                        }
                    }
                }
                // Setting the adapter again refreshes the grid with the loaded attachments.
                gvGrid.setAdapter(imageAdapter);
            }
        });
    }

    /**
     * Handles grid actions: "add" opens the photo picker and "del" removes the entry at pos.
     */
    public void returnAnnouncementType(String tag, int pos) {
        if (TextUtils.equals(tag, "add")) {
            //选择图片
            if (gvGrid.getNumColumns() == 1) {
                PhotoSelectedUtil.selectPhoto(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            List<String> imagelists = Matisse.obtainPathResult(data);

                            for (String imgItem : imagelists) {
                                boolean isQualifiedPic;
                                String lowerItem = imgItem.toLowerCase();
                                if (lowerItem.endsWith(".png") || lowerItem.endsWith(".jpg") || lowerItem.endsWith(".jpeg")) {
                                    isQualifiedPic = true;
                                } else {
                                    isQualifiedPic = false;
                                }
                                if (!isQualifiedPic) {
                                    ToastUtil.toastShort("支持的图片类型：png，jpg，jpeg格式");
                                    return;
                                }
                            }
                            listImage.addAll(imagelists);
                            imageAdapter.setData(listImage);
                        }
                    }
                });
            } else {
                // Otherwise the picker limit is what remains of 6, e.g. 2 pictures already present
                // allow 4 more. Types are not checked here; unsupported local files are dropped
                // later in pushFiles.
                PhotoSelectedUtil.selectPhoto(mActivity, 6 - listImage.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            List<String> imagelists = Matisse.obtainPathResult(data);
                            listImage.addAll(imagelists);
                            imageAdapter.setData(listImage);
                        }
                    }
                });
            }
        } else if (TextUtils.equals(tag, "del")) {
            // pos must be a valid index into listImage; the adapter then redraws from the same
            // list.
            listImage.remove(pos);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_push) {
            submitStudy();

        }
    }
}
