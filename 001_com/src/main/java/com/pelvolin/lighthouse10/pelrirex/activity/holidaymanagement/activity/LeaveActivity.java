/*
 * Drives a leave-request form: it loads member-type, leave-type and approval-level options from
 * the server, lets the user fill in or edit a request, validates it, uploads the chosen
 * attachments one at a time and then saves the request as a draft or for auditing. When started
 * with an "id" extra, it first loads the approval-level catalogue and then the saved request,
 * which fills the form. Choosing the remedial flag, the member type or the day count reruns the
 * approval-level lookup once all three are set. That lookup also decides whether the attachment
 * section is shown. Network calls keep their handles in requestCalls so onDestroy can cancel them,
 * and a successful save posts a list-refresh event and closes the screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement.activity;

import android.app.Activity;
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

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAskForLeaveApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCategorysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidayTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPersonalTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXShowPersonalTypeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXShowVacationAgreeReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.e_2;
import com.zcolin.gui.f_2;
import com.zcolin.gui.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.appoint.ui.AppointFileAdapter;
import app.appoint.ui.ApprovedProgressAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import appoint.adapter.LeaveCheckAdapter;
import datetime.DateUtils;
import okhttp3.Response;
import app.http.RequestHelper;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 功能:发起请假
 */
public class LeaveActivity extends BaseActivity implements View.OnClickListener {

    private EditText         memberNameEdit;
    private EditText         memberPhoneEdit;
    private TextView         teamNameView;
    private EditText         sourceNameEdit;
    private TextView         startTimeView;
    private TextView         endTimeView;
    private TextView         vacationDaysView;
    /**
     * Raw day count from the input dialog, kept beside vacationDaysView so refreshAgreeTypes can
     * test it and pass it to showVacationAgree.
     */
    private String           vacationDays;
    /**
     * Holds "0" or "1", set from the remedial choice index or from a loaded request. It is sent as
     * sfRemedial, while remedialView only shows the label.
     */
    private String           remedialFlag;
    private EditText         activityPlaceEdit;
    private EditText         reasonEdit;
    private TextView         processView;
    private TextView         saveDraftView;
    private TextView         saveView;
    private TextView         memberTypeView;
    private TextView         vacationTypeView;
    private TextView         remedialView;
    private TextView         fileNameView;
    private ImageView        addFileView;
    private RecyclerView     filesRecycler;
    private LinearLayout     fileLayout;
    private RecyclerView     itemRecycler;
    /**
     * agreeAdapter holds approval-level beans whose code and check values saveLeave sends as keys.
     * attachmentAdapter holds local paths until each is uploaded and replaced by the server
     * record.
     */
    private ApprovedProgressAdapter itemAdapter;
    private RecyclerView     agreeRecycler;
    private LeaveCheckAdapter agreeAdapter;
    private AppointFileAdapter attachmentAdapter;
    /**
     * Labels for the process chooser, index-aligned with processCategorys so a picked index yields
     * both the label and the key.
     */
    private ArrayList<String> processCategoryNames;
    private List<PELRIREXCategorysReply.ProcessCategorysBean> processCategorys;
    /**
     * Full leave-type list from loadVacationTypes; the chooser index reads its code from here.
     */
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean> holidayTypes;
    /**
     * Member types left after filtering by the codes allowed in the showPersonnelType2 reply; the
     * member-type chooser index reads into this list, not the full one.
     */
    private List<PELRIREXPersonalTypeReply.HolidayTypeBean> memberTypeList;
    /**
     * vacationType and memberType hold codes, not the displayed text, and these codes are what
     * saveLeave sends.
     */
    private String vacationType;
    private String memberType;
    private String processKey;
    /**
     * Null for a new request. When set from the "id" extra, it switches onCreate into edit mode
     * and is sent as "id" by saveLeave.
     */
    private String leaveId;
    /**
     * Server flag taken from showVacationAgree or the loaded detail and sent back alongside the
     * attachments.
     */
    private String attachmentAble;
    /**
     * Stays null until the leave-type list arrives, so tapping the type field earlier does
     * nothing.
     */
    private f_2 vacationTypeDialog;
    private f_2 memberTypeDialog;
    /**
     * Request handles by slot: 0 is shared by the approval-level lookups and the detail load, with
     * each new call overwriting it; 1 is the save; 2 holds the member-type calls; 3 holds the
     * leave-type call.
     */
    private String[]   requestCalls = new String[5];
    /**
     * Passed to the file picker and matched in onActivityResult, so only that picker's result is
     * accepted.
     */
    private int filePickRequestCode = 9999;

