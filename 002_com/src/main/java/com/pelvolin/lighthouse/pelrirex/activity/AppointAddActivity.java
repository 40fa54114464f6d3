/*
 * Composes a notice (title, content, receiving organizations, attachments) and, when opened with
 * an "id" extra, edits an existing one. initView wires the views and two adapters; in edit mode
 * getDataFromServer fills the fields and seeds the shared util through handleOrgData. The
 * attachment button opens a file picker whose result returns through onActivityResult. The
 * receiver row opens a selection activity, and its choices are read back from util. Both save
 * buttons validate the form, then uploadFile sends pending local files one by one before save
 * posts the notice with status 0 (temp save) or 1 (submit).
 */
package com.pelvolin.lighthouse.pelrirex.activity;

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

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointCompanyAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeDetailReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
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

@ActivityParam(isShowToolBar = true)
public class AppointAddActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtTitle;
    private EditText edtContent;
    private RelativeLayout rl_selectCompany;
    private RecyclerView rcyComapny;
    private RecyclerView rcyFile;
    private ImageView ivAdd;
    private ImageView ivAddCompany;
    private ImageView ivAddFile;
    private TextView tvSave;
    private TextView tvTempSave;
    private String noticeId;
    private AppointFileAdapter fileAdapter;
    private AppointCompanyAdapter companyAdapter;
    /**
     * Tags passed to ZHttp.cancelRequest in onDestroy; only index 0 is ever written, so a later
     * request (delDraft) replaces the tag of an earlier one (getDataFromServer).
     */
    private String[] requestTag = new String[2];
    /**
     * Request code handed to the file picker and matched again in onActivityResult.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;
    private String teamId;
    /**
     * Singleton holder of the selected receivers, read after the selection screen returns and
     * cleared in onDestroy.
     */
    private TXTHSelectedExecutorsUtil util;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);  setContentView(R.layout.activity_appoint_add);
        setToolbarTitle("通知公告");
        initView();

    }


    private void initView()
    {

        edtTitle = ((EditText) getView(R.id.edt_title));
        edtContent = ((EditText) getView(R.id.edt_content));
        rcyComapny = ((RecyclerView) getView(R.id.rcy_company));
        rcyFile = ((RecyclerView) getView(R.id.rcy_files));
        ivAdd = ((ImageView) getView(R.id.iv_add));
        tvTempSave = ((TextView) getView(R.id.tv_temp_save));
        tvSave = ((TextView) getView(R.id.tv_save));
        ivAdd.setOnClickListener(this);
        ivAddCompany = ((ImageView) getView(R.id.iv_add_company));
        rl_selectCompany = ((RelativeLayout) getView(R.id.rl_selectCompany));
        rl_selectCompany.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);
        util = TXTHSelectedExecutorsUtil.getInstance(this);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rcyComapny.setLayoutManager(flexboxLayoutManager);
        companyAdapter = new AppointCompanyAdapter();
        companyAdapter.setDatas(new ArrayList<>());
        rcyComapny.setAdapter(companyAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        // Edit mode is triggered only by an "id" extra; otherwise noticeId stays null and save
        // leaves the entity's id unset.
        if (getIntent().hasExtra("id")) {
            teamId = getIntent().getStringExtra("teamId");
            noticeId = getIntent().getStringExtra("id");
            getDataFromServer();
        }
    }

    @Override
    protected void onToolBarRightBtnClick()
    {
        // The right button text is only set by getDataFromServer when the loaded notice has status
        // 0, so this path deletes an existing draft after confirmation.
        super.onToolBarRightBtnClick();
        //删除草稿
        ZConfirm.instance(mActivity).setMessage("确认删除草稿吗?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
            @Override
            public boolean cancel()
            {
                return true;
            }
        }).addSubmitListener(new ZDialog.ZDialogSubmitInterface(){
            @Override
            public boolean submit()
            {
                delDraft();
                return true;
            }
        }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file picker result is handled; a null data intent returns before reading
        // "paths".
        if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
            if (data == null) {
                return;
            } else if (resultCode == Activity.RESULT_OK) {
                List<String> fileList = data.getStringArrayListExtra("paths");
                // Picked paths are handed to the file adapter as local entries; uploadFile later
                // takes the ones still to upload from getUplaodList.
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }
    }

    @Override
    public void onClick(View v)
    {


        int id = v.getId();
        if (id == R.id.iv_add) {
            // Storage permission is required before browsing external storage; on denial only a
            // toast is shown and no picker opens.
            PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                @Override
                public void onGranted()
                {
                    //选择文件
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Multi-select picker rooted at the external storage directory, limited to the
                    // listed extensions and to files below 500 MB because withIsGreater is false.
                    new LFilePicker()
                            .withActivity(AppointAddActivity.this)
                            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                            .withStartPath(path)//指定初始显示路径
                            .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                            .withFileSize(500 * 1024 * 1024L)//指定文件大小为500M
                            .withNotFoundBooks("请选择上传附件")//没有文件的时候显示
                            .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})//过滤文件格式
                            .withMutilyMode(true)
                            .start();
                }

                @Override
                public void onDenied(String permission)
                {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        } else if (id == R.id.rl_selectCompany) {

            // The selection screen gets the current user's team as its root "org", in multi-select
            // mode with departments selectable.
            Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            PELRIREXExecutorReplyBean.DataBean data = new PELRIREXExecutorReplyBean.DataBean();
            data.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            data.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            data.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", data);
            bundle.putBoolean("isSingleSelect", false);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);

            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data)
                {
                    if (resultCode == Activity.RESULT_OK) {
                        // The result intent is ignored; the chosen receivers are taken from the
                        // shared util instead.
                        List<PELRIREXExecutorReplyBean.DataBean> temp = util.getDataList();
                        companyAdapter.notifyData(temp);
                    }
                }
            });
            // Passing 0 for both animations suppresses the transition to the selection screen.
            overridePendingTransition(0, 0);
        } else if (id == R.id.tv_temp_save) {
            // Both save paths run the same checks in the same order: title, content, then at least
            // one receiver. The first failure toasts and stops.
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请添加通知标题");
                return;
            }
            if (TextUtils.isEmpty(edtContent.getText().toString())) {
                ToastUtil.toastLong("请添加通知内容");
                return;
            }
            if (companyAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("请选择接收单位");
                return;
            }
            // Temp save skips the confirmation dialog and saves with status 0.
            uploadFile(fileAdapter.getUplaodList(), 0);
        } else if (id == R.id.tv_save) {
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请添加通知标题");
                return;
            }
            if (TextUtils.isEmpty(edtContent.getText().toString())) {
                ToastUtil.toastLong("请添加通知内容");
                return;
            }
            if (companyAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("请选择接收单位");
                return;
            }
            ZConfirm.instance(mActivity).setMessage("确认提交吗?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel()
                        {
                            return true;
                        }
                    }).addSubmitListener(new ZDialog.ZDialogSubmitInterface(){
                        @Override
                        public boolean submit()
                        {
                            // Submit runs only after confirmation and saves with status 1.
                            uploadFile(fileAdapter.getUplaodList(), 1);
                            return true;
                        }
                    }).show();
        }
    }

    /**
     * Uploads the head of list. On success it records the server reply against that path in
     * fileAdapter, removes the head and recurses, and save runs once the list is empty. For
     * example, two paths give two sequential uploads, then one save. An upload error only reaches
     * super.onError, so the chain stops and save never runs.
     */
    private void uploadFile(ArrayList<String> list, int isSend) {
        if (list.size() <= 0) {
            save(isSend);
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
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

    private void save(int isSend) {
        PELRIREXAddApply addApply = new PELRIREXAddApply();
        // noticeId is non-empty only in edit mode, so the id is sent only when updating an
        // existing notice.
        if (!TextUtils.isEmpty(noticeId)) addApply.id = noticeId;
        // 0 marks a draft (temp save) and 1 a submitted notice; getDataFromServer checks 0 to
        // offer draft deletion.
        addApply.status = isSend;
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        addApply.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        addApply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        addApply.title = edtTitle.getText().toString();
        addApply.content = edtContent.getText().toString();
        // Receivers go out twice: as the adapter's joined receiver/receiverName values and as the
        // full list in msgTeams.
        addApply.receiver = companyAdapter.getReceiver();
        addApply.receiverName = companyAdapter.getReceiverName();
        addApply.appAttachments = fileAdapter.getDatas();
        addApply.msgTeams = companyAdapter.getDatas();
        addApply.sendType = "1";
        PELRIREXApiMgr.noticeSend(addApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // On success the screen closes and a NOTICE_SAVE event is posted on the default
                // EventBus.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.NOTICE_SAVE));
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    private void getDataFromServer() {
        // Loads the notice being edited. A load error finishes the activity, so the edit screen
        // never stays open with empty fields.
        requestTag[0] = PELRIREXApiMgr.noticeDetail(noticeId, new ZResponse<PELRIREXNoticeDetailReply>(PELRIREXNoticeDetailReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXNoticeDetailReply resObj) {
                edtTitle.setText(resObj.data.title);
                edtContent.setText(resObj.data.content);
                fileAdapter.setDatas(resObj.data.appAttachments);
                // Receivers feed both the displayed company adapter and, through handleOrgData,
                // the shared util, so util already holds them when the selection screen returns.
                companyAdapter.initData(resObj.data.receiver, resObj.data.receiverName);

                handleOrgData(resObj.data.receiver, resObj.data.receiverName);

                // Only drafts (status 0) get the toolbar "delete draft" action.
                if (resObj.data.status == 0)
                    setToolbarRightBtnText("删除草稿");
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }
        });
    }

    private void delDraft() {
        // Posts NOTICE_SAVE and closes on success; with no onError override a failure falls back
        // to ZResponse's own handling and the screen stays open.
        requestTag[0] = PELRIREXApiMgr.delNoticDraft(noticeId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.NOTICE_SAVE));
                finish();
            }
        });
    }

    /**
     * Pairs two parallel comma-separated strings by index into beans and stores them in util. For
     * example, key "a,b" and value "A,B" give (a,A) and (b,B). Both must be non-null and value
     * must split into at least as many parts as key, or values[i] is out of range; extra values
     * are ignored.
     */
    public void handleOrgData(String key, String value) {
        ArrayList<PELRIREXExecutorReplyBean.DataBean> beans = new ArrayList<>();
        String[] keys = key.split(",");
        String[] values = value.split(",");
        for (int i = 0; i < keys.length; i++) {
            PELRIREXExecutorReplyBean.DataBean bean = new PELRIREXExecutorReplyBean.DataBean();
            bean.id = keys[i];
            bean.name = values[i];
            beans.add(bean);
        }
        util.setDataList(beans);
    }


    @Override
    protected void onDestroy() {
        // Cancelling pending requests keeps their callbacks from touching a destroyed activity,
        // and clearing the singleton util keeps these selections from leaking into the next screen
        // that uses it.
        ZHttp.cancelRequest(requestTag);
        util.clear();
        super.onDestroy();
    }
}
