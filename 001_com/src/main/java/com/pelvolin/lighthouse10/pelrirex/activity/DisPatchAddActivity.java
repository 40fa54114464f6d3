/*
 * Form for writing a dispatch report with a title, body text and file attachments, either new or
 * opened from an existing draft passed as "data". Files picked from storage are first added as
 * local paths; on save, uploadFiles sends them to the server one by one, swaps each local entry
 * for the server's reply, and only then calls saveDispatch. The draft button saves with status 0
 * straight away, while the submit button asks for confirmation and saves with status 1. An
 * existing draft with an id also gets a toolbar button that deletes it after confirmation. Every
 * successful save or delete finishes the Activity and publishes a DISPATCH_SAVE event on the
 * shared EventDispatcher.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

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

import app.appoint.ui.AppointCompanyAdapter;
import app.appoint.ui.AppointFileAdapter;
import app.launch.UserSession;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import events.EventDispatcher;
import pelrirex.api.PelrirexApiRequests;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.DispatchAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.DispatchListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class DisPatchAddActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEdit;
    private EditText contentEdit;
    private ImageView addCompanyButton;
    private ImageView addFileButton;
    private RecyclerView companyRecycler;
    private RecyclerView fileRecycler;
    private AppointCompanyAdapter companyAdapter;
    private AppointFileAdapter fileAdapter;
    /**
     * The draft passed in through the Intent, or null when the form opens empty.
     */
    private DispatchListReply.DatalistBean dispatch;
    /**
     * Request code matched in onActivityResult to recognise results from the file picker started
     * in onClick.
     */
    private int requestCode = 9999;
    private String[] permissionBuffer = new String[2];
    /**
     * Non-null only when editing an existing draft; it decides whether saveDispatch sends an id
     * and whether the delete button is set up.
     */
    private String dispatchId;

    private void initView() {
        titleEdit = getView(R.id.edt_title);
        contentEdit = getView(R.id.edt_content);
        companyRecycler = getView(R.id.rcy_company);
        fileRecycler = getView(R.id.rcy_files);

        addFileButton = getView(R.id.iv_add);
        addFileButton.setOnClickListener(this);
        addCompanyButton = getView(R.id.iv_add_company);
        getView(R.id.tv_temp_save).setOnClickListener(this);
        getView(R.id.tv_save).setOnClickListener(this);

        List<String> mlist = new ArrayList<>();
        mlist.add("");
        mlist.add("");
        mlist.add("");

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.S(FlexDirection.ROW);
        flexboxLayoutManager.T(FlexWrap.WRAP);
        flexboxLayoutManager.U(JustifyContent.FLEX_START);
        companyRecycler.setLayoutManager(flexboxLayoutManager);
        companyAdapter = new AppointCompanyAdapter();
        companyRecycler.setAdapter(companyAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fileRecycler.setLayoutManager(linearLayoutManager);
        fileAdapter = new AppointFileAdapter(true, this);
        fileRecycler.setAdapter(fileAdapter);

        // A missing "data" extra leaves dispatch null, so the form starts blank and no delete
        // button appears.
        dispatch = (DispatchListReply.DatalistBean) getIntent().getSerializableExtra("data");

        if (dispatch != null) {
            dispatchId = dispatch.id;
            titleEdit.setText(dispatch.title);
            contentEdit.setText(dispatch.content);
            // Existing attachments go into the same adapter that new local files join, so later
            // saves send old and new together.
            fileAdapter.setDatas(dispatch.appAttachments);

            // Only a draft that already has a server id can be deleted; a prefilled one without an
            // id gets no delete action.
            if(dispatchId!=null){
                setToolbarRightBtnText("");
                getToolBarRightBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.zcolin.gui.b_2.f(mActivity)
                                .i("是否删除此草稿?")
                                .j("")
                                .h("")
                                .e(new com.zcolin.gui.c_2.c_3() {
                                    @Override
                                    public boolean submit() {
                                        // Deletes on the server first; the screen closes and the
                                        // event is published only after the server reports
                                        // success.
                                        PelrirexApiRequests.deleteScheduler(dispatchId, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "") {
                                            @Override
                                            public void onSuccess(Response response, BaseReplyBeanMaster2 result) {
                                                finish();
                                                EventDispatcher.instance().publish(new PELRIREXCommonEvent(PELRIREXCommonEvent.DISPATCH_SAVE));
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

    /**
     * Builds the request body from the form and the current user and role, then saves it; status
     * is 0 for a draft and 1 for a submission, as passed by onClick through uploadFiles.
     */
    private void saveDispatch(int status) {
        DispatchAddApply apply = new DispatchAddApply();
        // A blank id leaves apply.id unset, so a new draft is sent without an id, while an edited
        // draft keeps its server id.
        if(!TextUtils.isEmpty(dispatchId)){
            apply.id=dispatchId;
        }
        apply.status=status;
        apply.sender = UserSession.currentUser();
        // Team id, code and name all come from the role bean held by the PELRIREXModel singleton,
        // so it must already be set when the user saves.
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        apply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        apply.title = titleEdit.getText().toString();
        apply.content = contentEdit.getText().toString();
        // By the time uploadFiles calls this method every local path has been replaced by its
        // upload reply, so this list holds server entries only.
        apply.appAttachments = fileAdapter.getDatas();

        // On error the Activity stays open with its input intact, so the user can retry.
        PelrirexApiRequests.saveScheduler(apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, this, "") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 result) {

                finish();
                EventDispatcher.instance().publish(new PELRIREXCommonEvent(PELRIREXCommonEvent.DISPATCH_SAVE));
            }

            @Override
            public void onError(int ret, String msg) {
                super.onError(ret, msg);
            }
        });
    }

    //上传附件到服务器
    private void uploadFiles(ArrayList<String> paths, int status) {
        // Base case of the recursion: once no local paths remain, the dispatch itself is saved.
        if (paths.size() <= 0) {
            saveDispatch(status);
            return;
        }
        // Uploads only the first path; the next upload starts from this callback, so files go up
        // strictly one at a time.
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(paths.get(0)),
                new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "") {
                    @Override
                    public void onSuccess(Response response, PELRIREXUploadFileReply result) {
                        // The path is read before it is removed, so the adapter entry for it can
                        // be found and replaced with the server's data. Example: [a, b] uploads a,
                        // becomes [b], uploads b, becomes [], then saves.
                        fileAdapter.replaceItem(paths.get(0), result.data);
                        paths.remove(0);
                        uploadFiles(paths, status);
                    }

                    @Override
                    public void onError(int ret, String msg) {
                        // A failed upload ends the chain here: the remaining files are not sent
                        // and saveDispatch is never reached, so nothing is saved.
                        super.onError(ret, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The parameter shadows the field, hence this.requestCode; cancelled or empty picker
        // results are ignored.
        if (requestCode == this.requestCode && data != null && resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("paths");
            // Picked files are only recorded as local paths here; they are uploaded later, when
            // the user saves.
            fileAdapter.addLocalPaths(pathList);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_add) {
            // The picker is opened only when the storage read/write check returns true and
            // PermissionHelper then reports the permissions granted; denial shows a hint instead.
            if (PermissionChecker.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}))
            {
                PermissionHelper.request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        new com.leon.lfilepickerlibrary.a_2()
                                .d(DisPatchAddActivity.this)
                                .k(requestCode)
                                .l(path)
                                .g(false)
                                .f(1024 * 1024 * 500)
                                .j("请选择上传附件")
                                .e(new String[]{"", "", "", "", "", "", "", "", ""})
                                .i(true)
                                .c();
                    }

                    @Override
                    public void onDenied(String hintText) {
                        PermissionChecker.showPermissionHint(DisPatchAddActivity.this, hintText);
                    }
                });

            }

        } else if (view.getId() == R.id.tv_temp_save) {
            // Both save actions require a non-empty title and at least one attachment in the
            // adapter, and stop with a toast otherwise.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("");
                return;
            }
            if (fileAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("");
                return;
            }
            // Draft save: uploads pending files and then saves with status 0, with no
            // confirmation.
            uploadFiles(fileAdapter.getLocalPaths(), 0);


        } else if (view.getId() == R.id.tv_save) {
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("");
                return;
            }
            if (fileAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("");
                return;
            }

            // Submission asks for confirmation first; uploads and the status 1 save begin only
            // from submit.
            com.zcolin.gui.b_2.f(mActivity)
                    .i("")
                    .j("")
                    .h("")
                    .e(new com.zcolin.gui.c_2.c_3() {
                        @Override
                        public boolean submit() {
                            uploadFiles(fileAdapter.getLocalPaths(),1);
                            return true;
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_add);
        setToolbarTitle("工作推进情况填报");
        initView();
    }
}
