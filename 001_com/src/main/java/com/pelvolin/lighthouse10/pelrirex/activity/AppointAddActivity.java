/*
 * Lets the user write a notice with a title, content, receiver teams and attachments, then keep it
 * as a draft or send it. When the intent carries a notice id, it first loads that notice and fills
 * the form, the receiver adapter and the shared executor selection. Receivers are picked in
 * PELRIREXSelectExecutorListActivity and read back from executorSelector. Files come back from a
 * picker through onActivityResult as local paths. Saving checks the form, uploads local
 * attachments one at a time, swaps each path for its upload reply, and only then posts the notice
 * with status 0 or 1.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.ExecutorSelection;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeDetailReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.appoint.ui.AppointCompanyAdapter;
import app.appoint.ui.AppointFileAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

@ActivityParam(isShowToolBar = true)
public class AppointAddActivity extends BaseActivity implements View.OnClickListener {


    private EditText titleEdit;
    private EditText contentEdit;
    private RecyclerView companyList;
    private ImageView addCompanyIcon;
    private RelativeLayout selectCompanyLayout;
    private RecyclerView fileList;
    private ImageView addFileIcon;
    private TextView tcySaveButton;
    private TextView ryhyButton;

    private String teamId;
    private String noticeId;


    /**
     * Slot 0 holds the handle of the latest detail-load or draft-delete request so onDestroy can
     * cancel it. Both requests write the same slot, so a later one replaces the earlier handle.
     */
    private String[]                            requestHandles = new String[2];
    /**
     * Request code passed to the file picker. onActivityResult accepts picked paths only when the
     * returned code equals this value.
     */
    private int                                 requestCode    = 9999;
    /**
     * Selection holder obtained through getInstance. The company picker's result is read from it,
     * setExecutors seeds it from a loaded notice, and onDestroy clears it.
     */
    private ExecutorSelection executorSelector;
    /**
     * Holds the chosen receiver teams. Their ids, names and data become the notice's receiver
     * fields in submitApply.
     */
    private AppointCompanyAdapter               companyAdapter;
    /**
     * Holds attachment entries: local paths still to upload, and entries already replaced by
     * upload replies.
     */
    private AppointFileAdapter                  fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_add);
        setToolbarTitle("");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request whose handle was stored, and empties executorSelector,
        // before the base teardown runs.
        RequestHelper.cancelRequests(requestHandles);
        executorSelector.clear();
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // loadNoticeDetail sets the right button text for a notice whose status is 0. The submit
        // callback below then runs submitNotice against that notice id.
        com.zcolin.gui.b_2.f(mActivity).i("").d(new com.zcolin.gui.c_2.a_2() {
            @Override
            public boolean cancel() {
                return true;
            }
        }).e(new com.zcolin.gui.c_2.c_3() {
            @Override
            public boolean submit() {
                submitNotice();
                return true;
            }
        }).show();
    }

    private void initView() {
        titleEdit = getView(R.id.edt_title);
        contentEdit = getView(R.id.edt_content);
        companyList = getView(R.id.rcy_company);
        fileList = getView(R.id.rcy_files);
        addFileIcon = getView(R.id.iv_add);
        tcySaveButton = getView(R.id.tv_temp_save);
        ryhyButton = getView(R.id.tv_save);
        addFileIcon.setOnClickListener(this);
        addCompanyIcon = getView(R.id.iv_add_company);
        selectCompanyLayout = getView(R.id.rl_selectCompany);
        selectCompanyLayout.setOnClickListener(this);
        ryhyButton.setOnClickListener(this);
        tcySaveButton.setOnClickListener(this);
        executorSelector = ExecutorSelection.getInstance(this);
        // Receiver teams use a FlexboxLayoutManager. The adapter starts with an empty list, so the
        // size checks in onClick have a list to read before any pick.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.S(0);
        manager.T(1);
        manager.U(0);
        companyList.setLayoutManager(manager);
        companyAdapter = new AppointCompanyAdapter();
        companyAdapter.setDatas(new ArrayList<PELRIREXExecutorReplyBean.DataBean>());
        companyList.setAdapter(companyAdapter);
        LinearLayoutManager m = new LinearLayoutManager(this);
        fileList.setLayoutManager(m);
        // The attachment list starts empty. addLocalPaths adds entries after a pick, and
        // replaceItem changes them during upload.
        fileAdapter = new AppointFileAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<String>());
        fileList.setAdapter(fileAdapter);
        // Only an intent carrying the extra checked here switches the screen into edit mode. The
        // ids are then read and the existing notice is loaded.
        if (getIntent().hasExtra("")) {
            teamId = getIntent().getStringExtra("teamId");
            noticeId = getIntent().getStringExtra("");
            loadNoticeDetail();
        }

    }

    private void loadNoticeDetail() {
        // Loads the notice named by noticeId. A failed load finishes the activity after the base
        // error handling.
        requestHandles[0] = PelrirexApiRequests.getNoticeDetail(noticeId, new ZResponse<PELRIREXNoticeDetailReply>
                (PELRIREXNoticeDetailReply.class, this, "") {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                finish();
            }

            @Override
            public void onSuccess(Response call, PELRIREXNoticeDetailReply data) {
                // Fills the form from the reply. receiver and receiverName are comma-separated
                // strings that feed both companyAdapter and, through setExecutors,
                // executorSelector.
                titleEdit.setText(data.data.title);
                contentEdit.setText(data.data.content);
                fileAdapter.setDatas(data.data.appAttachments);
                companyAdapter.setTeams(data.data.receiver, data.data.receiverName);
                setExecutors(data.data.receiver, data.data.receiverName);
                // Status 0 marks a draft, as documented on submitApply. Only then does the toolbar
                // right button get text, and that button leads to submitNotice.
                if (data.data.status == 0) {
                    setToolbarRightBtnText("");
                }

            }
        });
    }

    private void submitNotice() {
        // Sends a delete-draft request for noticeId. On success it posts NOTICE_SAVE on the
        // default EventBus for subscribers, then finishes.
        requestHandles[0] = PelrirexApiRequests.deleteNoticeDraft(noticeId, new ZResponse<BaseReplyBeanAppoint>
                (BaseReplyBeanAppoint.class, this, "") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint data) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.NOTICE_SAVE));
                finish();
            }
        });
    }

    /**
     * 提交申请
     *
     * @param status 0草稿 1已发送
     */
    private void submitApply(final int status) {
        // Builds the request body. id is set only when editing an existing notice, so a new notice
        // is sent without one. The team fields come from the current role in PELRIREXModel.
        PELRIREXAddApply apply = new PELRIREXAddApply();
        if (!TextUtils.isEmpty(noticeId)) {
            apply.id = noticeId;
        }
        apply.status = status;
        apply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        apply.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        apply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        apply.title = titleEdit.getText().toString();
        apply.content = contentEdit.getText().toString();
        // Receivers come from companyAdapter in three forms: ids, names and the full data list.
        apply.receiver = companyAdapter.getTeamIds();
        apply.receiverName = companyAdapter.getTeamNames();
        apply.appAttachments = fileAdapter.getDatas();
        apply.msgTeams = companyAdapter.getDatas();
        apply.sendType = "1";
        // On success the activity finishes and NOTICE_SAVE is posted. On error only the base
        // handling runs, so the form stays open for another try.
        PelrirexApiRequests.sendNotice(apply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint data) {
                finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.NOTICE_SAVE));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
            }
        });
    }

    /**
     * 上传附件
     */
    private void uploadFilesThenSubmit(final ArrayList<String> localPaths, final int status) {
        // Upload chain driven by recursion. Each call uploads the head path. On success,
        // fileAdapter's entry is replaced with the reply, the head is removed and this method runs
        // again. For paths [a, b], a is uploaded, then b, then the empty list triggers
        // submitApply. An empty list on the first call submits at once.
        if (localPaths.size() <= 0) {
            submitApply(status);
        } else {
            // The file goes out as the "file" form field with auth headers from
            // PelrirexApiRequests. If an upload fails, only the base error handling runs. The
            // chain stops and submitApply is not reached, but entries already uploaded stay
            // replaced in fileAdapter.
            HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(),
                    "file", new File(localPaths.get(0)), new ZResponse<PELRIREXUploadFileReply>
                            (PELRIREXUploadFileReply.class, this, "") {
                        @Override
                        public void onSuccess(Response call, PELRIREXUploadFileReply data) {
                            fileAdapter.replaceItem(localPaths.get(0), data.data);
                            localPaths.remove(0);
                            uploadFilesThenSubmit(localPaths, status);
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            super.onError(errCode, errMsg);
                        }
                    });
        }

    }


    /**
     * Turns parallel comma-separated id and name strings into DataBeans and stores them as
     * executorSelector's selection. For ids "a,b" and names "A,B" it yields two beans, a/A and
     * b/B. names needs at least as many entries as ids, since nameArr is indexed by the id
     * position.
     */
    public void setExecutors(String ids, String names) {
        ArrayList<PELRIREXExecutorReplyBean.DataBean> executors = new ArrayList<>();
        String[] idArr = ids.split(",");
        String[] nameArr = names.split(",");
        for (int i = 0; i < idArr.length; i++) {
            PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
            org.id = idArr[i];
            org.name = nameArr[i];
            executors.add(org);
        }

        executorSelector.setSelectedExecutors(executors);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paths are added only for the picker launched with this.requestCode, with RESULT_OK and
        // non-null data. The parameter shadows the field, hence this.requestCode.
        if (requestCode == this.requestCode && data != null
                && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            fileAdapter.addLocalPaths(paths);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            // Storage permission is requested first. The picker starts only in onGranted, rooted
            // at the external storage directory, and reports back through onActivityResult with
            // requestCode.
            PermissionHelper.request(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // 这里的 / 根目录 为内置SD卡上的根目录
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    new com.leon.lfilepickerlibrary.a_2().d(AppointAddActivity.this)
                            .k(requestCode)
                            .l(path)
                            .g(false)
                            .f(500 * 1024 * 1024)
                            .j("请选择上传附件")
                            .e(new String[]{"", "", "", "", "", "", "", "", ""})
                            .i(true)
                            .c();
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtil.toastShort("");
                }
            });

        } else if (id == R.id.rl_selectCompany) { // 选择公司
            // Opens the receiver picker for the current role's team, allowing several picks and
            // departments. The picked items come back through executorSelector rather than the
            // returned intent, so on RESULT_OK companyAdapter is filled from
            // getSelectedExecutors().
            Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
            org.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            org.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            org.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", org);
            bundle.putBoolean("isSingleSelect", false);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        List<PELRIREXExecutorReplyBean.DataBean> executorsName = executorSelector
                                .getSelectedExecutors();
                        companyAdapter.setFromExecutors(executorsName);
                    }
                }
            });
            // Passing 0 for both animations turns off the transition into the picker.
            overridePendingTransition(0, 0);
        } else if (id == R.id.tv_temp_save) {// 暂存
            // Draft save needs a title, content and at least one receiver. The first missing one
            // shows a toast and stops. Files are then uploaded before status 0 is sent.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastShort("");
                return;
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtil.toastShort("");
                return;
            }
            if (companyAdapter.getDatas().size() <= 0) {
                ToastUtil.toastShort("");
                return;
            }
            uploadFilesThenSubmit(fileAdapter.getLocalPaths(), 0);
        } else if (id == R.id.tv_save) {
            // Sending runs the same checks. It then waits for the submit callback below before
            // uploading files and sending with status 1.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastShort("");
                return;
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtil.toastShort("");
                return;
            }
            if (companyAdapter.getDatas().size() <= 0) {
                ToastUtil.toastShort("");
                return;
            }
            com.zcolin.gui.b_2.f(mActivity).i("").d(new com.zcolin.gui.c_2.a_2() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).e(new com.zcolin.gui.c_2.c_3() {
                @Override
                public boolean submit() {
                    uploadFilesThenSubmit(fileAdapter.getLocalPaths(), 1);
                    return true;
                }
            }).show();

        }

    }
}
