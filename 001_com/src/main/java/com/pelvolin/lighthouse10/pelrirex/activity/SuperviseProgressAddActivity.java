/*
 * Lets the user write a progress report under a parent record (the "fk" extra), attach files, and
 * either stage it (status 0) or submit it (status 1). When an "id" extra is present, the stored
 * report is fetched first and its progress, content and attachments fill the form. When "complete"
 * is true, the stage/submit bar is hidden and the screen is view-only. Saving runs in two phases:
 * local attachment paths are uploaded one at a time, each reply replacing its local entry in the
 * adapter, and only after the last upload does the report request go out. A successful save or
 * delete posts SUPERVISE_PROGRESS_SAVE on EventBus and closes the screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SupervisePregressApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseProgressDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.zcolin.gui.b_2;

import app.appoint.ui.AppointFileAdapter;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class SuperviseProgressAddActivity extends BaseActivity implements View.OnClickListener {
    private TextView tempDeleteButton;// 删除草稿按钮
    private LinearLayout bottomLayout;// 暂存,提交容器（已完成时隐藏）
    private EditText titleEdit;// 标题输入框
    private EditText contentEdit;// 内容输入框
    private RecyclerView companyList;// 单位列表
    private RecyclerView fileList;// 上传文件列表
    private ImageView addFileButton;// 添加文件按钮
    private ImageView addCompanyButton;// 添加单位按钮
    private TextView tempSaveButton;// 暂存按钮
    private TextView saveButton;// 提交按钮
    private String parentId;// 主表ID
    private AppointFileAdapter attachmentAdapter;// 附件适配器
    private String superviseId;// 当前进度ID
    private SuperviseProgressDetailBean progressDetail;// 数据详情
    /**
     * Request code handed to the file picker and checked in onActivityResult, so paths returned
     * under any other code are ignored.
     */
    private int requestCode = 9999;

    private void initView() {

        tempDeleteButton = (TextView) getView(R.id.tv_temp_del);
        bottomLayout = (LinearLayout) getView(R.id.ll_bottom);
        titleEdit = (EditText) getView(R.id.edt_title);
        contentEdit = (EditText) getView(R.id.edt_content);
        companyList = (RecyclerView) getView(R.id.rcy_company);
        fileList = (RecyclerView) getView(R.id.rcy_files);
        addFileButton = (ImageView) getView(R.id.iv_add);
        addFileButton.setOnClickListener(this);
        addCompanyButton = (ImageView) getView(R.id.iv_add_company);
        tempSaveButton = (TextView) getView(R.id.tv_temp_save);
        saveButton = (TextView) getView(R.id.tv_save);
        saveButton.setOnClickListener(this);
        tempSaveButton.setOnClickListener(this);
        tempDeleteButton.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fileList.setLayoutManager(linearLayoutManager);
        // The adapter holds both server attachments and picked local paths: getDatas feeds the
        // save request and the empty check, and getLocalPaths lists what still needs uploading.
        attachmentAdapter = new AppointFileAdapter(true, this);
        fileList.setAdapter(attachmentAdapter);
        // 获取上级ID
        parentId = getIntent().getStringExtra("fk");
        // 查询详情
        if (getIntent().hasExtra("id")) {
            superviseId = getIntent().getStringExtra("id");
            // The detail request is asynchronous, so the form is filled later by fillForm; if the
            // request fails the screen closes.
            loadProgress();
            // Drafts opened by id are deleted through the toolbar button; the in-form delete
            // button is hidden in both branches.
            setToolbarRightBtnText("删除草稿");
            tempDeleteButton.setVisibility(View.GONE);
        } else {
            tempDeleteButton.setVisibility(View.GONE);
        }
        // 是否已完成(即查看)
        if (getIntent().getBooleanExtra("complete", false)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存或提交
     */
    private void saveProgress(int status) {
        SupervisePregressApply apply = new SupervisePregressApply();
        // The id is set only when an existing report is being edited, while fk, status and team
        // are always sent.
        if (!TextUtils.isEmpty(superviseId)) {
            apply.id = superviseId;
        }
        apply.fk = parentId;
        // Status goes out as a string: "0" from the stage button and "1" from submit.
        apply.status = status + "";
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.content = contentEdit.getText().toString();
        // This runs only after uploadFilesAndSave has worked through every local path, so the list
        // already carries each upload's replaceItem result.
        apply.appAttachments = attachmentAdapter.getDatas();
        PelrirexApiRequests.addSuperviseProgress(apply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response Call, BaseReplyBeanAppoint response) {
                // The screen closes before the event is posted, and any subscriber reacts to the
                // saved report.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * 填充数据
     */
    private void fillForm() {
        // Concatenating with "" turns the progress value into text whatever its type.
        titleEdit.setText(progressDetail.data.progress + "");
        contentEdit.setText(progressDetail.data.content);
        attachmentAdapter.setDatas(progressDetail.data.appAttachments);
    }

    /**
     * 逐个上传本地附件，全部上传完成后保存
     */
    private void uploadFilesAndSave(final ArrayList<String> files, final int status) {
        // This is a recursive chain. With paths [a, b], it uploads a, drops it, uploads b, drops
        // it, and then reaches saveProgress with an empty list. An upload error stops the chain,
        // so the remaining files stay local and no save is sent.
        if (files.size() <= 0) {
            saveProgress(status);
        } else {
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(files.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                @Override
                public void onSuccess(Response Call, PELRIREXUploadFileReply response) {
                    // Swaps the local path entry for the server's file record, so the later save
                    // sends the uploaded file rather than the path.
                    attachmentAdapter.replaceItem(files.get(0), response.data);
                    // Removing the head moves the chain forward and ends it once the list is
                    // empty.
                    files.remove(0);
                    uploadFilesAndSave(files, status);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the picker's request code, an OK result and non-null data, so a cancelled pick
        // adds nothing.
        if (requestCode == this.requestCode && data != null && resultCode == RESULT_OK) {
            ArrayList<String> files = data.getStringArrayListExtra("paths");
            // Picked files stay as local paths and are uploaded only when the report is staged or
            // submitted.
            attachmentAdapter.addLocalPaths(files);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 删除草稿
        if (id == R.id.tv_temp_del) {
            // The in-form delete button and the toolbar button open the same confirm dialog and
            // run the same deleteProgress.
            b_2.f(mActivity).i("是否删除？").j("确定").h("取消").e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    deleteProgress();
                    return true;
                }
            }).show();
        // 添加附件
        } else if (id == R.id.iv_add) {
            PermissionHelper.requestStoragePermission(SuperviseProgressAddActivity.this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The picker is given requestCode, so its result arrives in onActivityResult.
                    // It also gets the external storage root as a starting path and an extension
                    // list of office, image and PDF types.
                    new com.leon.lfilepickerlibrary.a_2().d(SuperviseProgressAddActivity.this).k(requestCode).l(path).g(false).f(500 * 1024 * 1024).j("请选择上传附件").e(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"}).i(true).c();
                }

                @Override
                public void onDenied(String s) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        // 暂存
        } else if (id == R.id.tv_temp_save) {
            // Refuses only when the content is empty and the adapter holds no items at all, so
            // either text or a single attachment is enough.
            if (TextUtils.isEmpty(contentEdit.getText().toString()) && attachmentAdapter.getDatas().size() < 1) {
                ToastUtil.toastLong("内容和文件不能同时为空");
                return;
            }
            // Status 0 stages the draft, and any local files are uploaded before the save.
            uploadFilesAndSave(attachmentAdapter.getLocalPaths(), 0);
        // 提交
        } else if (id == R.id.tv_save) {
            if (TextUtils.isEmpty(contentEdit.getText().toString()) && attachmentAdapter.getDatas().size() < 1) {
                ToastUtil.toastLong("内容和文件不能同时为空");
                return;
            }
            // Status 1 submits, after the same upload chain as staging.
            uploadFilesAndSave(attachmentAdapter.getLocalPaths(), 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelvolin.lighthouse10.R.layout.activity_supervise_progress_add);
        setToolbarTitle("进度汇报");
        // initView must follow setContentView because it looks up every view from that layout and
        // reads the intent extras.
        initView();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        b_2.f(mActivity).i("是否删除？").j("确定").h("取消").e(new com.zcolin.gui.c_2.c_3() {
            @Override
            public boolean submit() {
                deleteProgress();
                return true;
            }
        }).show();
    }

    /**
     * 删除进度
     */
    private void deleteProgress() {
        // Deletes by superviseId, which is set only when the screen was opened with an id, and
        // posts the same event as a save so the same listeners react.
        PelrirexApiRequests.deleteSuperviseProgressTemp(superviseId, new ZResponse<SuperviseProgressDetailBean>(SuperviseProgressDetailBean.class, mActivity, "删除中...") {
            @Override
            public void onSuccess(Response Call, SuperviseProgressDetailBean response) {
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE));
                finish();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadProgress() {
        // On failure the screen closes, since there is nothing to edit; a null body leaves the
        // form blank.
        PelrirexApiRequests.getSuperviseProgressDetail(superviseId, new ZResponse<SuperviseProgressDetailBean>(SuperviseProgressDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response call, SuperviseProgressDetailBean bean) {
                progressDetail = bean;
                if (progressDetail != null) {
                    fillForm();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finish();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
