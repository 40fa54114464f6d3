/*
 * Screen for writing a supervision dispatch: title, sender, completion date, description,
 * receiving units and file attachments, kept either as a draft or submitted. When opened with an
 * "id" extra, it loads that draft from the server, fills in the form and adds a toolbar action
 * that deletes it. Both save buttons run the same field checks, then upload pending local files
 * one at a time through uploadFile, and only after the last upload is save called to send a
 * SuperviseAddApply. Chosen receivers are shared with the selection screen through util, which is
 * cleared on a successful save or delete and on destroy.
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
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointCompanyAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseAddApply;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseDetailBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogWheelDate;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown with the toolbar so that the right-hand toolbar button can offer draft deletion when an
 * existing record is being edited.
 */
@ActivityParam(isShowToolBar = true)
public class SuperviseAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView                tvSave;
    private TextView                tvTempSave;
    /**
     * Server id of the draft being edited; it stays null for a new dispatch, and then save sends
     * no id and the toolbar delete is never offered.
     */
    private String                  id_2;
    private RecyclerView            rcyComapny;
    private AppointCompanyAdapter   companyAdapter;
    private RelativeLayout          rl_selectCompany;
    private RecyclerView            rcyFile;
    private AppointFileAdapter      fileAdapter;
    private ImageView               ivAdd;
    private ImageView               ivAddCompany;
    private ImageView               ivAddFile;
    private EditText                edtContent;
    private EditText                edt_person;
    private ImageView               iv_select_time;
    private EditText                edt_data;

    private EditText                edtTitle;
    /**
     * Holder for the selected receivers, obtained through getInstance. The selection screen's
     * result is read from here rather than from the result Intent, so it must be cleared whenever
     * this screen is done with it.
     */
    private TXTHSelectedExecutorsUtil util;
    /**
     * Draft loaded from the server; it stays null for a new dispatch, and save reads its
     * superviseNumber only when it is present.
     */
    private SuperviseDetailBean     superviseDetailBean;

    /**
     * Cancellation tags, one slot per request kind: 0 for the latest file upload, 1 for the save,
     * 2 for the draft detail load. All of them are cancelled together in onDestroy.
     */
    private String[] requestTag       = new String[3];
    /**
     * Request code passed to the file picker; onActivityResult accepts picked paths only when the
     * returned code matches this value.
     */
    private int      REQUESTCODE_FROM_ACTIVITY = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_add);
        setToolbarTitle("新增派单");

        initView();
    }


    private void initView() {
        edtTitle = getView(R.id.edt_title);
        edt_person = (EditText) getView(R.id.edt_person);
        edt_data = (EditText) getView(R.id.edt_data);
        rcyComapny = getView(R.id.rcy_company);
        edtContent = (EditText) getView(R.id.edt_content);
        rcyFile = getView(R.id.rcy_files);

        ivAdd = getView(R.id.iv_add);
        ivAdd.setOnClickListener(this);

        rl_selectCompany = getView(R.id.rl_selectCompany);
        rl_selectCompany.setOnClickListener(this);

        iv_select_time = getView(R.id.iv_select_time);
        iv_select_time.setOnClickListener(this);

        tvTempSave = getView(R.id.tv_temp_save);
        tvSave = getView(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvTempSave.setOnClickListener(this);

        util = TXTHSelectedExecutorsUtil.getInstance(this);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); //设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);      //设置是否换行
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);   //设置项目对齐方式
        rcyComapny.setLayoutManager(flexboxLayoutManager);
        companyAdapter = new AppointCompanyAdapter();
        rcyComapny.setAdapter(companyAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);
        fileAdapter = new AppointFileAdapter(true, this);
        rcyFile.setAdapter(fileAdapter);

        // Only the edit path sets id_2 and fetches the detail; the form fields are filled later,
        // asynchronously, in setDetailData.
        if (getIntent().hasExtra("id")) {
            setToolbarRightBtnText("删除草稿");
            id_2 = getIntent().getStringExtra("id");
            requestSuperviseDetail();
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Deletion runs only after the confirmation; returning true from submit lets the dialog
        // close.
        ZConfirm.instance(this).setMessage("确定删除吗？").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                deleteSupervise();
                return true;
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_select_time) {
            // Hides the soft keyboard before the wheel dialog opens, so the dialog is not covered
            // while a text field still has focus.
            CommonUtil.backKeyborad(mActivity, v);
            new ZDialogWheelDate(mActivity).setTitle("选择时间").setDataSubmitListener((year, monthOfYear, dayOfMonth) -> {
                // Zero-pads month and day to the yyyy-MM-dd shape that save extends with a
                // midnight time, so month 3 and day 7 give "03" and "07".
                edt_data.setText(year + "-" + getFormat(monthOfYear) + "-" + getFormat(dayOfMonth));//得到日期后的相关处理代码
            }).show();

        } else if (i == R.id.iv_add) {
            // The picker browses external storage, so it only starts once read/write permission is
            // granted; on denial the user just gets a toast.
            PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath();
                    // Starts at the external storage root, allows several files at once, and
                    // accepts only the listed document and image extensions, with a size limit of
                    // 500 * 1024 * 1024 bytes. The picked paths come back through
                    // onActivityResult.
                    new LFilePicker()
                            .withActivity(SuperviseAddActivity.this)
                            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                            .withStartPath(path)//指定初始显示路径
                            .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                            .withFileSize(500 * 1024 * 1024)//指定文件大小为500MB
                            .withNotFoundBooks("请选择上传附件")//没有搜索到符合条件的文件时显示
                            .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                            .withMutilyMode(true)
                            .start();
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });


        } else if (i == R.id.rl_selectCompany) {


            Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // The current user's team is passed as the root "org" for the selector, with
            // multi-select on and departments selectable.
            PELRIREXExecutorReplyBean.DataBean bean = new PELRIREXExecutorReplyBean.DataBean();
            bean.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            bean.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            bean.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", bean);
            bundle.putBoolean("isSingleSelect", false);
            bundle.putBoolean("canSelectDepartment", true);

            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Only RESULT_OK refreshes the receiver chips, and it does so from util,
                        // not from the Intent, so a cancelled selection leaves the shown list
                        // unchanged.
                        List<PELRIREXExecutorReplyBean.DataBean> temp = util.getDataList();
                        companyAdapter.notifyData(temp);
                    }
                }
            });
            overridePendingTransition(0, 0);

        } else if (i == R.id.tv_temp_save) {
            // Draft save checks the same four conditions in the same order as checkInfo, stopping
            // at the first failure with its own toast, and then uploads with status 0.
            if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                ToastUtil.toastLong("请输入派单内容");
                return;
            }

            if (TextUtils.isEmpty(edt_data.getText().toString())) {
                ToastUtil.toastLong("请选择办结日期");
                return;
            }

            if (TextUtils.isEmpty(edtContent.getText().toString())) {
                ToastUtil.toastLong("请输入描述");
                return;
            }

            if (companyAdapter.getDatas().size() <= 0) {
                ToastUtil.toastLong("请选择接收单位");
                return;
            }
            uploadFile(fileAdapter.getUplaodList(), 0);

        } else if (i == R.id.tv_save) {
            // Submission asks for confirmation first; checkInfo runs inside the dialog callback,
            // so a validation toast appears after the dialog closes.
            ZConfirm.instance(this).setMessage("确定提交吗？").setOKBtnText("确定").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    checkInfo();

                    return true;
                }
            }).show();
        }
    }


    /**
     * Validation for a final submit: title, completion date, description and at least one receiver
     * must be present, and then the upload chain starts with status 1.
     */
    private void checkInfo() {
        if (TextUtils.isEmpty(edtTitle.getText().toString())) {
            ToastUtil.toastLong("请输入派单内容");
            return;
        }

        if (TextUtils.isEmpty(edt_data.getText().toString())) {
            ToastUtil.toastLong("请选择办结日期");
            return;
        }

        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            ToastUtil.toastLong("请输入描述");
            return;
        }

        if (companyAdapter.getDatas().size() <= 0) {
            ToastUtil.toastLong("请选择接收单位");
            return;
        }
        uploadFile(fileAdapter.getUplaodList(), 1);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //列表选择文件
        if (requestCode == REQUESTCODE_FROM_ACTIVITY && data != null && resultCode == Activity.RESULT_OK) {
            // Paths picked in multi-select mode come back under the "paths" key and go to the file
            // adapter as local, not yet uploaded entries.
            List<String> list = data.getStringArrayListExtra("paths");
            fileAdapter.setLocaData((ArrayList<String>) list);
        }
    }

    /**
     * Recursive upload chain: sends the first path, and on success records the server reply
     * against that path, drops it from the list and recurses. An empty list ends the chain in
     * save. With two files, save runs only after the second upload's success callback.
     */
    private void uploadFile(ArrayList<String> list, int isSend) {
        if (list.size() <= 0) {
            save(isSend);
            return;
        }


        // Each upload overwrites slot 0, so onDestroy can cancel only the one upload in flight.
        requestTag[0] = HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                // The server's reply data is tied to the local path before the path is removed,
                // which is how the adapter swaps the local entry for its uploaded form.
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

    /**
     * Builds the request from the form and the current role's team; isSend becomes the status
     * string, "0" for a draft and "1" for a submit.
     */
    private void save(int isSend) {
        int count = companyAdapter.getItemCount();
        if (count <= 0) {
            ToastUtil.toastShort("请选择接收单位");
            return;
        }

        SuperviseAddApply addApply = new SuperviseAddApply();
        // Passing the existing id and, if known, the superviseNumber lets the server treat this as
        // an update of the loaded draft rather than a new record.
        if (!TextUtils.isEmpty(id_2)) addApply.id = id_2;
        if (superviseDetailBean != null && !TextUtils.isEmpty(superviseDetailBean.data.superviseNumber)) {
            addApply.superviseNumber = superviseDetailBean.data.superviseNumber;
        }
        addApply.status = "" + isSend;
        addApply.teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        addApply.teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        addApply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        addApply.title = edtTitle.getText().toString();
        addApply.content = edtContent.getText().toString();
        // Attachments come from the adapter after uploads, so they carry the server data recorded
        // by notifyUpload.
        addApply.appAttachments = fileAdapter.getDatas();
        // Release time is the moment of sending, from getDate, while the end time is the chosen
        // date with a fixed midnight time appended.
        addApply.releaseTime = getDate();
        addApply.endTime = edt_data.getText().toString() + " 00:00:00";
        addApply.sender = edt_person.getText().toString();

        StringBuilder sb = new StringBuilder();
        StringBuilder sb_name = new StringBuilder();
        // Builds comma-joined id and name lists in the adapter's order, each with a trailing
        // comma.
        for (PELRIREXAddApply.MsgTeamsBean team : companyAdapter.getDatas()) {
            sb.append(team.teamIdX).append(",");
            sb_name.append(team.teamNameX).append(",");
        }
        // Drops the trailing comma, so ids "12" and "34" give "12,34,", which becomes "12,34". The
        // empty check avoids substring(0, -1) on an empty builder.
        addApply.receiver = companyAdapter.getDatas().isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
        addApply.receiverName = companyAdapter.getDatas().isEmpty() ? "" : sb_name.toString().substring(0, sb_name.toString().length() - 1);
        requestTag[1] = PELRIREXApiMgr.superviseSave(addApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // On success the shared selection is cleared, the screen closes, and
                // SUPERVISE_SAVE tells listeners to refresh.
                util.clear();
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }


        });


    }


    /**
     * Loads the draft named by id_2; a null reply leaves the form empty, and errors go to the
     * default ZResponse handling.
     */
    private void requestSuperviseDetail() {
        requestTag[2] = PELRIREXApiMgr.superviseBaseDetail(id_2, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "加载中...") {
            @Override
            public void onSuccess(Response response, SuperviseDetailBean resObj) {
                superviseDetailBean = resObj;
                if (superviseDetailBean != null) {
                    setDetailData();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * Copies the loaded draft into the form and also rebuilds the receivers in two shapes:
     * MsgTeamsBean for the chips and DataBean for util, so a later trip to the selector starts
     * from the draft's receivers.
     */
    private void setDetailData() {
        edtTitle.setText(superviseDetailBean.data.title);
        edt_person.setText(superviseDetailBean.data.sender);
        try {
            // The server end time is reformatted for the date field; if parsing fails the field
            // stays empty and the stack trace is printed, so validation will then ask for a date.
            edt_data.setText(DateUtils.stringTimeToDate(superviseDetailBean.data.endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        edtContent.setText(superviseDetailBean.data.content);
        if (superviseDetailBean.data.appAttachments != null) {
            fileAdapter.setDatas(superviseDetailBean.data.appAttachments);
        }
        if (superviseDetailBean.data.superviseRecievers != null) {
            List<PELRIREXAddApply.MsgTeamsBean> beans = new ArrayList<>();
            ArrayList<PELRIREXExecutorReplyBean.DataBean> dataBeans = new ArrayList<>();
            for (SuperviseDetailBean.DataBean.SuperviseRecievesBean data : superviseDetailBean.data.superviseRecievers) {
                PELRIREXAddApply.MsgTeamsBean bean = new PELRIREXAddApply.MsgTeamsBean();
                // The receiver is turned into a string with "" + value, so both bean kinds get the
                // same text id.
                bean.teamIdX = "" + data.receiver;
                bean.teamNameX = data.receiverName;
                beans.add(bean);
                PELRIREXExecutorReplyBean.DataBean dataBean = new PELRIREXExecutorReplyBean.DataBean();
                dataBean.id = "" + data.receiver;
                dataBean.name = data.receiverName;
                dataBeans.add(dataBean);
            }
            companyAdapter.setDatas(beans);
            util.setDataList(dataBeans);

        }
    }

    private void deleteSupervise() {
        // The delete request's tag is not stored in requestTag, so onDestroy does not cancel it.
        PELRIREXApiMgr.superviseDelete(id_2, new ZResponse<SuperviseDetailBean>(SuperviseDetailBean.class, mActivity, "正在删除...") {
            @Override
            public void onSuccess(Response response, SuperviseDetailBean resObj) {
                util.clear();
                finish();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.SUPERVISE_SAVE));
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss"; a new formatter is made on each call, and it is
     * used as the release time.
     */
    public String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new     Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return    str;
    }

    /**
     * Two-digit zero padding: 9 gives "09", and 12 is left as "12".
     */
    private String getFormat(int num) {
        return String.format("%02d", num);
    }




    @Override
    protected void onDestroy() {
        // Cancels whatever upload, save or detail requests are still tracked, then clears the
        // shared selection so the next screen starts without these receivers.
        ZHttp.cancelRequest(requestTag);
        util.clear();
        super.onDestroy();
    }
}
