/*
 * Runs a form for starting or editing a leave request and sending it either as a draft or as a
 * submitted application. Choosing identity, leave type and day count asks the server which
 * approval flow applies and whether attachments are needed; that answer shows or hides the
 * attachment area. When the activity is opened with an "id" extra, the stored request is first
 * loaded into the form. On saving, the fields are checked in order, local files are uploaded one
 * at a time, and then the application is sent; on success a list-refresh event is posted and the
 * screen closes.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHoildayProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAskForLeaveApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCategorysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogEdit;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.ZDialogWheelDate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles every tappable view through one onClick switch on the view id. The fields memberType,
 * categoryDict, progressKey and holidayId hold the codes that the visible text views only show as
 * labels, and save reads the codes, not the labels.
 */
public class AppointAskForLeaveActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvSelProcess;
    private TextView tvSaveDraft;
    private TextView tvSave;
    private TextView tv_sf;
    private TextView tv_type;
    private TextView edtJob;
    private EditText edtName;
    private EditText edtPhone,edtPcdw,edtDddress,edtReason;
    private TextView tvStartTime,tvDndTime,edtDays;
    private RecyclerView recyclerView,rcyFile;
    private LinearLayout llFile;
    private ImageView iv_add;
    private AppointHoildayProgressAdapter adapter;
    private AppointFileAdapter fileAdapter;


    /**
     * Request tags kept so onDestroy can cancel them; only slots 0, 1 and 2 (file upload) are ever filled.
     */
    private String[] requestTag = new String[5];
    /**
     * Flow choices backing the process menu; the tv_sel_process branch shows a menu only when this
     * list is non-null, and progressCateytStr supplies the labels at the same indexes.
     */
    private List<PELRIREXCategorysReply.ProcessCategorysBean> progressCateyt;
    private ArrayList<String> progressCateytStr;
    /**
     * Passed to the file picker and checked again in onActivityResult, so both uses must keep the
     * same value for picked files to be accepted.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;
    private String memberType; //1为负责人请假2为队员请假
    private String categoryDict; //categoryDict: string STAFF：事假;YEAR：年休假
    /**
     * Flow key sent as apply.category; written by the getType reply, by a loaded record in
     * getData, or by a pick from the process menu, and the last writer wins.
     */
    private String progressKey;
    /**
     * Set only from the "id" extra; when non-empty the screen loads that record and save sends it
     * as apply.id, so the server updates it instead of creating a new one.
     */
    private String holidayId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_askforeleave);
        setToolbarTitle("发起请假");
        initView();
        // Runs after initView because initView is where holidayId is read from the intent; without
        // an id the form starts empty.
        if(!TextUtils.isEmpty(holidayId)){
            getData();
        }

    }

    private void initView() {
        edtName = getView(R.id.edt_name);
        edtPhone = getView(R.id.edt_phoe);
        edtJob = getView(R.id.edt_job);
        edtPcdw = getView(R.id.edt_pcdw);
        tvStartTime = getView(R.id.tv_start_time);
        tvDndTime = getView(R.id.tv_end_time);
        edtDays = getView(R.id.edt_days);
        edtDddress = getView(R.id.edt_address);
        edtReason = getView(R.id.edt_reason);
        tvSelProcess = getView(R.id.tv_sel_process);
        tvSaveDraft = getView(R.id.tv_save_draft);
        tvSave = getView(R.id.tv_save);
        recyclerView = getView(R.id.recyclerView);
        tv_sf = getView(R.id.tv_sf);
        tv_type = getView(R.id.tv_type);
        rcyFile = getView(R.id.rcy_files);
        iv_add = getView(R.id.iv_add);
        llFile = getView(R.id.ll_file);

        tvStartTime.setOnClickListener(this);
        tvDndTime.setOnClickListener(this);
        tvSelProcess.setOnClickListener(this);
        tvSaveDraft.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tv_sf.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        edtDays.setOnClickListener(this);

        // Pre-fills the team from the current role; save sends the role's team name too, not the
        // text of this view.
        edtJob.setText(PELRIREXModel.getInstance().getRoleBean().teamName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointHoildayProgressAdapter();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        fileAdapter = new AppointFileAdapter(true,this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);

        // The extra is optional; without it holidayId stays null and the screen behaves as a new
        // request.
        if(getIntent().hasExtra("id")){
            holidayId = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from this screen's own file-picker request with a returned intent are
        // handled, and only when the user confirmed.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY && data != null) {
            if (resultCode == RESULT_OK) {//若选择文件返回
                List<String> fileList = data.getStringArrayListExtra("paths");
                // Hands the picked local paths to the adapter; they become the pending uploads
                // that verNull later fetches with getUplaodList.
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.iv_add){
            String[] permissons = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // The picker opens only when checkPermissons returns true and PermissionHelper then
            // reports the storage permission as granted; a denial shows a toast naming the
            // permission, and a false check does nothing.
            if (PermissionUtil.checkPermissons(this, permissons)) {
                PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // Starts from the external storage root, allows picking several files,
                        // limits the choice to the listed office, image and PDF extensions, and
                        // passes a size of 500 * 1024 * 1024 = 524,288,000 bytes as a long.
                        new LFilePicker()
                                .withActivity(AppointAskForLeaveActivity.this)
                                .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                                .withStartPath(path)
                                .withIsGreater(false)
                                .withFileSize(500 * 1024 * 1024L)
                                .withNotFoundBooks("请选择上传附件")
                                .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                                .withMutilyMode(true)
                                .start();

                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionUtil.showToast(AppointAskForLeaveActivity.this, permission);
                    }
                });
            }

        }else if(vId == R.id.edt_days){
            // Asks for the day count with a numeric keyboard; the number is kept as text and sent
            // to the server as a string.
            ZDialogEdit zDialog = ZDialogEdit.instance(mActivity).setTitle("请假天数").setHint("请输入请假天数").setInputType(InputType.TYPE_CLASS_NUMBER)
                    .addSubmitStrListener(new ZDialog.ZDialogParamSubmitInterface<String>() {
                        @Override
                        public boolean submit(String t) {
                            // An empty entry shows a toast and returns false without setting the
                            // day count.
                            if(TextUtils.isEmpty(t)){
                                ToastUtil.toastShort("请输入请假天数");
                                return false;
                            }
                            edtDays.setText(t);
                            // The flow lookup needs identity, leave type and day count together;
                            // this dialog passes edtDays so that a failed lookup clears the day
                            // count.
                            if(!TextUtils.isEmpty(memberType) && !TextUtils.isEmpty(categoryDict) && !TextUtils.isEmpty(edtDays.getText().toString()))
                                getType(edtDays);
                            return true;
                        }
                    });
            zDialog.show();

        }else if(vId == R.id.tv_type){//请假类型
            // Menu index 0 maps to categoryDict "STAFF" and any other index to "YEAR"; the label
            // shown and the code sent are set together so they cannot drift apart.
            String[] tempType = new String[]{"事假", "年休假"};
            new ZDialogMenu(mActivity)
                    .setTitle("请类型选择")
                    .setDatas(tempType)
                    .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                        @Override
                        public boolean submit(Integer t) {
                            tv_type.setText(tempType[t]);
                            if(t==0)
                                categoryDict="STAFF";
                            else
                                categoryDict="YEAR";
                            // Re-queries the flow whenever the type changes and the other two
                            // inputs are already filled, passing tv_type so that an error clears
                            // the chosen type.
                            if(!TextUtils.isEmpty(memberType) && !TextUtils.isEmpty(categoryDict) && !TextUtils.isEmpty(edtDays.getText().toString()))
                                getType(tv_type);
                            return true;
                        }
                    }).show();
        }else if(vId == R.id.tv_sf){//请假人身份选择
            // Menu index 0 sets memberType "1" and index 1 sets "2"; getData maps the codes back
            // to the same two labels.
            String[] temp = new String[]{"负责人", "队员"};
            new ZDialogMenu(mActivity)
                    .setTitle("请假人身份选择")
                    .setDatas(temp)
                    .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                        @Override
                        public boolean submit(Integer t) {
                            tv_sf.setText(temp[t]);
                            if(t==0)
                                memberType="1";
                            else
                                memberType="2";
                            // Same lookup condition as the other two dialogs; only the last of the
                            // three inputs to be filled triggers the first request.
                            if(!TextUtils.isEmpty(memberType) && !TextUtils.isEmpty(categoryDict) && !TextUtils.isEmpty(edtDays.getText().toString()))
                                getType(tv_sf);
                            return true;
                        }
                    }).show();
        }else if(vId == R.id.tv_start_time){//请假开始时间
            // The wheel lets the user go back as far as last year and starts on today's date.
            new ZDialogWheelDate(mActivity)
                    .setTitle("开始时间")
                    .setMinYear(CalendarUtil.getCurrentYear() - 1)
                    .setDefSelected(CalendarUtil.getCurrentYear(), CalendarUtil.getCurrentMonth(), CalendarUtil.getCurrentDay())
                    .setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                        @Override
                        public void onClick(int year, int month, int day) {
                            // getFormat zero-pads month and day, so month 3 and day 7 give
                            // "-03-07", keeping both dates in one fixed-width form for the
                            // comparison and for the server.
                            tvStartTime.setText(year + "-" + getFormat(month) + "-" + getFormat(day));
                            if(!TextUtils.isEmpty(tvDndTime.getText().toString())){
                                // When DateUtils.isDateOneBigger returns true for (start, end),
                                // the newly picked start is cleared rather than the end, so the
                                // earlier valid end date is kept.
                                if(DateUtils.isDateOneBigger(tvStartTime.getText().toString(),tvDndTime.getText().toString())){
                                    ToastUtil.toastShort("开始时间不能大于结束时间");
                                    tvStartTime.setText("");
                                }
                            }

                        }
                    })
                    .show();
        }else if(vId == R.id.tv_end_time){//请假结束时间
            new ZDialogWheelDate(mActivity)
                    .setTitle("结束时间")
                    .setMinYear(CalendarUtil.getCurrentYear() - 1)
                    .setDefSelected(CalendarUtil.getCurrentYear(), CalendarUtil.getCurrentMonth(), CalendarUtil.getCurrentDay())
                    .setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                        @Override
                        public void onClick(int year, int month, int day) {
                            tvDndTime.setText(year + "-" + getFormat(month) + "-" + getFormat(day));
                            if(!TextUtils.isEmpty(tvStartTime.getText().toString())){
                                // Same comparison as for the start date, but here the just-picked
                                // end date is the one cleared.
                                if(DateUtils.isDateOneBigger(tvStartTime.getText().toString(),tvDndTime.getText().toString())){
                                    ToastUtil.toastShort("结束时间不能小于开始时间");
                                    tvDndTime.setText("");
                                }
                            }
                        }
                    })
                    .show();
        }else if(vId == R.id.tv_sel_process){
            if(progressCateyt!= null){
                ZDialogMenu dlg = new ZDialogMenu(mActivity);
                dlg.setDatas(progressCateytStr)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer t) {
                                tvSelProcess.setText(progressCateytStr.get(t));
                                // A manual process pick overrides any flow key that an earlier
                                // getType reply stored.
                                progressKey = progressCateyt.get(t).key;
                                return true;
                            }
                        }).show();
            }
        }else if(vId == R.id.tv_save_draft){
            verNull(false);
        }else if(vId == R.id.tv_save){
            verNull(true);
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first problem with a toast for that
     * field; isSend is true for Submit and false for Save Draft, and both paths go through the
     * same checks.
     */
    private void verNull(boolean isSend){
        if(TextUtils.isEmpty(edtName.getText().toString())){
            ToastUtil.toastShort("请填写姓名");
            return;
        }
        if(TextUtils.isEmpty(tv_sf.getText().toString())){
            ToastUtil.toastShort("请选择身份");
            return;
        }
        String phone = edtPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.toastShort("请填写联系方式");
            return;
        }else{
            // The number must be exactly 11 digits starting with 1, with the next digits limited
            // to the listed prefixes; for example 13812345678 matches as 1, 3, 81, then seven
            // digits.
            Pattern p = Pattern.compile("^1(3([0-35-9]\\d|4[1-8])|4[14-9]\\d|5([0-35689]\\d|7[1-79])|66\\d|7[2-35-8]\\d|8\\d{2}|9[13589]\\d)\\d{7}$");
            Matcher m = p.matcher(phone);
            if(!m.matches()){
                ToastUtil.toastShort("请填写正确的联系方式");
                return;
            }
        }
        if(TextUtils.isEmpty(edtPcdw.getText().toString())){
            ToastUtil.toastShort("请填写派出单位");
            return;
        }
        if(TextUtils.isEmpty(tv_type.getText().toString())){
            ToastUtil.toastShort("请选择请假类型");
            return;
        }
        if(TextUtils.isEmpty(tvStartTime.getText().toString())){
            ToastUtil.toastShort("请选择请假开始日期");
            return;
        }
        if(TextUtils.isEmpty(tvDndTime.getText().toString())){
            ToastUtil.toastShort("请选择请假结束日期");
            return;
        }
        if(TextUtils.isEmpty(edtDays.getText().toString())){
            ToastUtil.toastShort("请填写请假天数");
            return;
        }
        if(TextUtils.isEmpty(edtDddress.getText().toString())){
            ToastUtil.toastShort("请填写请假期间活动地址");
            return;
        }
        if(TextUtils.isEmpty(edtReason.getText().toString())){
            ToastUtil.toastShort("请填写请假理由");
            return;
        }
        // Attachments are required only while the attachment area is visible, which the getType
        // reply or a loaded record decides.
        if(llFile.getVisibility() == View.VISIBLE && fileAdapter.getItemCount() <= 0){
            ToastUtil.toastShort("请填添加附件");
            return;
        }
        // Nothing is uploaded or sent until the user confirms; cancelling just closes the dialog.
        ZConfirm.instance(mActivity)
                .setMessage(isSend ?"确认提交吗?" : "确认保存草稿吗?")
                .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                })
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        // Uploads the pending local files first; uploadFile calls save itself once
                        // the list is empty, so save is not called here.
                        uploadFile(fileAdapter.getUplaodList(),isSend);
                        return true;
                    }
                }).show();
    }

    /**
     * Looks up the approval flow for the current identity, type and day count; the TextView
     * argument is only used to clear the field that triggered the call if the lookup fails.
     */
    public void getType(TextView editText){

        // Shares slot 0 with getData, so a newer lookup replaces the tag of the previous one and
        // only the latest can be cancelled in onDestroy.
        requestTag[0] = PELRIREXApiMgr.getHoildayType(memberType,categoryDict,edtDays.getText().toString(), new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidayTypeReply resObj) {
                // The reply's attachment flag decides whether the file area shows, and that
                // visibility later decides both the verNull attachment check and whether save
                // sends attachments.
                if(resObj.data.attachment){//是否需要附件
                    llFile.setVisibility(View.VISIBLE);
                }else{
                    llFile.setVisibility(View.GONE);
                }
                // The reply's category becomes the flow key to send, replacing any earlier manual
                // pick.
                progressKey = resObj.data.category;
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.toastShort("获取请假流程错误，请重新选择");
                // Clears the field passed in so the user has to choose again. The identity dialog
                // passes tv_sf, so a failure there clears the identity.
                editText.setText("");
            }
        });
    }

    /**
     * Loads an existing request by holidayId and fills every form field plus the hidden codes, so
     * the form can be resubmitted unchanged.
     */
    public void getData(){
        requestTag[0] = PELRIREXApiMgr.holidayDetail(holidayId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply resObj) {
                PELRIREXHolidaysBean info = resObj.data;
                edtName.setText(info.memberName);
                edtPhone.setText(info.memberPhone);
                edtJob.setText(info.teamName);
                edtPcdw.setText(info.sourceName);
                tvStartTime.setText(info.startTime);
                tvDndTime.setText(info.endTime);
                edtDays.setText(info.days+"");
                edtDddress.setText(info.activityPlace);
                edtReason.setText(info.reason);
                // Keeps the raw code for saving and shows "负责人" only for "1"; any other value is
                // shown as "队员".
                memberType = resObj.data.memberType;
                if(resObj.data.memberType.equals("1")){
                    tv_sf.setText("负责人");
                }else{
                    tv_sf.setText("队员");
                }
                // Only "STAFF" shows as "事假"; any other code is shown as "年休假".
                categoryDict = resObj.data.categoryDict;
                if(resObj.data.categoryDict.equals("STAFF"))
                    tv_type.setText("事假");
                else
                    tv_type.setText("年休假");
                progressKey = resObj.data.category;

                // A record with attachments shows the file area with them; without a list the area
                // is hidden, and no attachments are required on save.
                if (resObj.data.appAttachments != null) {
                    fileAdapter.setDatas(resObj.data.appAttachments);
                    llFile.setVisibility(View.VISIBLE);
                } else {
                    llFile.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failed load closes the screen rather than leaving an empty form tied to the
                // id.
                super.onError(code, error);
                finish();
            }
        });
    }

    /**
     * Uploads files one at a time, always taking index 0: each success records the server reply
     * against that path, removes it and recurses, so three files mean three uploads in order
     * followed by one save call.
     */
    private void uploadFile(ArrayList<String> list,boolean isSend) {
        // An empty list, whether there were no files from the start or every upload has finished,
        // goes straight to sending the application.
        if (list.size() <= 0) {
            save(isSend);
            return;
        }
        // Slot 2 is overwritten on every step, so during a multi-file upload only the file
        // currently uploading can be cancelled on destroy.
        requestTag[2] = HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                // Links the local path to the uploaded file's reply in the adapter before the path
                // is removed, so getDatas later holds the uploaded entries.
                fileAdapter.notifyUpload(list.get(0), resObj.data);
                list.remove(0);
                uploadFile(list,isSend);
            }

            @Override
            public void onError(int code, String error) {
                // On an upload error the chain stops here: the remaining paths stay in the list
                // and save is not called.
                super.onError(code, error);
            }
        });
    }

    //发起请假
    public void save(boolean isSend){
        PELRIREXAskForLeaveApply apply = new PELRIREXAskForLeaveApply();
        // Only an edited request carries an id; a new one leaves it unset.
        if (!TextUtils.isEmpty(holidayId)) {
            apply.id = holidayId;
        }
        apply.memberName = edtName.getText().toString();
        apply.memberPhone =edtPhone.getText().toString();
        // Uses the role's team name, not the text in edtJob, which getData may have replaced with
        // the loaded record's team.
        apply.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;  //获取队伍名称
        apply.sourceName = edtPcdw.getText().toString();
        apply.startTime = tvStartTime.getText().toString();
        apply.endTime = tvDndTime.getText().toString();
        apply.days = edtDays.getText().toString();
        apply.activityPlace = edtDddress.getText().toString();
        apply.reason = edtReason.getText().toString();
        apply.memberType = memberType;
        apply.categoryDict = categoryDict;
        apply.category = progressKey;
        apply.attachmentAble = false;
        // Attachments and attachmentAble = true are sent only while the file area is visible;
        // otherwise attachmentAble stays false and no list is attached.
        if(llFile.getVisibility() == View.VISIBLE){
            apply.appAttachments = fileAdapter.getDatas();
            apply.attachmentAble = true;
        }
        // isSend selects between submitting and saving a draft inside askForLeave; the same apply
        // object is built either way.
        requestTag[1] = PELRIREXApiMgr.askForLeave(isSend, apply,new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // Posts the Holiday_List_SAVE event before closing so any list subscribed to it
                // can refresh.
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    /**
     * Pads to at least two digits, so 9 becomes "09" and 12 stays "12".
     */
    private String getFormat(int num) {
        return String.format("%02d", num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by every stored tag, covering the lookup or load in slot 0, the save in slot 1
        // and the latest upload in slot 2, so replies do not arrive after the screen is gone.
        ZHttp.cancelRequest(requestTag);
    }
}
