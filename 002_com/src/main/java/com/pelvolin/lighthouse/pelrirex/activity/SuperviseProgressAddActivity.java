/*
 * Android screen for writing a new progress report or editing an existing draft, keeping a title,
 * a content text and a list of attachments. With an "id" extra it loads the saved report and fills
 * the form. Without one it starts empty. Tapping the add icon asks for storage permission, then
 * opens a multi-select file picker whose result goes into the attachment adapter. Draft save and
 * publish both upload the pending local files one at a time through a recursive chain and then
 * send the report with status 0 or 1. A successful save or draft delete closes the screen and
 * posts the same event-bus event.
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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelvolin.lighthouse.pelrirex.adapter.AppointCompanyAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SupervisePregressApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 进度汇报添加
 */
@ActivityParam(isShowToolBar = true)
public class SuperviseProgressAddActivity extends BaseActivity implements View.OnClickListener {
    private TextView        tvSave;         //发布
    private RecyclerView    rcyComapny;
    private RecyclerView    rcyFile;
    private AppointCompanyAdapter companyAdapter;
    private AppointFileAdapter fileAdapter;

    private TextView        tvTempSave;     //草稿
    private TextView        tvTempDel;     //删除草稿
    private LinearLayout    llBottom;
    private EditText        edtContent;
    private EditText        edtTitle;
    private ImageView       ivAdd;          //上传文件
    private ImageView       ivAddCompany;   //添加参与者
    /**
     * Request code passed to the file picker; onActivityResult uses it to tell the picker's reply
     * apart from other results.
     */
    private int             REQUESTCODE_FROM_ACTIVITY = 9999;
    private  SuperviseProgressDetailBean superviseDetailBean;
    /**
     * Report key. It is set only when the intent carries an "id" extra, so it stays null for a new
     * report; save then sends no id, and delTemp passes this value as it stands.
     */
    private String id;
    /**
     * Foreign key read from the "fk" extra and copied unchanged into every save request.
     */
    private String fk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_progress_add);
        setToolbarTitle("进度汇报");
        initView();
    }

    private void initView() {
        tvTempDel = getView(R.id.tv_temp_del);
        llBottom = getView(R.id.ll_bottom);
        edtTitle = getView(R.id.edt_title);
        edtContent = getView(R.id.edt_content);
        rcyComapny = getView(R.id.rcy_company);
        rcyFile = getView(R.id.rcy_files);
        ivAdd = getView(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        ivAddCompany = getView(R.id.iv_add_company);
        tvTempSave = getView(R.id.tv_temp_save);
        tvSave = getView(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);
        tvTempDel.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(true, this);
        rcyFile.setAdapter(fileAdapter);
        fk=getIntent().getStringExtra("fk");
        // The presence of "id" switches on edit mode: the detail is fetched asynchronously, and
        // the toolbar button is labelled for deleting the draft.
        if(getIntent().hasExtra("id")){
            id=getIntent().getStringExtra("id");
            requestSuperviseDetail();
            setToolbarRightBtnText("删除草稿");
            tvTempDel.setVisibility(View.GONE);
        }else {
            tvTempDel.setVisibility(View.GONE);
        }
        // The "complete" extra defaults to false. When it is true the bottom bar is hidden.
        boolean complete=getIntent().getBooleanExtra("complete",false);
        if(complete){
            llBottom.setVisibility(View.GONE);
        }else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toolbar right button. It asks for confirmation first, and delTemp runs only if the user
     * confirms.
     */
    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        ZConfirm.instance(mActivity)
                .setMessage("是否删除？")
                .setOKBtnText("确定")
                .setCancelBtnText("取消")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        delTemp();

                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_temp_del) {
            ZConfirm.instance(mActivity)
                    .setMessage("是否删除？")
                    .setOKBtnText("确定")
                    .setCancelBtnText("取消")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            delTemp();

                            return true;
                        }
                    })
                    .show();
        } else if (vId == R.id.iv_add) {
            PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // The picker opens at the external storage root and accepts several files of
                    // the listed types. withIsGreater(false) with 500 * 1024 * 1024 = 524,288,000
                    // bytes keeps files below that size, as the inline comments describe.
                    final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    new LFilePicker()
                            .withActivity(SuperviseProgressAddActivity.this)
                            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                            .withStartPath(path)//指定初始显示路径
                            .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                            .withFileSize(500 * 1024 * 1024)//指定文件大小为500M
                            .withNotFoundBooks("请选择上传附件")//未找到任何文件时的标题
                            .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx",".png",".jpg",".pdf",".ppt",".pptx"})
                            .withMutilyMode(true)
                            .start();
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        } else if (vId == R.id.tv_temp_save) {
            // The save is blocked only when the content is empty and the adapter holds no items;
            // the title is never checked, so a report with only attachments passes.
            if(TextUtils.isEmpty(edtContent.getText().toString()) && fileAdapter.getDatas().size()<1){
                ToastUtil.toastLong("内容和文件不能同时为空");
                return;
            }
            // Second argument 0 marks a draft; save turns it into status "0".
            uploadFile(fileAdapter.getUplaodList(),0);
        } else if (vId == R.id.tv_save) {
            if(TextUtils.isEmpty(edtContent.getText().toString()) && fileAdapter.getDatas().size()<1){
                ToastUtil.toastLong("内容和文件不能同时为空");
                return;
            }
            // Same check as the draft branch, but 1 publishes the report.
            uploadFile(fileAdapter.getUplaodList(),1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
            // A cancelled picker or a missing intent is ignored. The "paths" extra comes back as
            // an ArrayList, so the cast holds.
            if (data != null && resultCode == Activity.RESULT_OK) {
                List<String> fileList = data.getStringArrayListExtra("paths");
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }
    }

    /**
     * Uploads the head of the list. On success it passes the path and the server's data to the
     * adapter, removes that entry and calls itself again, and save runs once the list is empty.
     * For example, three files give three upload requests in sequence and then one save. If an
     * upload fails the chain stops there and save is not called. The list is changed in place.
     */
    private void uploadFile(final ArrayList<String> list, final int isSend) {
        if (list.size() <= 0) {
            save(isSend);
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                fileAdapter.notifyUpload(list.get(0), resObj.data);
                list.remove(0);
                uploadFile(list,isSend);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    /**
     * 草稿或草稿提交
     * @param isSend 0-草稿  1-草稿提交
     */
    private void save(int isSend) {
        // Builds the save request. The id is set only when it is non-empty, so a new report
        // carries no id. isSend becomes the string "0" or "1", and the team key comes from the
        // current role bean.
        SupervisePregressApply addApply = new SupervisePregressApply();
        if(!TextUtils.isEmpty(id)){
            addApply.id = id;
        }
        addApply.fk = fk;
        addApply.status = "" + isSend;                  //0:草稿 1:草稿提交
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;//小组主键
        addApply.content = edtContent.getText().toString();
        // The attachments come from the adapter's full list, which by now holds the server data
        // recorded by notifyUpload.
        addApply.appAttachments = fileAdapter.getDatas();

        PELRIREXApiMgr.superviseProgressSave(addApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // The screen closes, then SUPERVISE_PROGRESS_SAVE is posted so that subscribers
                // elsewhere can react to the change.
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    /**
     * Loads the draft in edit mode. A non-null reply fills the form. On error, after the default
     * handling, the screen closes.
     */
    private void requestSuperviseDetail() {

        PELRIREXApiMgr.superviseAllProgressDetail(id,
                new ZResponse<SuperviseProgressDetailBean>(SuperviseProgressDetailBean.class, mActivity,"加载中...") {
                    @Override
                    public void onSuccess(Response response, SuperviseProgressDetailBean resObj) {
                        superviseDetailBean = resObj;
                        if (superviseDetailBean != null) {
                            setDetailData();
                        }
                    }
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        finish();
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
    }
    /**
     * Deletes the report by id. On success it posts the same event as a save, then closes;
     * failures get only the response's default handling.
     */
    private void delTemp() {
        PELRIREXApiMgr.delTemp(id,
                new ZResponse<SuperviseProgressDetailBean>(SuperviseProgressDetailBean.class, mActivity,"删除中...") {
                    @Override
                    public void onSuccess(Response response, SuperviseProgressDetailBean resObj) {
                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_PROGRESS_SAVE));
                        finish();
                    }
                });
    }
    /**
     * 设置界面内容
     */
    private void setDetailData() {
        // The title field shows the report's progress value; string concatenation turns it into
        // text.
        edtTitle.setText(""+superviseDetailBean.data.progress);
        edtContent.setText(superviseDetailBean.data.content);
        fileAdapter.setDatas(superviseDetailBean.data.appAttachments);


    }
}
