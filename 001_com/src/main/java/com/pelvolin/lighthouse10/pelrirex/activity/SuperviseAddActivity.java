/*
 * Lets the user create or edit a supervise dispatch (title, sender, completion date, description,
 * receiving units and attachments) and sends it through PelrirexApiRequests. When the launching
 * Intent carries an "id" extra, the record is loaded from the server into the form and the toolbar
 * button offers deletion. Saving and submitting both validate the form, upload each newly picked
 * local file in turn and swap it in the file adapter for the server's reply. Only then is the form
 * posted, with status 0 for save and 1 for submit. Receiver picks travel through the shared
 * ExecutorSelection held in receiverHelper, and the pending calls kept in requestCalls are
 * cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.app.Activity;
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

import app.appoint.ui.AppointCompanyAdapter;
import app.appoint.ui.AppointFileAdapter;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;
import app.util.ClickGuard;
import app.util.DateUtils;
import app.util.ViewUtils2;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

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
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.SuperviseDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class SuperviseAddActivity extends BaseActivity implements View.OnClickListener {
    private        EditText                          titleEdit;
    private        EditText                          personEdit;
    private        EditText                          dateEdit;
    private        EditText                          contentEdit;
    private        TextView                          tempSaveButton;
    private        TextView                          saveButton;
    private        RecyclerView                      companyRecycler;
    private        ImageView                         selectTimeButton;
    private        RelativeLayout                    selectCompanyLayout;
    private        RecyclerView                      fileRecycler;
    private        ImageView                         addFileButton;
    /**
     * Holds the chosen receiving units; its list is validated before saving and turned into the
     * comma-joined receiver fields on submit.
     */
    private        AppointCompanyAdapter             companyAdapter;
    /**
     * Holds attachments: entries already on the server plus picked local paths, which uploadFiles
     * swaps one by one for their upload replies.
     */
    private        AppointFileAdapter                fileAdapter;
    /**
     * Shared selection from ExecutorSelection.getInstance; the executor picker's result is read
     * from here rather than from the returned Intent, and it is cleared after a save, a delete or
     * in onDestroy.
     */
    private        ExecutorSelection                 receiverHelper;
    /**
     * Set only when opened with an "id" extra; null means a new record, so submitApply leaves the
     * request id unset.
     */
    private        String                            superviseId;
    /**
     * Last loaded detail; besides filling the form, its superviseNumber is carried into the next
     * submit.
     */
    private        SuperviseDetailBean               superviseDetail;
    /**
     * Slot 0 holds the latest upload call, slot 1 the submit call and slot 2 the detail load;
     * onDestroy passes all three to RequestHelper.cancelRequests, so slots never used stay null.
     */
    private        String[]                          requestCalls = new String[3];
    /**
     * Passed to the file picker and compared in onActivityResult to recognise the picker's result.
     */
    private        int                               requestCode  = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supervise_add);
        setToolbarTitle("新增派单");
        // initView must run after setContentView, because it looks up its views in that layout.
        initView();
    }

    /**
     * Binds views and click handlers, sets up both lists, and when an id is passed switches to
     * edit mode by labelling the delete button and loading the record.
     */
    private void initView() {
        titleEdit = getView(R.id.edt_title);
        personEdit = getView(R.id.edt_person);
        dateEdit = getView(R.id.edt_data);
        companyRecycler = getView(R.id.rcy_company);
        contentEdit = getView(R.id.edt_content);
        fileRecycler = getView(R.id.rcy_files);
        addFileButton = getView(R.id.iv_add);
        addFileButton.setOnClickListener(this);
        selectCompanyLayout = getView(R.id.rl_selectCompany);
        selectCompanyLayout.setOnClickListener(this);
        selectTimeButton = getView(R.id.iv_select_time);
        selectTimeButton.setOnClickListener(this);
        tempSaveButton = getView(R.id.tv_temp_save);
        saveButton = getView(R.id.tv_save);
        saveButton.setOnClickListener(this);
        tempSaveButton.setOnClickListener(this);

        receiverHelper = ExecutorSelection.getInstance(this);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.S(0);
        flexboxLayoutManager.T(1);
        flexboxLayoutManager.U(0);
        companyRecycler.setLayoutManager(flexboxLayoutManager);
        companyAdapter = new AppointCompanyAdapter();
        companyRecycler.setAdapter(companyAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        fileRecycler.setLayoutManager(linearLayoutManager);
        fileAdapter = new AppointFileAdapter(true, this);
        fileRecycler.setAdapter(fileAdapter);

        // Only the edit path loads data; a new form starts empty.
        if (getIntent().hasExtra("id")) {
            setToolbarRightBtnText("删除草稿");
            superviseId = getIntent().getStringExtra("id");
            loadSupervise();
        }
    }

    /**
     * Submit path: stops at the first empty field or empty receiver list with a toast, then
     * uploads pending files and submits with status 1.
     */
    private void validateAndUpload() {
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            ToastUtil.toastLong("请输入派单内容");
            return;
        }
        if (TextUtils.isEmpty(dateEdit.getText().toString())) {
            ToastUtil.toastLong("请选择办结日期");
            return;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtil.toastLong("请输入描述");
            return;
        }
        if (companyAdapter.getDatas().size() <= 0) {
            ToastUtil.toastLong("请选择接收单位");
            return;
        }
        uploadFiles(fileAdapter.getLocalPaths(), 1);
    }

    /**
     * Builds a SuperviseAddApply from the form and posts it; status is 0 from save or 1 from
     * submit and is sent as a string, so 1 becomes "1".
     */
    private void submitApply(int status) {
        // Checked once more as the last guard before posting, since this method is reached through
        // the upload chain.
        if (companyAdapter.getItemCount() <= 0) {
            ToastUtil.toastShort("请选择接收单位");
            return;
        }
        SuperviseAddApply superviseAddApply = new SuperviseAddApply();
        // Only an edited record sends its id; without it the server receives a new record.
        if (!TextUtils.isEmpty(superviseId)) {
            superviseAddApply.id = superviseId;
        }
        // Keeps the existing superviseNumber when re-saving a loaded record.
        if (superviseDetail != null) {
            if (!TextUtils.isEmpty(superviseDetail.data.superviseNumber)) {
                superviseAddApply.superviseNumber = superviseDetail.data.superviseNumber;
            }
        }
        superviseAddApply.status = status + "";
        // The sending team comes from the current role in PELRIREXModel, not from the form.
        superviseAddApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        superviseAddApply.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        superviseAddApply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        superviseAddApply.title = titleEdit.getText().toString();
        superviseAddApply.content = contentEdit.getText().toString();
        // Runs after uploadFiles has swapped each uploaded path for its reply in the adapter.
        superviseAddApply.appAttachments = fileAdapter.getDatas();
        // Stamped at the moment of submitting, in the same yyyy-MM-dd HH:mm:ss shape as endTime.
        superviseAddApply.releaseTime = getCurrentTime();
        // dateEdit holds only a yyyy-MM-dd date, so midnight is appended to form a full timestamp.
        superviseAddApply.endTime = dateEdit.getText().toString() + " 00:00:00";
        superviseAddApply.sender = personEdit.getText().toString();
        // Each unit is appended followed by a comma; receivers with ids 3 and 7 give "3,7,", and
        // the names are built the same way.
        StringBuilder receiverId = new StringBuilder();
        StringBuilder receiverName = new StringBuilder();
        for (PELRIREXAddApply.MsgTeamsBean bean : companyAdapter.getDatas()) {
            receiverId.append(bean.teamIdX).append(",");
            receiverName.append(bean.teamNameX).append(",");
        }
        // The substring drops the trailing comma, turning "3,7," into "3,7"; the isEmpty check
        // avoids substring(0, -1) on an empty builder.
        superviseAddApply.receiver = companyAdapter.getDatas().isEmpty() ? "" : receiverId.toString().substring(0, receiverId.toString().length() - 1);
        superviseAddApply.receiverName = companyAdapter.getDatas().isEmpty() ? "" : receiverName.toString().substring(0, receiverName.toString().length() - 1);
        // On success the selection is cleared, the screen closes, and a SUPERVISE_SAVE event is
        // posted on the default EventBus for other subscribers.
        requestCalls[1] = PelrirexApiRequests.addSupervise(superviseAddApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint result) {
                receiverHelper.clear();
                finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_SAVE));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        com.zcolin.gui.b_2.f(this)
                .i("确定删除吗？")
                .j("确定")
                .e(new com.zcolin.gui.c_2.c_3() {
                    @Override
                    public boolean submit() {
                        deleteSupervise();
                        return true;
                    }
                })
                .show();
    }

    /**
     * Copies the loaded record into the form; loadSupervise calls it only with a non-null
     * superviseDetail.
     */
    private void fillForm() {
        titleEdit.setText(superviseDetail.data.title);
        personEdit.setText(superviseDetail.data.sender);
        // If DateUtils.normalizeDate cannot parse endTime, the date field stays empty, the stack
        // trace is printed, and the rest of the form still fills.
        try {
            dateEdit.setText(DateUtils.normalizeDate(superviseDetail.data.endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentEdit.setText(superviseDetail.data.content);
        // A null attachment list leaves the file adapter as it was.
        if (superviseDetail.data.appAttachments != null) {
            fileAdapter.setDatas(superviseDetail.data.appAttachments);
        }
        // Each receiver is converted twice: into a MsgTeamsBean for the company list and into a
        // DataBean for receiverHelper, with the id turned into a string by + "".
        if (superviseDetail.data.superviseRecievers != null) {
            List<PELRIREXAddApply.MsgTeamsBean> bean = new ArrayList<>();
            ArrayList<PELRIREXExecutorReplyBean.DataBean> datas = new ArrayList<>();
            for (SuperviseDetailBean.DataBean.SuperviseRecievesBean r : superviseDetail.data.superviseRecievers) {
                PELRIREXAddApply.MsgTeamsBean msgTeamsBean = new PELRIREXAddApply.MsgTeamsBean();
                msgTeamsBean.teamIdX = r.receiver + "";
                msgTeamsBean.teamNameX = r.receiverName;
                bean.add(msgTeamsBean);
                PELRIREXExecutorReplyBean.DataBean dataBean = new PELRIREXExecutorReplyBean.DataBean();
                dataBean.id = r.receiver + "";
                dataBean.name = r.receiverName;
                datas.add(dataBean);
            }
            companyAdapter.setDatas(bean);
            // Seeding receiverHelper keeps it in line with the company list, because a later pick
            // result is read back from it and replaces that list through setFromExecutors.
            receiverHelper.setSelectedExecutors(datas);
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the device's default time zone.
     */
    public String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date(System.currentTimeMillis());
        return format.format(currentDate);
    }

    /**
     * Uploads the local files one at a time, then submits the form with the given status.
     */
    private void uploadFiles(final ArrayList<String> list, final int status) {
        // The recursion ends here: an empty list, at the start or after the last upload, triggers
        // submitApply. Files go one at a time from index 0, so three paths mean three uploads in
        // order, each success removing the head and recursing before the form is posted.
        if (list.size() <= 0) {
            submitApply(status);
            return;
        }
        // Only the latest upload call is kept in requestCalls[0]; at most one upload is in flight
        // at a time.
        requestCalls[0] = HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply result) {
                // The picked path is swapped for the server's reply, so submitApply sends uploaded
                // attachments.
                fileAdapter.replaceItem(list.get(0), result.data);
                list.remove(0);
                uploadFiles(list, status);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure is only reported through the base handler: the chain stops, the
                // remaining files stay local and the form is not posted.
                super.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending load, upload and submit calls stored in requestCalls; the delete call is
        // not stored there.
        RequestHelper.cancelRequests(requestCalls);
        receiverHelper.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard before opening the date picker; the chosen day is written as y-MM-dd
        // through formatTwoDigits, so month 7 and day 3 become "07" and "03".
        if (view.getId() == R.id.iv_select_time) {
            ViewUtils2.hideKeyboard(mActivity, view);
            new com.zcolin.gui.h_2(mActivity)
                    .s("选择时间")
                    .m(new com.zcolin.gui.h_2.b_2() {
                        @Override
                        public void a(int y, int m, int d) {
                            dateEdit.setText(y + "-" + formatTwoDigits(m) + "-" + formatTwoDigits(d));
                        }
                    })
                    .show();
        } else if (view.getId() == R.id.iv_add) {
            // Storage permission is requested before the file picker opens; if it is denied, a
            // toast asks for read and write permission on the SD card.
            PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    String externalSdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The picker is started with requestCode and the external storage root, so
                    // onActivityResult can match its result.
                    new com.leon.lfilepickerlibrary.a_2()
                            .d(SuperviseAddActivity.this)
                            .k(requestCode)
                            .l(externalSdcardPath)
                            .g(false)
                            .f(524288000L)
                            .j("请选择上传附件")
                            .e(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                            .i(true)
                            .c();
                }

                @Override
                public void onDenied(String requestPermission) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        } else if (view.getId() == R.id.rl_selectCompany) {
            // Opens the executor picker seeded with the current user's team as "org", in
            // multi-select mode with departments selectable.
            Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean dataBean = new PELRIREXExecutorReplyBean.DataBean();
            dataBean.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            dataBean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            dataBean.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", dataBean);
            bundle.putBoolean("isSingleSelect", false);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent intent) {
                    // The picks are read from the shared receiverHelper, not from the returned
                    // Intent, and replace the whole company list.
                    if (resultCode == Activity.RESULT_OK) {
                        List<PELRIREXExecutorReplyBean.DataBean> selectedExecutors = receiverHelper.getSelectedExecutors();
                        companyAdapter.setFromExecutors(selectedExecutors);
                    }
                }
            });
            // Turns off the transition animation into the picker.
            overridePendingTransition(0, 0);
        } else if (view.getId() == R.id.tv_temp_save) {
            // Ignores the tap when ClickGuard.canClick() returns false.
            if (!ClickGuard.canClick()) {
                return;
            }
            // Save runs the same checks as validateAndUpload, but submits with status 0.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                ToastUtil.toastLong("请输入派单内容");
                return;
            }
            if (TextUtils.isEmpty(dateEdit.getText().toString())) {
                ToastUtil.toastLong("请选择办结日期");
                return;
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtil.toastLong("请输入描述");
                return;
            }
            if (companyAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("请选择接收单位");
                return;
            }
            uploadFiles(fileAdapter.getLocalPaths(), 0);
        } else if (view.getId() == R.id.tv_save) {
            if (!ClickGuard.canClick()) {
                return;
            }
            // Submit asks for confirmation first; validation and uploads run only after the user
            // confirms.
            com.zcolin.gui.b_2.f(this)
                    .i("确定提交吗？")
                    .j("确定")
                    .e(new com.zcolin.gui.c_2.c_3() {
                        @Override
                        public boolean submit() {
                            validateAndUpload();
                            return true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the file picker's result, and only when it returns OK with data.
        if (requestCode == this.requestCode && data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<String> pickResults = data.getStringArrayListExtra("paths");
            // The picked paths are added as local entries; they are uploaded later, when the form
            // is saved or submitted.
            fileAdapter.addLocalPaths(pickResults);
        }
    }

    private void deleteSupervise() {
        // Deletes the record by superviseId; on success it acts like a successful save, clearing
        // the selection, finishing and posting SUPERVISE_SAVE.
        PelrirexApiRequests.deleteSupervise(superviseId, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "正在删除...") {
            @Override
            public void onSuccess(Response response, SuperviseDetailBean result) {
                receiverHelper.clear();
                finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_SAVE));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Zero-pads to two digits: 5 becomes "05", while 12 stays "12".
     */
    private String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    private void loadSupervise() {
        // Loads the record for edit mode; fillForm runs only when a non-null result arrives.
        requestCalls[2] = PelrirexApiRequests.getSuperviseBaseDetail(superviseId, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, SuperviseDetailBean result) {
                superviseDetail = result;
                if (superviseDetail != null) {
                    fillForm();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}
