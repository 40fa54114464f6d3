/*
 * Runs a leave-cancellation screen: it loads a leave application, lets the user choose a
 * cancellation date, enter real working days and attach files, then uploads the files and submits
 * the cancellation. On create, the activity reads the application id from the intent and calls
 * loadAgreeTypes. That request builds a code-to-bean map and only then calls loadVacationDetail,
 * which needs the map to mark the checked levels. Saving validates the inputs and asks for
 * confirmation. uploadFiles then sends local files one at a time and calls submitCancel once none
 * remain. Request handles are kept in pendingCalls so that onDestroy can cancel them.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement.activity;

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

import appoint.adapter.LeaveDetailCheckAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.h_2;
import dateutil.DateUtils;
import events.EventDispatcher;
import app.appoint.ui.AppointFileAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Registers itself as the click listener for the cancellation-date field, the add-attachment image
 * and the save button, and dispatches on the view id in onClick.
 */
public class CancellationofleaveActivity extends BaseActivity implements View.OnClickListener{

    private TextView startTimeText,endTimeText,daysText,typeText;          //开始时间  结束时间  请假天数  请假类型
    private TextView addressText,reasonText,processText;          //请假地点  请假事由  上报流程
    private TextView saveDraftText,cancelTimeText,saveText;       //保存草稿  销假时间  保存
    private TextView nameText,phoneText,jobText;                  //登记人信息  电话   职务
    private EditText realDaysEdit;                                  //工作日天数
    private TextView unitText;
    private TextView remedialText,remedialOtherText;

    private LinearLayout spLayout;
    private TextView spreaderText,spTimeText,contactPhoneText,spOpinionText;               //审批人    审批时间  联系电话  审批意见
    private LeaveDetailCheckAdapter checkAdapter;
    private RecyclerView checkRecycler, filesRecycler, attachRecycler;
    private ImageView addFileImage;
    private AppointFileAdapter filesAdapter, attachAdapter;
    private LinearLayout filesLayout;

    /**
     * Holds the strings returned by the request methods so that onDestroy can pass them to
     * RequestHelper.cancelRequests. The detail loads write slot 0 and the submission writes slot
     * 1.
     */
    private String[] pendingCalls = new String[5];
    /**
     * Set from the intent extra "id" in onCreate. It is used both to fetch the detail and as the
     * id of the cancellation submission.
     */
    private String vacationId;                   //请假申请的id

    /**
     * Given to the file picker and compared again in onActivityResult, so both places must use
     * this same field.
     */
    private int pickRequestCode = 9999;          //文件请求id

