/*
 * Creates or edits a special-topic solicitation: a title, the subject passed in by intent, and up
 * to 10 attachments. If an "id" extra is present, the existing record is loaded into the form and
 * the delete button is shown. Files are chosen with LFilePicker after a storage-permission check,
 * arrive in onActivityResult and are added to the adapter as local paths. Both save buttons check
 * the title and attachment count, then uploadFiles uploads the local files one by one and finally
 * calls saveRecord, which sends the adapter's data. A successful save or delete closes the page
 * and posts Special_SAVE.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.publicopinion;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFilePreviewAdapter;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SolicitationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.DialogBuilder;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Response;

import event.EventBus;

import pelrirex.api.PelrirexApiRequests;

/**
 * xpgzd社情民意-专题征集
 */
@ActivityParam(isShowToolBar = true)
public class AppointSpecialAddActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEdit;
    private RecyclerView filesRecycler;
    private ImageView addButton;
    private TextView tempSaveButton;
    private TextView nameView;
    private TextView saveButton;
    private TextView deleteButton;
    private ExecutorSelection executorSelection;
    private AppointFilePreviewAdapter attachmentAdapter;

    private String recordId;
    /**
     * loadSpecial stores its handle in slot 0. The array is passed to RequestHelper.cancelRequests
     * in onDestroy.
     */
    private String[] requestHandles = new String[2];
    /**
     * Taken from the intent and sent unchanged with every saveRecord call.
     */
    private String specialSubjectId;
    /**
     * Tags the file picker launch so that onActivityResult can tell its result apart from others.
     */
    private int pickRequestCode = 9999;

    /**
     * 初始化视图
     */
    private void initView() {
        titleEdit = getView(R.id.edt_title);
        filesRecycler = getView(R.id.rcy_files);
        addButton = getView(R.id.iv_add);
        tempSaveButton = getView(R.id.tv_temp_save);
        nameView = getView(R.id.tv_name);
        saveButton = getView(R.id.tv_save);
        deleteButton = getView(R.id.tv_del);

        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        tempSaveButton.setOnClickListener(this);

        // Got once here and cleared in onDestroy.
        executorSelection = ExecutorSelection.getInstance(this);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this); //创建流式布局
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        // The attachment list is laid out by this vertical LinearLayoutManager.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(manager);

        // Starts with an empty list, so getItemCount and the later checks work before anything is
        // picked or loaded.
        attachmentAdapter = new AppointFilePreviewAdapter(true, this);
        attachmentAdapter.setDatas(new ArrayList<>());
        filesRecycler.setAdapter(attachmentAdapter);
        // Keeps the add button in line with the 10-attachment limit each time the adapter reports
        // onChanged. For example, 9 items keeps it visible and 10 hides it.
        attachmentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (attachmentAdapter.getItemCount() >= 10) {
                    addButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // This name is shown at once. For an existing record, loadSpecial later replaces it with
        // the record's specialSubjectName.
        specialSubjectId = getIntent().getStringExtra("specialSubjectId");
        String name = getIntent().getStringExtra("specialSubjectName");
        nameView.setText(name);

        // Edit mode starts only when an "id" extra is present. For a new record, recordId stays
        // null and is sent as null by saveRecord.
        if (getIntent().hasExtra("id")) {
            recordId = getIntent().getStringExtra("id");
            loadSpecial();
        }

    }

    /**
     * 上传文件
     *
     * @param localPaths 文件本地路径列表
     * @param status     0保存,1提交
     */
    private void uploadFiles(ArrayList<String> localPaths, String status) {
        // Uploads work as a chain: each success removes the head path and calls itself again, and
        // saveRecord runs only once the list is empty. For example, with paths [A, B], A is
        // uploaded, then B, and then saveRecord(status) runs. With no local paths, saving happens
        // at once. If an upload fails, only the default error handling runs, so the chain stops
        // and saveRecord is never reached.
        if (localPaths.size() <= 0) {
            saveRecord(status);
        } else {
            // The file goes to UPLOAD_FILE as form field "file", with the headers from
            // buildAuthHeaders.
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(),
                    "file", new File(localPaths.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                        @Override
                        public void onSuccess(Response response, PELRIREXUploadFileReply reply) {
                            // The local-path entry is swapped for the server's reply data, so
                            // getDatas holds uploaded attachments by the time saveRecord sends it.
                            attachmentAdapter.replaceItem(localPaths.get(0), reply.data);
                            localPaths.remove(0);
                            uploadFiles(localPaths, status);
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            super.onError(errorCode, msg);
                        }
                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is skipped before resultCode is checked, so getStringArrayListExtra is
        // never called on null.
        if (requestCode == pickRequestCode && data != null) {
            if (resultCode == RESULT_OK) {  //选择文件后返回
                ArrayList<String> paths = data.getStringArrayListExtra("paths");
                // The pick is rejected as a whole if existing plus new would go over 10. For
                // example, 8 + 3 = 11 shows the toast and adds nothing, while 8 + 2 = 10 is
                // accepted.
                if (attachmentAdapter.getItemCount() + paths.size() > 10) {
                    ToastUtil.toastLong("附件数量不能超过10个,请重新选择.");
                } else {
                    attachmentAdapter.addLocalPaths(paths);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_del) {
            DialogBuilder.instance(mActivity).setMessage("确认删除吗?").setCancelListener(new ConfirmDialog2.CancelCallback() {
                @Override
                public boolean cancel() {
                    return true;
                }

            }).setSubmitListener(new ConfirmDialog2.SubmitCallback() {
                @Override
                public boolean submit() {
                    deleteRecord();
                    return true;
                }
            }).show();


        } else if (i == R.id.iv_add) {
            // The picker opens only when checkAndRequestPermissions returns true and
            // PermissionHelper then reports both storage permissions granted.
            if (PermissionChecker.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                PermissionHelper.request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // The picker starts at the external storage root, allows picking several
                        // files and lists only the given extensions. It is given a size of 200 *
                        // 1024 * 1024 = 209,715,200 bytes with withIsGreater(false).
                        new LFilePicker().withActivity(AppointSpecialAddActivity.this).withRequestCode(pickRequestCode).withStartPath(path).withIsGreater(false).withFileSize(200 * 1024 * 1024).withTitle("请选择上传附件")
                                .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"}).withMutilyMode(true).start();
                    }

                    @Override
                    public void onDenied(String onDeniedPers) {
                        // When a permission is denied, a hint naming the denied permissions is
                        // shown and no picker opens.
                        PermissionChecker.showPermissionHint(AppointSpecialAddActivity.this, onDeniedPers);
                    }
                });
            }


        } else if (i == R.id.tv_temp_save) {
            // Temporary save goes straight to uploading with status "0", with no confirmation. The
            // save button below runs the same checks, asks for confirmation, then uses "1".
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
            } else {
                if (attachmentAdapter.getItemCount() <= 0) {
                    ToastUtil.toastLong("请选择附件");

                } else {
                    // The list from getLocalPaths is handed to uploadFiles, which removes entries
                    // from it as each upload succeeds.
                    uploadFiles(attachmentAdapter.getLocalPaths(), "0");

                }

            }


        } else if (i == R.id.tv_save) {
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请输入标题");
            } else {
                if (attachmentAdapter.getItemCount() <= 0) {
                    ToastUtil.toastLong("请选择附件");

                } else {
                    DialogBuilder.instance(mActivity).setMessage("确认提交吗?").setCancelListener(new ConfirmDialog2.CancelCallback() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }

                    }).setSubmitListener(new ConfirmDialog2.SubmitCallback() {
                        @Override
                        public boolean submit() {
                            uploadFiles(attachmentAdapter.getLocalPaths(), "1");
                            return true;
                        }
                    }).show();
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_special_add);
        setToolbarTitle("专题征集");
        initView();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        // Requests are cancelled first, then the shared ExecutorSelection is cleared, and then the
        // base class is torn down.
        executorSelection.clear();
        super.onDestroy();
    }

    /**
     * 删除
     */
    private void deleteRecord() {
        // On success the page closes and Special_SAVE is posted, the same event a successful save
        // posts. On error only the base handling runs and the page stays open.
        PelrirexApiRequests.deleteSolicitation(recordId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint reply) {
                AppointSpecialAddActivity.this.finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Special_SAVE));
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }
        });
    }

    /**
     * 加载详情
     */
    private void loadSpecial() {
        // A loaded record can be deleted, so the delete button is shown. Its title, subject name
        // and attachments replace the form's values. If loading fails, the page closes.
        requestHandles[0] = PelrirexApiRequests.getSolicitationDetail(recordId, new ZResponse<SolicitationReply>(SolicitationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, SolicitationReply reply) {
                SolicitationReply.SolicitationBean lqStatus = reply.data;
                deleteButton.setVisibility(View.VISIBLE);
                titleEdit.setText(lqStatus.title);
                nameView.setText(lqStatus.specialSubjectName);
                attachmentAdapter.setDatas(lqStatus.appAttachments);
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                AppointSpecialAddActivity.this.finish();
            }
        });
    }

    /**
     * 保存或提交
     *
     * @param flag 0保存,1提交
     */
    private void saveRecord(String flag) {
        // Sends the record id (null for a new record), the current title text, the 0/1 flag, the
        // constant "0", the subject id and every adapter item. The items are already uploaded by
        // the time uploadFiles calls this.
        PelrirexApiRequests.saveSolicitation(recordId, titleEdit.getText().toString(), flag, "0"
                , specialSubjectId, attachmentAdapter.getDatas(), new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint reply) {
                        AppointSpecialAddActivity.this.finish();
                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Special_SAVE));
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        super.onError(errorCode, msg);
                    }
                });
    }

}
