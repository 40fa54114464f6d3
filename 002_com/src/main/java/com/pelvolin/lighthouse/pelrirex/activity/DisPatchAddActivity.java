/*
 * Form for filling in and saving a work-progress report, either as a draft or as a submission. An
 * optional serialized entry in the "data" extra pre-fills the form, and when it has an id the
 * toolbar offers to delete that draft. Attachments are picked with LFilePicker after a
 * storage-permission check, and the chosen paths come back through onActivityResult into
 * fileAdapter. Both save buttons validate the title and attachments, upload pending files one at a
 * time through a recursive chain, and only then call save. save builds the request from the form
 * and the role bean, and on success closes the screen and posts a DISPATCH_SAVE event.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointCompanyAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchAddApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.DispatchListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作推进新增
 */
@ActivityParam(isShowToolBar = true)
public class DisPatchAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This request code is handed to LFilePicker and matched in onActivityResult to recognize the
     * picker's result.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;

    private ImageView ivAdd, ivAddCompany, ivAddFile;
    private RecyclerView rcyComapny, rcyFile;
    private AppointCompanyAdapter companyAdapter;
    private AppointFileAdapter fileAdapter;
    private EditText edtTitle;
    private EditText edtContent;
    private DispatchListReply.DatalistBean datalistBean;
    /**
     * Set only from a passed-in entry. When non-empty, save copies it into the request; otherwise
     * the request carries no id.
     */
    private String id;//草稿箱id

    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_add);
        setToolbarTitle("工作推进情况填报");
        initView();
    }

    private void initView() {
        edtTitle = getView(R.id.edt_title);
        edtContent = getView(R.id.edt_content);
        rcyComapny = getView(R.id.rcy_company);
        rcyFile = getView(R.id.rcy_files);
        ivAdd = getView(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        ivAddCompany = getView(R.id.iv_add_company);
        getView(R.id.tv_temp_save).setOnClickListener(this);
        getView(R.id.tv_save).setOnClickListener(this);

        List<String> temp = new ArrayList<>();
        temp.add("");
        temp.add("");
        temp.add("");
        // Company items are laid out left to right and wrap onto new rows when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP); // 按正常方向换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 主轴的起点对齐。
        rcyComapny.setLayoutManager(flexboxLayoutManager);
        companyAdapter = new AppointCompanyAdapter();
        rcyComapny.setAdapter(companyAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(true, this);
        rcyFile.setAdapter(fileAdapter);
        // The extra is absent for a new report. When present, its title, content and attachments
        // pre-fill the form.
        datalistBean = (DispatchListReply.DatalistBean) getIntent().getSerializableExtra("data");
        if (datalistBean != null) {
            id = datalistBean.id;
            edtTitle.setText(datalistBean.title);
            edtContent.setText(datalistBean.content);
            fileAdapter.setDatas(datalistBean.appAttachments);
            // The delete-draft button is offered only when the passed entry has an id to send to
            // schedulerDelete.
            if (id != null) {
                setToolbarRightBtnText("删除草稿");
                getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZConfirm.instance(mActivity).setMessage("是否删除此草稿?").setOKBtnText("删除").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                // The delete request runs after the user confirms. On success it
                                // closes this screen and posts the same DISPATCH_SAVE event as a
                                // save.
                                PELRIREXApiMgr.schedulerDelete(id, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "请求中...") {
                                    @Override
                                    public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                                        finish();
                                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.DISPATCH_SAVE));
                                    }
                                });
                                return true;
                            }
                        }).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored if the picker was cancelled or returned no intent.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
            if (data == null || resultCode != RESULT_OK) {
                return;
            }
            // The picker returns the selected absolute paths under "paths".
            // getStringArrayListExtra returns an ArrayList, so the cast back from List holds.
            List<String> fileList = data.getStringArrayListExtra("paths");
            fileAdapter.setLocaData((ArrayList<String>) fileList);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_add) {
            // The picker opens only when checkPermissons returns true and the helper then reports
            // a grant. A false result from checkPermissons makes this tap do nothing.
            if (PermissionUtil.checkPermissons(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                PermissionHelper.requestReadWriteSdCardPermission(DisPatchAddActivity.this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // The picker starts at the external storage root, allows multiple
                        // selection and shows only the listed document, image and PDF extensions.
                        // It passes 500 * 1024 * 1024 = 524,288,000 bytes as the size bound, with
                        // withIsGreater(false).
                        new LFilePicker().withActivity(DisPatchAddActivity.this).withRequestCode(REQUESTCODE_FROM_ACTIVITY).withStartPath(path).
                                withIsGreater(false).withFileSize(500 * 1024 * 1024L).withNotFoundBooks("请选择上传附件").withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"}).withMutilyMode(true).start();
                    }

                    @Override
                    public void onDenied(String s) {
                        PermissionUtil.showToast(DisPatchAddActivity.this, s);
                    }
                });
            }
        } else if (i == R.id.tv_temp_save) {
            // Temp save requires a non-empty title and at least one item in
            // fileAdapter.getDatas(); otherwise a toast is shown and nothing is sent.
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请添加标题");
                return;
            }
            if (fileAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            // Status 0 marks a draft. Saving goes through the upload chain first, so any newly
            // picked local files are uploaded before the request.
            uploadFile(fileAdapter.getUplaodList(), 0);

        } else if (i == R.id.tv_save) {
            // Submit runs the same title and attachment checks as temp save, before the
            // confirmation dialog is shown.
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请添加标题");
                return;
            }
            if (fileAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("请选择附件");
                return;
            }
            ZConfirm.instance(mActivity).setMessage("确认提交吗？").setOKBtnText("提交").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    // Status 1 marks a submission, and it is sent only after the user confirms the
                    // dialog.
                    uploadFile(fileAdapter.getUplaodList(), 1);
                    return true;
                }
            }).show();
        }
    }

    /**
     * Uploads the pending paths one at a time. Each success records the reply against the head
     * path, removes that path and recurses, and an empty list calls save. For example, with paths
     * [a, b] the order is upload a, drop a, upload b, drop b, save. On an error the chain stops,
     * so save is not called and the remaining paths stay in the list.
     */
    private void uploadFile(ArrayList<String> list, final int isSend) {
        if (list.size() <= 0) {
            save(isSend);
        } else {
            // The file is sent as the multipart field "file" to the upload URL.
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                @Override
                public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                    // notifyUpload must run before remove(0), because both it and the next
                    // recursive call rely on list.get(0) meaning the file just uploaded.
                    fileAdapter.notifyUpload(list.get(0), resObj.data);
                    list.remove(0);
                    uploadFile(list, isSend);
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                }
            });
        }

    }

    /**
     * Builds the save request. This is reached only after every pending upload has succeeded, and
     * isSend is 0 for a draft or 1 for a submission.
     */
    private void save(int isSend) {
        DispatchAddApply addApply = new DispatchAddApply();
        // For a new report, no id is sent.
        if (!TextUtils.isEmpty(id)) {
            addApply.id = id;
        }
        addApply.status = isSend;
        addApply.sender = UserMgr.getName();
        // The team fields come from the role bean held by PELRIREXModel, which must be available
        // when saving.
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        addApply.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        addApply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        addApply.title = edtTitle.getText().toString();
        addApply.content = edtContent.getText().toString();
        // Attachments are read from the adapter only after the upload chain has finished, so every
        // notifyUpload call has already been made.
        addApply.appAttachments = fileAdapter.getDatas();

        PELRIREXApiMgr.schedulerSave(addApply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {

                // On success the screen closes and the DISPATCH_SAVE event is posted for any
                // subscribers. Errors fall through to ZResponse's default handling and keep the
                // form open.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.DISPATCH_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

}