    /**
     * Builds the cancellation request with type "terminate". On success it posts a
     * Holiday_List_SAVE event, so list screens that listen for it can refresh, and then closes
     * this screen.
     */
    private void submitCancel() {
        PELRIREXHolidaysComApply submit = new PELRIREXHolidaysComApply();
        submit.vacationId = vacationId;
        submit.type = "terminate";
        // The date text is written by the date callback as year-MM-dd, so the "yyyy-MM-dd" input
        // pattern here must stay in step with that format.
        submit.terminateTime = DateUtils.convertDateString(cancelTimeText.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        submit.realVacationDays = realDaysEdit.getText().toString();
        // By the time this runs, uploadFiles has replaced every locally picked entry with the
        // server's reply data.
        submit.appAttachments = attachAdapter.getDatas();
        pendingCalls[1] = PelrirexApiRequests.submitHolidayAudit(submit, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "销假中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint replyBean) {
                EventDispatcher.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }
        });
    }

    /**
     * Uploads the first path, swaps that adapter entry for the reply data, removes the path and
     * recurses on the rest. For example, [A, B] uploads A, leaves [B], uploads B, leaves [], and
     * then submits. The list passed in is shrunk in place.
     */
    private void uploadFiles(final ArrayList<String> paths) {
        // An empty list is the base case: it is reached directly when nothing was picked, or after
        // the last upload.
        if (paths.size() <= 0) {
            submitCancel();
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE,
                PelrirexApiRequests.buildAuthHeaders(),
                "file",
                new File(paths.get(0)),
                new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                    @Override
                    public void onSuccess(Response response, PELRIREXUploadFileReply replyBean) {
                        // Keyed by the local path, so each adapter entry is replaced by its
                        // uploaded counterpart.
                        attachAdapter.replaceItem(paths.get(0), replyBean.data);
                        paths.remove(0);
                        uploadFiles(paths);
                    }

                    // Only the default error handling runs here. The recursion stops, so
                    // submitCancel is not reached and the cancellation is not submitted after a
                    // failed upload.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Binds the views and sets up three lists. checkAdapter shows the levels marked in the detail,
     * filesAdapter shows the application's existing attachments, and attachAdapter collects the
     * files picked on this screen. Both file adapters start with empty lists, so later calls can
     * add or replace data.
     */
    private void initView() {
        nameText = getView(R.id.edt_name);
        phoneText = getView(R.id.edt_phoe);
        jobText = getView(R.id.edt_job);
        unitText = getView(R.id.edt_pcdw);
        startTimeText = getView(R.id.tv_start_time);
        endTimeText = getView(R.id.tv_end_time);
        daysText = getView(R.id.edt_days);
        addressText = getView(R.id.edt_address);
        reasonText = getView(R.id.edt_reason);
        processText = getView(R.id.tv_sel_process);                     //上报流程
        saveDraftText = getView(R.id.tv_save_draft);
        cancelTimeText = getView(R.id.tv_xj);                    //销假时间
        saveText = getView(R.id.tv_save);
        remedialText = getView(R.id.tv_sf);
        remedialOtherText = getView(R.id.tv_sfwbj);
        typeText = getView(R.id.tv_type);
        realDaysEdit = getView(R.id.tv_days);
        filesRecycler = getView(R.id.rcy_files);
        attachRecycler = getView(R.id.rcy_file_bab);
        addFileImage = getView(R.id.iv_add_bab);
        filesLayout = getView(R.id.ll_file);

        checkRecycler = getView(R.id.rcyCheck);
        checkAdapter = new LeaveDetailCheckAdapter();
        checkRecycler.setAdapter(checkAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(linearLayoutManager);
        filesAdapter = new AppointFileAdapter(false, this);
        filesAdapter.setDatas(new ArrayList<>());
        filesRecycler.setAdapter(filesAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        attachRecycler.setLayoutManager(linearLayoutManager1);
        attachAdapter = new AppointFileAdapter(true, this);
        attachAdapter.setDatas(new ArrayList<>());
        attachRecycler.setAdapter(attachAdapter);

        spLayout = getView(R.id.ll_sp);                         //审批信息
        spreaderText = getView(R.id.tv_spr);
        spTimeText = getView(R.id.tv_spsj);
        contactPhoneText = getView(R.id.tv_lxdh);
        spOpinionText = getView(R.id.tv_spyj);

        // Only these three views react to clicks, and they are handled in onClick.
        cancelTimeText.setOnClickListener(this);
        addFileImage.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    /**
     * Adds the picked paths to attachAdapter as local entries. They stay local until uploadFiles
     * replaces them after upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result intent.
        if (requestCode == pickRequestCode && data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra("paths");
            attachAdapter.addLocalPaths(results);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_xj) {
            // The chosen date is written back as text through the callback below.
            new h_2(mActivity)
                    .s("开始时间")
                    .p(CalendarUtil.getYear() - 1)
                    .o(CalendarUtil.getYear(),
                            CalendarUtil.getMonth(),
                            CalendarUtil.getDay())
                    .m(new h_2.b_2() {
                        @Override
                        public void a(int year, int month, int day) {
                            // padTwoDigits keeps month and day at two digits, so the text matches
                            // the "yyyy-MM-dd" pattern that submitCancel parses.
                            cancelTimeText.setText(year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day));
                        }
                    })
                    .show();
        } else if (id == R.id.iv_add_bab) {
            // The picker is opened only after the storage permission is granted. A refusal just
            // shows a toast.
            PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Starts from the external storage root and passes pickRequestCode along with
                    // a list of document and image extensions.
                    new LFilePicker()
                            .d(CancellationofleaveActivity.this)
                            .k(pickRequestCode)
                            .l(path)
                            .g(false)
                            .f(500 * 1024 * 1024)
                            .j("请选择上传附件")
                            .e(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                            .i(true)
                            .c();
                }

                @Override
                public void onDenied(String message) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        } else if (id == R.id.tv_save) {
            // The checks run in order, and the first failure shows its toast and stops. The date,
            // the real working days and at least one attachment are all required.
            if (TextUtils.isEmpty(cancelTimeText.getText().toString())) {
                ToastUtil.toastShort("请选择销假时间");
                return;
            } else if (TextUtils.isEmpty(realDaysEdit.getText().toString())) {
                ToastUtil.toastShort("请输入实际请假工作日天数");
                return;
            } else if (attachAdapter.getItemCount() <= 0) {
                ToastUtil.toastShort("上传《省派第一书记和工作队员请销假备案表》");
                return;
            }
            // Nothing is uploaded or submitted unless the user confirms in this dialog.
            b_2.f(mActivity)
                    .i("确认销假吗?")
                    .d(new c_2.a_2() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .e(new c_2.c_3() {
                        @Override
                        public boolean submit() {
                            // Uploads the local attachments first, and the cancellation itself is
                            // submitted only after the last upload succeeds.
                            uploadFiles(attachAdapter.getLocalPaths());
                            return true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_cancellationofleave);
        initView();
        setToolbarTitle("销假");
        // A missing extra leaves vacationId null for both the detail request and the submission.
        vacationId = getIntent().getStringExtra("id");
        // Starts the chain in which loading the detail waits for the agree types.
        loadAgreeTypes();
    }

    /**
     * Cancels any request still stored in pendingCalls when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(pendingCalls);
    }

    /**
     * Formats with "%02d", so 7 becomes "07" and 12 stays "12".
     */
    private String padTwoDigits(int sf){
        return String.format("%02d",sf);
    }

    /**
     * Fills the read-only fields from the reply. It marks each of the five agree fields whose
     * value is "1" by looking up the bean under the same field name in agreeMap, setting its check
     * to "1" and adding it, in the order written, to the check list. It also shows or hides the
     * attachments block and fills the audit section.
     */
    public void loadVacationDetail(final HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> agreeMap) {
        pendingCalls[0] = PelrirexApiRequests.getHolidaysDetail(vacationId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response model, PELRIREXHolidaysReply reply) {
                PELRIREXHolidaysBean bean = reply.data;
                nameText.setText(bean.memberName);
                remedialText.setText(bean.memberType_dict);
                phoneText.setText(bean.memberPhone);
                jobText.setText(bean.teamName);
                unitText.setText(bean.sourceName);
                remedialOtherText.setText(bean.getSfRemedial());
                startTimeText.setText(DateUtils.formatDefaultDateTime(bean.startTime, "yyyy-MM-dd"));
                endTimeText.setText(DateUtils.formatDefaultDateTime(bean.endTime, "yyyy-MM-dd"));
                daysText.setText(bean.vacationDays);
                addressText.setText(bean.activityPlace);
                reasonText.setText(bean.reason);
                typeText.setText(bean.vacationType_dict);

                ArrayList<PELRIREXVacationAgreeReply.VacationAgreeBean> checked = new ArrayList<>();
                // The keys used here, such as "agreeTypeProvice", must match the code values
                // returned by queryVacationAgree, because the map is keyed by bean.code.
                if (!TextUtils.isEmpty(bean.agreeTypeProvice) && bean.agreeTypeProvice.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean vacationAgreeBean = agreeMap.get("agreeTypeProvice");
                    vacationAgreeBean.check = "1";
                    checked.add(vacationAgreeBean);
                }
                if (!TextUtils.isEmpty(bean.agreeTypeCity) && bean.agreeTypeCity.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean vacationAgreeBean = agreeMap.get("agreeTypeCity");
                    vacationAgreeBean.check = "1";
                    checked.add(vacationAgreeBean);
                }
                if (!TextUtils.isEmpty(bean.agreeTypeCounty) && bean.agreeTypeCounty.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean vacationAgreeBean = agreeMap.get("agreeTypeCounty");
                    vacationAgreeBean.check = "1";
                    checked.add(vacationAgreeBean);
                }
                if (!TextUtils.isEmpty(bean.agreeTypeTown) && bean.agreeTypeTown.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean vacationAgreeBean = agreeMap.get("agreeTypeTown");
                    vacationAgreeBean.check = "1";
                    checked.add(vacationAgreeBean);
                }
                if (!TextUtils.isEmpty(bean.agreeTypeVilllage) && bean.agreeTypeVilllage.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean vacationAgreeBean = agreeMap.get("agreeTypeVilllage");
                    vacationAgreeBean.check = "1";
                    checked.add(vacationAgreeBean);
                }
                // The list holds only the levels flagged "1". If none are flagged, the check list
                // is set to an empty list.
                checkAdapter.setDatas(checked);
                // A null attachment list hides the whole attachments block instead of showing an
                // empty list.
                if (reply.data.appAttachments != null) {
                    filesAdapter.setDatas(reply.data.appAttachments);
                    filesLayout.setVisibility(View.VISIBLE);
                } else {
                    filesLayout.setVisibility(View.GONE);
                }

                List<PELRIREXHolidaysBean.InfoBean> datalist = reply.datalist;
                // Only entries of type "audit" fill the approval section. If several exist, the
                // values of the last one remain. If none exist, the section's visibility is left
                // unchanged.
                if (datalist != null && datalist.size() > 0) {
                    for (PELRIREXHolidaysBean.InfoBean infoBean : reply.datalist) {
                        if (infoBean.type.equals("audit")) {
                            spLayout.setVisibility(View.VISIBLE);
                            spreaderText.setText(infoBean.auditUserName);
                            spTimeText.setText(infoBean.createDatetime);
                            contactPhoneText.setText(infoBean.telephone);
                            spOpinionText.setText(infoBean.getOpinionText());
                        }
                    }
                }
            }

            // A failed detail load closes the screen after the default error handling.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finish();
            }
        });
    }

    /**
     * 查询加载 可同意人员
     */
    public void loadAgreeTypes() {
        // Runs first, because loadVacationDetail needs the code-to-bean map that this reply
        // provides.
        pendingCalls[0] = PelrirexApiRequests.queryVacationAgree(
                new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
                    @Override
                    public void onSuccess(Response response, PELRIREXVacationAgreeReply replyBean) {
                        // If two beans share a code, the later one replaces the earlier one in the
                        // map.
                        HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<>();
                        for (PELRIREXVacationAgreeReply.VacationAgreeBean bean : replyBean.datalist) {
                            map.put(bean.code, bean);
                        }
                        // The detail request is sent only after this reply arrives, so the map is
                        // complete when the check levels are marked.
                        loadVacationDetail(map);
                    }

                    // If loading the agree types fails, the detail is never requested and the
                    // screen closes.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        finish();
                    }
                });
    }
}