    /**
     * Uploads the local paths one at a time. Each success swaps the path in attachmentAdapter for
     * the reply data, removes it from the head of the list and recurses, so three paths give three
     * uploads and then one saveLeave. A hidden file section or an empty list goes straight to
     * saving. An upload error ends the chain, and no save is made. The passed list is mutated.
     */
    private void uploadAttachments(final ArrayList<String> paths, final String status) {
        if (fileLayout.getVisibility() == View.GONE || paths.size() <= 0) {
            saveLeave(status);
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(paths.get(0)),
                                  new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                                      @Override
                                      public void onSuccess(Response call, PELRIREXUploadFileReply response) {
                                          // replaceItem is keyed by the local path, so that entry
                                          // becomes the uploaded record that saveLeave later sends
                                          // as appAttachments.
                                          attachmentAdapter.replaceItem(paths.get(0), response.data);
                                          paths.remove(0);
                                          uploadAttachments(paths, status);
                                      }

                                      @Override
                                      public void onError(final int errorType, final String error) {
                                          super.onError(errorType, error);
                                      }
                                  });
    }

    /**
     * Checks the fields in form order and stops at the first empty or invalid one with a toast.
     * The leave details, the attachment check and the confirmation run only when
     * agreeAdapter.checkAllSelected() returns true; otherwise the method ends with no message and
     * no request. On confirmation, the upload-then-save chain starts with the same status.
     */
    private void submitLeave(final String status) {
        if (TextUtils.isEmpty(memberNameEdit.getText().toString())) {
            ToastUtil.toastShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(memberTypeView.getText().toString())) {
            ToastUtil.toastShort("请选择人员类型");
            return;
        }
        String phone = memberPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShort("请填写联系方式");
            return;
        } else {
            // Accepts only 11-digit numbers that begin with 1 and have restricted second and third
            // digits. For example, 13812345678 matches as 1, 3, 8, 1 followed by seven digits,
            // while a 10-digit number or one starting 12 fails.
            Pattern p = Pattern.compile("^1(3([0-35-9]\\d|4[1-8])|4[14-9]\\d|5([0-35689]\\d|7[1-79])|66\\d|7[2-35-8]\\d|"
                                                + "8\\d{2}|9[13589]\\d)\\d{7}$");
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                ToastUtil.toastShort("请填写正确的联系方式");
                return;
            }
        }
        if (TextUtils.isEmpty(sourceNameEdit.getText().toString())) {
            ToastUtil.toastShort("请填写派出单位");
            return;
        }
        if (TextUtils.isEmpty(remedialView.getText().toString())) {
            ToastUtil.toastShort("请选择是否为补假");
            return;
        }
        if (agreeAdapter.checkAllSelected()) {
            if (TextUtils.isEmpty(vacationTypeView.getText().toString())) {
                ToastUtil.toastShort("请选择请假类型");
                return;
            }
            if (TextUtils.isEmpty(startTimeView.getText().toString())) {
                ToastUtil.toastShort("请选择请假开始日期");
                return;
            }
            if (TextUtils.isEmpty(endTimeView.getText().toString())) {
                ToastUtil.toastShort("请选择请假结束日期");
                return;
            }
            if (TextUtils.isEmpty(vacationDaysView.getText().toString())) {
                ToastUtil.toastShort("请填写请假天数");
                return;
            }
            if (TextUtils.isEmpty(activityPlaceEdit.getText().toString())) {
                ToastUtil.toastShort("请填写请假期间活动地址");
                return;
            }
            if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                ToastUtil.toastShort("请填写请假理由");
                return;
            }
            // Attachments are required only while the section is visible, which follows
            // attachmentAble from the latest approval-level lookup or from the loaded request.
            if (fileLayout.getVisibility() == View.VISIBLE && attachmentAdapter.getItemCount() <= 0) {
                ToastUtil.toastShort("请添加附件");
                return;
            }
            // The prompt wording depends on status: "DRAFT" gets the draft prompt and any other
            // status gets the submit prompt.
            b_2.f(mActivity).i(status.equals("DRAFT") ? "确认保存草稿吗?" : "确认提交吗?")
               .d(new c_2.a_2() {
                   @Override
                   public boolean cancel() {
                       return true;
                   }
               })//能取消
               .e(new c_2.c_3() {
                   @Override
                   public boolean submit() {
                       // The local paths are read from the adapter at confirmation time, so files
                       // added before confirming are included in the upload.
                       uploadAttachments(attachmentAdapter.getLocalPaths(), status);
                       return true;
                   }
               })
               .show();
        }
    }

    /**
     * Binds the views, routes the clickable ones to onClick and attaches the three list adapters.
     * The attachment adapter starts with an empty list, so its count and getDatas work before any
     * file is added. The "id" extra is read here because onCreate checks leaveId right after this
     * call.
     */
    private void initView() {
        memberNameEdit = (EditText) getView(R.id.edt_name);
        memberPhoneEdit = (EditText) getView(R.id.edt_phoe);
        teamNameView = (TextView) getView(R.id.edt_job);
        sourceNameEdit = (EditText) getView(R.id.edt_pcdw);
        startTimeView = (TextView) getView(R.id.tv_start_time);
        endTimeView = (TextView) getView(R.id.tv_end_time);
        vacationDaysView = (TextView) getView(R.id.edt_days);
        activityPlaceEdit = (EditText) getView(R.id.edt_address);
        reasonEdit = (EditText) getView(R.id.edt_reason);
        processView = (TextView) getView(R.id.tv_sel_process);
        saveDraftView = (TextView) getView(R.id.tv_save_draft);
        saveView = (TextView) getView(R.id.tv_save);
        itemRecycler = (RecyclerView) getView(R.id.recyclerView);
        memberTypeView = (TextView) getView(R.id.tv_sf);
        vacationTypeView = (TextView) getView(R.id.tv_type);
        filesRecycler = (RecyclerView) getView(R.id.rcy_files);
        addFileView = (ImageView) getView(R.id.iv_add);
        fileLayout = (LinearLayout) getView(R.id.ll_file);
        remedialView = (TextView) getView(R.id.tv_sfwbj);
        fileNameView = (TextView) getView(R.id.tv_filename);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        processView.setOnClickListener(this);
        saveDraftView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        memberTypeView.setOnClickListener(this);
        vacationTypeView.setOnClickListener(this);
        addFileView.setOnClickListener(this);
        vacationDaysView.setOnClickListener(this);
        remedialView.setOnClickListener(this);

        agreeRecycler = (RecyclerView) getView(R.id.rcyCheck);
        agreeAdapter = new LeaveCheckAdapter();
        agreeRecycler.setAdapter(agreeAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        itemRecycler.setLayoutManager(mLayoutManager);
        itemAdapter = new ApprovedProgressAdapter();
        itemRecycler.setAdapter(itemAdapter);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(mLayoutManager1);
        attachmentAdapter = new AppointFileAdapter(true, this);
        attachmentAdapter.setDatas(new ArrayList<>());
        filesRecycler.setAdapter(attachmentAdapter);

        if (this.getIntent().hasExtra("id")) {
            leaveId = getIntent().getStringExtra("id");
        }
    }

    //补假、人员类型、请假天数都已填写时重新加载同意类型
    public void refreshAgreeTypes() {
        // If any of the three is empty, no lookup is made. For example, after choosing a member
        // type but before entering days, nothing is requested.
        if (TextUtils.isEmpty(remedialFlag) || TextUtils.isEmpty(memberType) || TextUtils.isEmpty(vacationDays)) {
            return;
        }
        // The catalogue reply goes to showAgreeTypes, which sends a second request and keeps only
        // the levels that reply allows.
        requestCalls[0] = PelrirexApiRequests.queryVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXVacationAgreeReply response) {
                showAgreeTypes(response.datalist);
            }
        });
    }

    /**
     * Builds the request body as one flat map and posts it. Attachments and attachmentAble are
     * included only while the file section is visible.
     */
    public void saveLeave(String status) {
        HashMap<String, Object> map = new HashMap<>();
        PELRIREXAskForLeaveApply leaveApply = new PELRIREXAskForLeaveApply();
        // Only edit mode sends an id, which ties the save to the request loaded by
        // loadLeaveDetail.
        if (!TextUtils.isEmpty(leaveId)) {
            map.put("id", leaveId);
        }
        map.put("memberName", memberNameEdit.getText().toString());
        map.put("memberType", memberType);
        // Team fields come from the role held by PELRIREXModel, not from the text shown in
        // teamNameView.
        map.put("teamId", PELRIREXModel.getInstance().getRoleBean().teamId);
        map.put("teamName", PELRIREXModel.getInstance().getRoleBean().teamName);
        map.put("teamCode", PELRIREXModel.getInstance().getRoleBean().teamCode);
        map.put("memberPhone", memberPhoneEdit.getText().toString());
        map.put("sourceName", sourceNameEdit.getText().toString());
        map.put("sfRemedial", remedialFlag);
        map.put("vacationType", vacationType);
        // The pickers and the detail load write yyyy-MM-dd text, so it is reparsed here and sent
        // in the longer date-time pattern.
        map.put("startTime", DateUtils.convertDateString(startTimeView.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        map.put("endTime", DateUtils.convertDateString(endTimeView.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        map.put("vacationDays", vacationDaysView.getText().toString());
        map.put("activityPlace", activityPlaceEdit.getText().toString());
        map.put("reason", reasonEdit.getText().toString());
        map.put("status", status);
        if (fileLayout.getVisibility() == View.VISIBLE) {
            map.put("appAttachments", attachmentAdapter.getDatas());
            map.put("attachmentAble", attachmentAble);
        }
        List<PELRIREXVacationAgreeReply.VacationAgreeBean> list = agreeAdapter.getDatas();
        // Each approval level becomes its own top-level key, with its code mapped to its check
        // value; for example, a ticked agreeTypeCity is sent as agreeTypeCity → "1".
        for (PELRIREXVacationAgreeReply.VacationAgreeBean t : list) {
            map.put(t.code, t.check);
        }
        // Kept in slot 1; the load requests use the other slots. onDestroy cancels whatever is
        // stored in all of them.
        requestCalls[1] = PelrirexApiRequests.saveApply(map, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint response) {
                // PELRIREXCommonEvent with Holiday_List_SAVE is handed to org.greenrobot.eventbus.EventBus before the screen
                // closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                // The screen closes only after a successful save, so a failed save leaves the form
                // open with its input.
                finish();
            }

            @Override
            public void onError(final int errorType, final String error) {
                super.onError(errorType, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == filePickRequestCode && data != null && resultCode == Activity.RESULT_OK) {
            ArrayList<String> files = data.getStringArrayListExtra("paths");
            attachmentAdapter.addLocalPaths(files);
        }
    }

    /**
     * Dispatches by view id. Each chooser writes both the visible label and the field that
     * saveLeave sends, and the day, remedial and member-type choices also call refreshAgreeTypes.
     */
    @Override
    public void onClick(final View v) {
        int vId = v.getId();
        if (vId == R.id.iv_add) {
            // The picker opens only after storage permission is granted. It starts at the external
            // storage root and uses filePickRequestCode so that onActivityResult recognises its
            // result.
            PermissionHelper.requestStoragePermission(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    new com.leon.lfilepickerlibrary.a_2().d(LeaveActivity.this)
                                 .k(filePickRequestCode)
                                 .l(rootPath)
                                 .g(false)
                                 .f(524288000L)
                                 .j("请选择上传附件")
                                 .e(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})
                                 .i(true)
                                 .c();
                }

                @Override
                public void onDenied(String permission) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });
        } else if (vId == R.id.edt_days) {
            // The input is set to the number class, so the day count arrives as a digit string
            // such as "3".
            e_2.e(mActivity).h("请假天数").f("请输入请假天数").g(InputType.TYPE_CLASS_NUMBER).d(new c_2.b_2<String>() {
                @Override
                public boolean submit(final String s) {
                    // Empty input is rejected with a toast and leaves vacationDays unchanged. A
                    // value updates both the label and the field before the approval levels are
                    // refreshed.
                    if (!TextUtils.isEmpty(s)) {
                        vacationDaysView.setText(s);
                        vacationDays = s;
                        KeyBoardUtil.closeKeybord(LeaveActivity.this, v);
                        refreshAgreeTypes();
                        return true;
                    } else {
                        ToastUtil.toastShort("请输入请假天数");
                        return false;
                    }
                }
            }).show();
        } else if (vId == R.id.tv_type) {
            if (vacationTypeDialog != null) {
                vacationTypeDialog.show();
            }
        } else if (vId == R.id.tv_sfwbj) {
            final f_2 mDialog = new f_2(mActivity);
            // The chosen index doubles as the flag: "否" at index 0 gives "0" and "是" at index 1
            // gives "1".
            final String[] options = {"否", "是"};
            mDialog.j("是否为补假").g(options).d(new c_2.b_2<Integer>() {
                @Override
                public boolean submit(Integer id) {
                    remedialView.setText(options[id]);
                    remedialFlag = "" + id;
                    refreshAgreeTypes();
                    return true;
                }
            }).show();
        } else if (vId == R.id.tv_sf) {
            // Null until showMemberTypes has finished both member-type requests, so an earlier tap
            // does nothing.
            if (memberTypeDialog != null) {
                memberTypeDialog.show();
            }
        } else if (vId == R.id.tv_start_time) {
            h_2 mDatePickerDialog = new h_2(mActivity);
            mDatePickerDialog.s("开始时间").p(CalendarUtil.getYear() - 1)
                             .o(CalendarUtil.getYear(), CalendarUtil.getMonth(), CalendarUtil.getDay())
                             .m(new h_2.b_2() {
                                 @Override
                                 public void a(final int year, final int monthOfYear, final int dayOfMonth) {
                                     // Month and day are zero-padded to the yyyy-MM-dd shape that
                                     // saveLeave converts; for example, 3 and 7 become "03" and
                                     // "07".
                                     startTimeView.setText(year + "-" + formatTwoDigits(monthOfYear) + "-" + formatTwoDigits(dayOfMonth));
                                     // The order check runs only when both dates exist, and it
                                     // clears the date just picked, not the other one.
                                     if (!TextUtils.isEmpty(endTimeView.getText().toString())) {
                                         if (DateUtils.isAfterDate(startTimeView.getText().toString(), endTimeView.getText().toString())) {
                                             ToastUtil.toastShort("开始时间不能大于结束时间");
                                             startTimeView.setText("");
                                         }
                                     }
                                 }
                             })
                             .show();
        } else if (vId == R.id.tv_end_time) {
            h_2 mDatePickerDialog = new h_2(mActivity);
            mDatePickerDialog.s("结束时间").p(CalendarUtil.getYear() - 1)
                             .o(CalendarUtil.getYear(), CalendarUtil.getMonth(), CalendarUtil.getDay())
                             .m(new h_2.b_2() {
                                 @Override
                                 public void a(final int year, final int monthOfYear, final int dayOfMonth) {
                                     endTimeView.setText(year + "-" + formatTwoDigits(monthOfYear) + "-" + formatTwoDigits(dayOfMonth));
                                     // The same check mirrored: an end date before the start is
                                     // cleared, and the start date is kept.
                                     if (!TextUtils.isEmpty(startTimeView.getText().toString())) {
                                         if (DateUtils.isAfterDate(startTimeView.getText().toString(), endTimeView.getText().toString())) {
                                             ToastUtil.toastShort("结束时间不能小于开始时间");
                                             endTimeView.setText("");
                                         }
                                     }
                                 }
                             })
                             .show();
        } else if (vId == R.id.tv_sel_process) {
            // The tap does nothing until processCategorys is set. The picked index reads both
            // processCategoryNames and processCategorys, so the two lists must stay aligned.
            if (processCategorys != null) {
                final f_2 mDialog = new f_2(mActivity);
                mDialog.e(processCategoryNames).d(new c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer id) {
                        processView.setText(processCategoryNames.get(id));
                        processKey = processCategorys.get(id).key;
                        return true;
                    }
                }).show();
            }
        } else if (vId == R.id.tv_save_draft) {
            // Both buttons run the same validation and upload path; only the status string that
            // reaches saveLeave differs.
            submitLeave("DRAFT");
        } else if (vId == R.id.tv_save) {
            submitLeave("AUDITING");
        }
    }

    /**
     * initView must run first because it sets leaveId. In edit mode, loadAgreeMap starts the
     * catalogue-then-detail chain, while the member-type and leave-type loads run in both modes,
     * in parallel, and fill the choosers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_leave);
        setToolbarTitle("发起请假");
        initView();
        if (!TextUtils.isEmpty(leaveId)) {
            loadAgreeMap();
        }
        loadPersonalTypes();
        loadVacationTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requestCalls);
    }

    /**
     * Pads to at least two digits: 5 gives "05" and 12 stays "12".
     */
    private String formatTwoDigits(int value) {
        return String.format("%02d", value);
    }

    /**
     * Fills the form from the saved request and needs the code-to-bean map built by loadAgreeMap.
     * It restores both the display text and the codes (memberType, remedialFlag, vacationDays,
     * vacationType), so a later save sends codes. Approval levels come from the saved flags, not
     * from refreshAgreeTypes; they are added in the order agreeTypeProvice, agreeTypeCity,
     * agreeTypeCounty, agreeTypeTown, agreeTypeVilllage. A failed load closes the screen.
     */
    public void loadLeaveDetail(final HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        requestCalls[0] = PelrirexApiRequests.getHolidaysDetail(leaveId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, PELRIREXHolidaysReply response) {
                PELRIREXHolidaysBean data = response.data;
                memberNameEdit.setText(data.memberName);
                memberTypeView.setText(data.memberType_dict);
                memberType = data.memberType;
                memberPhoneEdit.setText(data.memberPhone);
                teamNameView.setText(data.teamName);
                sourceNameEdit.setText(data.sourceName);
                // Server times are cut to yyyy-MM-dd, matching the picker format that saveLeave
                // converts back.
                startTimeView.setText(DateUtils.formatDefaultDateTime(data.startTime, "yyyy-MM-dd"));
                endTimeView.setText(DateUtils.formatDefaultDateTime(data.endTime, "yyyy-MM-dd"));
                remedialView.setText(data.getSfRemedial());
                remedialFlag = data.sfRemedial;
                vacationDaysView.setText(data.vacationDays);
                vacationDays = data.vacationDays;
                activityPlaceEdit.setText(data.activityPlace);
                reasonEdit.setText(data.reason);
                vacationTypeView.setText(data.vacationType_dict);
                vacationType = data.vacationType;
                List<PELRIREXVacationAgreeReply.VacationAgreeBean> beanList = new ArrayList<>();
                // Only a flag of exactly "1" counts; an empty or other value leaves that level out
                // of the list.
                if (!TextUtils.isEmpty(data.agreeTypeProvice) && data.agreeTypeProvice.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeProvice");
                    // The bean from the map is changed in place, so its check of "1" is the value
                    // saveLeave later sends under its code.
                    bean.check = "1";
                    beanList.add(bean);
                }
                if (!TextUtils.isEmpty(data.agreeTypeCity) && data.agreeTypeCity.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeCity");
                    bean.check = "1";
                    beanList.add(bean);
                }
                if (!TextUtils.isEmpty(data.agreeTypeCounty) && data.agreeTypeCounty.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeCounty");
                    bean.check = "1";
                    beanList.add(bean);
                }
                if (!TextUtils.isEmpty(data.agreeTypeTown) && data.agreeTypeTown.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeTown");
                    bean.check = "1";
                    beanList.add(bean);
                }
                if (!TextUtils.isEmpty(data.agreeTypeVilllage) && data.agreeTypeVilllage.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeVilllage");
                    bean.check = "1";
                    beanList.add(bean);
                }
                agreeAdapter.setDatas(beanList);
                attachmentAble = (String) data.attachmentAble;
                // A null attachment list hides the section, so saving skips attachments. A
                // non-null list, even an empty one, shows it and makes an attachment required on
                // submit.
                if (response.data.appAttachments != null) {
                    attachmentAdapter.setDatas(response.data.appAttachments);
                    fileLayout.setVisibility(View.VISIBLE);
                } else {
                    fileLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(final int errorType, final String error) {
                super.onError(errorType, error);
                finish();
            }
        });
    }

    /**
     * Builds vacationTypeDialog only after the leave types arrive. names is index-aligned with
     * holidayTypes, so the picked index gives both the label and the code.
     */
    public void loadVacationTypes() {
        requestCalls[3] = PelrirexApiRequests.queryHolidayType2(new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXHolidayTypeReply response) {
                holidayTypes = response.datalist;
                final ArrayList<String> names = new ArrayList<>();
                for (PELRIREXHolidayTypeReply.HolidayTypeBean holidayType : holidayTypes) {
                    names.add(holidayType.name);
                }
                vacationTypeDialog = new f_2(mActivity);
                vacationTypeDialog.j("请假类型选择").e(names).d(new c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer integer) {
                        vacationTypeView.setText(names.get(integer));
                        vacationType = holidayTypes.get(integer).code;
                        return true;
                    }
                });
            }
        });
    }

    /**
     * First fetches the full member-type list, then hands it to showMemberTypes, which asks which
     * codes are allowed; both requests share slot 2.
     */
    public void loadPersonalTypes() {
        requestCalls[2] = PelrirexApiRequests.queryPersonnelType2(new ZResponse<PELRIREXPersonalTypeReply>(PELRIREXPersonalTypeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXPersonalTypeReply response) {
                List<PELRIREXPersonalTypeReply.HolidayTypeBean> memberTypes = response.datalist;
                showMemberTypes(memberTypes);
            }
        });
    }

    /**
     * Takes the approval-level catalogue and asks showVacationAgree, using the current remedial
     * flag, member type and day count, which levels apply and whether attachments are needed. The
     * filter keeps catalogue order: with catalogue codes A, B, C and agreeTypes [C, A], the
     * adapter gets A then C. A code listed twice in agreeTypes adds its bean twice.
     */
    public void showAgreeTypes(final List<PELRIREXVacationAgreeReply.VacationAgreeBean> vacationAgreeReply) {
        requestCalls[0] = PelrirexApiRequests.showVacationAgree(remedialFlag, memberType, vacationDays,
                                                             new ZResponse<PELRIREXShowVacationAgreeReply>(PELRIREXShowVacationAgreeReply.class) {
                                                                 @Override
                                                                 public void onSuccess(Response call, PELRIREXShowVacationAgreeReply response) {
                                                                     attachmentAble = response.data.attachmentAble;
                                                                     // "1" shows the file section and any other value
                                                                     // hides it; while it is hidden, uploadAttachments
                                                                     // and saveLeave skip attachments.
                                                                     if (response.data.attachmentAble.equals("1")) {
                                                                         fileLayout.setVisibility(View.VISIBLE);
                                                                     } else {
                                                                         fileLayout.setVisibility(View.GONE);
                                                                     }
                                                                     List<PELRIREXVacationAgreeReply.VacationAgreeBean> typeBeans = new ArrayList<>();
                                                                     for (int i = 0; i < vacationAgreeReply.size(); i++) {
                                                                         for (String s : response.data.agreeTypes) {
                                                                             if (s.equals(vacationAgreeReply.get(i).code)) {
                                                                                 typeBeans.add(vacationAgreeReply.get(i));
                                                                             }
                                                                         }
                                                                     }
                                                                     // The adapter now holds beans from this reply's
                                                                     // catalogue, replacing whatever list it had before.
                                                                     agreeAdapter.setDatas(typeBeans);
                                                                 }
                                                             });
    }

    /**
     * Builds a code-to-bean map from the approval-level catalogue and only then calls
     * loadLeaveDetail, because the detail fill looks up beans by code. A repeated code keeps the
     * last bean. A failure closes the screen.
     */
    public void loadAgreeMap() {
        requestCalls[0] = PelrirexApiRequests.queryVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXVacationAgreeReply response) {
                HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<>();
                for (PELRIREXVacationAgreeReply.VacationAgreeBean bean : response.datalist) {
                    map.put(bean.code, bean);
                }
                loadLeaveDetail(map);
            }

            @Override
            public void onError(final int errorType, final String error) {
                super.onError(errorType, error);
                finish();
            }
        });
    }

    /**
     * Keeps only the member types whose codes appear in the allowed list, in the full list's
     * order, and shows the team name from the same reply. It then builds memberTypeDialog from the
     * filtered names, so a picked index reads memberTypeList. Choosing a type stores its code and
     * refreshes the approval levels.
     */
    public void showMemberTypes(final List<PELRIREXPersonalTypeReply.HolidayTypeBean> list) {
        requestCalls[2] = PelrirexApiRequests.showPersonnelType2(new ZResponse<PELRIREXShowPersonalTypeReply>(PELRIREXShowPersonalTypeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXShowPersonalTypeReply response) {
                // Only the displayed team name comes from this reply; saveLeave still sends the
                // team fields from PELRIREXModel.
                teamNameView.setText(response.data.teamName);
                memberTypeList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (String s : response.data.memberType) {
                        if (s.equals(list.get(i).code)) {
                            memberTypeList.add(list.get(i));
                        }
                    }
                }
                final ArrayList<String> names = new ArrayList<>();
                for (PELRIREXPersonalTypeReply.HolidayTypeBean holidayType : memberTypeList) {
                    names.add(holidayType.name);
                }
                memberTypeDialog = new f_2(mActivity);
                memberTypeDialog.j("人员类型选择").e(names).d(new c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer integer) {
                        memberTypeView.setText(names.get(integer));
                        memberType = memberTypeList.get(integer).code;
                        refreshAgreeTypes();
                        return true;
                    }
                });
            }
        });
    }
}
