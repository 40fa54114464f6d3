/*
 * Android screen for filling in and saving a leave application, either new or, when the launching
 * intent carries an "id" extra, an existing one that is first loaded into the form. On start it
 * fetches the personnel types through two chained lookups, the leave types, and in edit mode the
 * approval types followed by the application detail. Picking the remedial flag, the personnel type
 * or the day count re-queries which approval checks apply and whether attachments are required.
 * Saving a draft or submitting validates the fields in order, asks for confirmation, uploads
 * pending files one at a time, then posts the form as a map, broadcasts a list-save event and
 * closes. Every request tag is kept in requestTag so onDestroy can cancel whatever is still
 * running.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity;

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
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter.DailyVacationAdapter;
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
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPersonalTypeReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXShowPersonalTypeReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXShowVacationAgreeReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogEdit;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.ZDialogWheelDate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LeaveActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvStartTime;
    private TextView tvDndTime;
    private TextView edtDays;
    private EditText edtReason;
    private EditText edtName;
    private EditText edtPhone;
    private EditText edtDddress;
    private TextView edtJob;
    private EditText edtPcdw;
    private TextView tvSelProcess;
    private TextView tvSaveDraft;
    private TextView tvSave;
    private RecyclerView recyclerView;
    private AppointHoildayProgressAdapter adapter;
    private TextView tv_sf;
    private TextView tv_type;
    private RecyclerView rcyFile;
    /**
     * Holds the "id" intent extra read in initView; when non-empty the screen is in edit mode,
     * which triggers the prefill in onCreate and adds "id" to the map sent by save.
     */
    private String id_2;
    private ImageView iv_add;
    private LinearLayout llFile;

    /**
     * Personnel type code, chosen either from dlgSf or from the loaded detail; together with
     * sfRemedial and vacationDays it gates getVacationStatu.
     */
    private String memberTyp;
    /**
     * "0" or "1", taken from the index picked in the remedial menu or from the detail record.
     */
    private String sfRemedial;
    /**
     * Leave type code sent by save; unlike the three fields around it, changing it does not
     * re-query the approval checks.
     */
    private String vacationType;
    /**
     * Day count as typed into the number dialog; it is also one of the three parameters passed to
     * getShowVacationAgree.
     */
    private String vacationDays;
    private AppointFileAdapter fileAdapter;
    private ZDialogMenu dialogLeavetype;
    private ZDialogMenu dlgSf;
    private RecyclerView rcyCheck;
    private DailyVacationAdapter checkAdapter;
    /**
     * Attachment flag from the approval lookup or the detail; save sends it only while the
     * attachment section is visible.
     */
    private String attachmentAble;
    private TextView tv_sfwbj;
    private TextView tv_filename;

    /**
     * Same order as the labels in dialogLeavetype, so the menu index t selects leveTypes.get(t).
     */
    private List<PELRIREXHolidayTypeReply.HolidayTypeBean> leveTypes;
    private List<PELRIREXCategorysReply.ProcessCategorysBean> progressCateyt;
    private ArrayList<String> progressCateytStr;
    private String progressKey;

    /**
     * Filtered personnel types whose order matches the labels in dlgSf, so the picked index maps
     * straight to a code.
     */
    private List<PELRIREXPersonalTypeReply.HolidayTypeBean> showPersonalTypes;
    /**
     * Slot 0 is shared by the approval and detail lookups, slot 2 by the personnel-type lookups and
     * slot 3 holds the leave-type lookup. Slot 1 holds the save request, slot 4 the file upload. All slots are passed to
     * cancelRequest when the screen is destroyed.
     */
    private String[] requestTag = new String[5];
    /**
     * Passed to the file picker and matched in onActivityResult to recognise its result.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_leave);
        setToolbarTitle("发起请假");
        // Must run before the id_2 check below, because initView is where id_2 is read from the
        // intent.
        initView();
        if (!TextUtils.isEmpty(id_2)) {
            getVacationStatuInfo();
        }
        // These two lookups are independent of edit mode; their menus only exist once each lookup
        // succeeds.
        getPersonnelTypes();
        getLeaveType();
    }

    private void initView() {
        edtName = (EditText) getView(R.id.edt_name);
        edtPhone = (EditText) getView(R.id.edt_phoe);
        edtJob = (TextView) getView(R.id.edt_job);
        edtPcdw = (EditText) getView(R.id.edt_pcdw);
        tvStartTime = (TextView) getView(R.id.tv_start_time);
        tvDndTime = (TextView) getView(R.id.tv_end_time);
        edtDays = (TextView) getView(R.id.edt_days);
        edtDddress = (EditText) getView(R.id.edt_address);
        edtReason = (EditText) getView(R.id.edt_reason);
        tvSelProcess = (TextView) getView(R.id.tv_sel_process);
        tvSaveDraft = (TextView) getView(R.id.tv_save_draft);
        tvSave = (TextView) getView(R.id.tv_save);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        tv_sf = (TextView) getView(R.id.tv_sf);
        tv_type = (TextView) getView(R.id.tv_type);
        rcyFile = (RecyclerView) getView(R.id.rcy_files);
        iv_add = (ImageView) getView(R.id.iv_add);
        llFile = (LinearLayout) getView(R.id.ll_file);
        tv_sfwbj = (TextView) getView(R.id.tv_sfwbj);
        tv_filename = (TextView) getView(R.id.tv_filename);

        // One listener, this activity, serves every tappable field and onClick routes by view id.
        tvStartTime.setOnClickListener(this);
        tvDndTime.setOnClickListener(this);
        tvSelProcess.setOnClickListener(this);
        tvSaveDraft.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tv_sf.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        edtDays.setOnClickListener(this);
        tv_sfwbj.setOnClickListener(this);
        rcyCheck = (RecyclerView) getView(R.id.rcyCheck);
        checkAdapter = new DailyVacationAdapter();
        rcyCheck.setAdapter(checkAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointHoildayProgressAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        // Starts with an empty list so getItemCount and getDatas work before any file is picked or
        // loaded.
        fileAdapter = new AppointFileAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        if (getIntent().hasExtra("id")) {
            id_2 = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker may return null data, so the request code and data are checked before
        // reading the "paths" extra.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY && data != null) {
            if (resultCode == RESULT_OK) {
                List<String> fileList = data.getStringArrayListExtra("paths");
                // getStringArrayListExtra returns an ArrayList, so the cast to ArrayList holds for
                // a non-null result.
                fileAdapter.setLocaData((ArrayList<String>) fileList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_add) {
            // The picker opens only after storage permission is granted; a denial just shows a
            // toast and nothing is opened.
            PermissionHelper.requestReadWriteSdCardPermission(this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();

                    // Starts browsing at external storage root, allows multiple selection and
                    // limits the list to the office, image and PDF extensions given; the size
                    // argument is 500 × 1024 × 1024 = 524,288,000 bytes, with 500L making it a
                    // long.
                    LFilePicker fileType = (LFilePicker) new LFilePicker()
                            .withActivity(LeaveActivity.this)
                            .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                            .withStartPath(path)
                            .withIsGreater(false)
                            .withFileSize(500L * 1024 * 1024)
                            .withNotFoundBooks("请选择上传附件")
                            .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"}).withMutilyMode(true);

                    fileType.start();

                }

                @Override
                public void onDenied(String permission) {
                    ToastUtil.toastShort("请授予本程序读写SD卡权限");
                }
            });

        } else if (vId == R.id.edt_days) {
            // The day count is entered through a numeric-input dialog rather than typed into the
            // field, so vacationDays and the text stay in step.
            ZDialogEdit.instance(mActivity).setTitle("请假天数").setHint("请输入请假天数").setInputType(InputType.TYPE_CLASS_NUMBER).addSubmitStrListener(new ZDialog.ZDialogParamSubmitInterface<String>() {
                @Override
                public boolean submit(String t) {
                    // Returning false rejects empty input; a non-empty value is stored in both the
                    // field and vacationDays.
                    if (TextUtils.isEmpty(t)) {
                        ToastUtil.toastShort("请输入请假天数");
                        return false;
                    } else {
                        edtDays.setText(t);
                        vacationDays = t;
                        KeyBoardUtil.closeKeybord(LeaveActivity.this, v);
                        // A new day count can change which approval checks apply, so the approval
                        // lookup is retried here.
                        getVacationStatu();
                        return true;
                    }
                }
            }).show();
        } else if (vId == R.id.tv_type) {
            // dialogLeavetype stays null until getLeaveType succeeds, so a tap before that does
            // nothing.
            if (dialogLeavetype != null) {
                dialogLeavetype.show();
            }
        } else if (vId == R.id.tv_sfwbj) {
            final ZDialogMenu sfwpj = new ZDialogMenu(mActivity);
            final String[] strSfwbj = {"否", "是"};
            sfwpj.setTitle("是否为补假").setDatas(strSfwbj).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                @Override
                public boolean submit(Integer t) {
                    // The menu index doubles as the stored value: picking the first option gives
                    // sfRemedial "0", the second gives "1".
                    tv_sfwbj.setText(strSfwbj[t]);
                    sfRemedial = t + "";
                    getVacationStatu();
                    return true;
                }
            }).show();
        } else if (vId == R.id.tv_sf) {
            // dlgSf is built only after both personnel-type lookups succeed; earlier taps are
            // ignored.
            if (dlgSf != null) {
                dlgSf.show();
            }
        } else if (vId == R.id.tv_start_time) {
            // Years run from last year onward and the wheel opens on today's date.
            new ZDialogWheelDate(mActivity).setTitle("开始时间").setMinYear(CalendarUtil.getCurrentYear() - 1).setDefSelected(CalendarUtil.getCurrentYear(), CalendarUtil.getCurrentMonth(), CalendarUtil.getCurrentDay()).setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                @Override
                public void onClick(int year, int month, int day) {
                    // getFormat pads month and day to two digits, so month 3 is written as "03",
                    // giving the yyyy-MM-dd text that save later reformats.
                    tvStartTime.setText(year + "-" + getFormat(month) + "-" + getFormat(day));
                    if (!TextUtils.isEmpty(tvDndTime.getText().toString())) {
                        // When DateUtils.isDateOneBigger returns true for the start and end texts,
                        // the just-picked start is cleared so an out-of-order range is never kept.
                        if (DateUtils.isDateOneBigger(tvStartTime.getText().toString(), tvDndTime.getText().toString())) {
                            ToastUtil.toastShort("开始时间不能大于结束时间");
                            tvStartTime.setText("");
                        }
                    }

                }
            }).show();

        } else if (vId == R.id.tv_end_time) {
            new ZDialogWheelDate(mActivity).setTitle("结束时间").setMinYear(CalendarUtil.getCurrentYear() - 1).setDefSelected(CalendarUtil.getCurrentYear(), CalendarUtil.getCurrentMonth(), CalendarUtil.getCurrentDay()).setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                @Override
                public void onClick(int year, int month, int day) {
                    tvDndTime.setText(year + "-" + getFormat(month) + "-" + getFormat(day));
                    if (!TextUtils.isEmpty(tvStartTime.getText().toString())) {
                        // Same comparison as for the start date, but here the freshly chosen end
                        // date is the one that gets cleared.
                        if (DateUtils.isDateOneBigger(tvStartTime.getText().toString(), tvDndTime.getText().toString())) {
                            ToastUtil.toastShort("结束时间不能小于开始时间");
                            tvDndTime.setText("");
                        }
                    }
                }
            }).show();

        } else if (vId == R.id.tv_sel_process) {
            // When progressCateyt is non-null, picking index t shows progressCateytStr.get(t) and
            // stores that entry's key in progressKey.
            if (progressCateyt != null) {
                final ZDialogMenu dlg = new ZDialogMenu(mActivity);
                dlg.setDatas(progressCateytStr)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer t) {
                                tvSelProcess.setText(progressCateytStr.get(t));
                                progressKey = progressCateyt.get(t).key;
                                return true;
                            }
                        }).show();
            }

        } else if (vId == R.id.tv_save_draft) {
            // The two buttons differ only in the status string that verNull passes through to
            // save.
            verNull("DRAFT");

        } else if (vId == R.id.tv_save) {
            verNull("AUDITING");

        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a toast, so the user
     * sees one problem at a time; only when all pass is the confirm dialog shown.
     */
    private void verNull(final String status) {
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            ToastUtil.toastShort("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(tv_sf.getText().toString())) {
            ToastUtil.toastShort("请选择人员类型");
            return;
        }

        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShort("请填写联系方式");
            return;
        }
        // Accepts 11-digit numbers: a leading 1, a three-digit prefix from the listed ranges, then
        // seven digits. For example, 13812345678 matches through 3, 8, 1 and then 2345678.
        String telRegex = "^1(3([0-35-9]\\d|4[1-8])|4[14-9]\\d|5([0-35689]\\d|7[1-79])|66\\d|7[2-35-8]\\d|8\\d{2}|9[13589]\\d)\\d{7}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            ToastUtil.toastShort("请填写正确的联系方式");
            return;
        }

        if (TextUtils.isEmpty(edtPcdw.getText().toString())) {
            ToastUtil.toastShort("请填写派出单位");
            return;
        }
        if (TextUtils.isEmpty(tv_sfwbj.getText().toString())) {
            ToastUtil.toastShort("请选择是否为补假");
            return;
        }
        // Fails without a toast of its own here; any message is left to the adapter.
        if (!checkAdapter.isAllCheck()) {
            return;
        }
        if (TextUtils.isEmpty(tv_type.getText().toString())) {
            ToastUtil.toastShort("请选择请假类型");
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtil.toastShort("请选择请假开始日期");
            return;
        }
        if (TextUtils.isEmpty(tvDndTime.getText().toString())) {
            ToastUtil.toastShort("请选择请假结束日期");
            return;
        }
        if (TextUtils.isEmpty(edtDays.getText().toString())) {
            ToastUtil.toastShort("请填写请假天数");
            return;

        }
        if (TextUtils.isEmpty(edtDddress.getText().toString())) {
            ToastUtil.toastShort("请填写请假期间活动地址");
            return;

        }
        if (TextUtils.isEmpty(edtReason.getText().toString())) {
            ToastUtil.toastShort("请填写请假理由");
            return;

        }
        // Attachments are required only while the attachment section is visible, which
        // getShowVacationAgree or getData decide.
        if (llFile.getVisibility() == View.VISIBLE) {
            if (fileAdapter.getItemCount() <= 0) {
                ToastUtil.toastShort("请添加附件");
                return;
            }
        }
        // Cancel just closes the dialog; submit starts the upload chain, which ends in save with
        // the same status.
        ZConfirm.instance(mActivity).setMessage(status.equals("DRAFT") ? "确认保存草稿吗?" : "确认提交吗?")
                .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                })
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {

                        uploadFile(fileAdapter.getUplaodList(), status);
                        return true;
                    }
                })
                .show();
    }


    public void getPersonnelTypes() {
        // First of two chained lookups: this one fetches every personnel type, then
        // showPersonnelTypes narrows them down.
        requestTag[2] = PELRIREXApiMgr.getPersonnelTypes(new ZResponse<PELRIREXPersonalTypeReply>(PELRIREXPersonalTypeReply.class) {
            @Override
            public void onSuccess(Response response,
                                  final PELRIREXPersonalTypeReply resObj) {
                showPersonnelTypes(resObj.datalist);
            }

        });
    }

    public void showPersonnelTypes(final List<PELRIREXPersonalTypeReply.HolidayTypeBean> allPersonalTypes) {
        // Reuses slot 2, replacing the finished first lookup's tag with this one.
        requestTag[2] = PELRIREXApiMgr.showPersonnelTypes(new ZResponse<PELRIREXShowPersonalTypeReply>(PELRIREXShowPersonalTypeReply.class) {
            @Override
            public void onSuccess(Response response,
                                  final PELRIREXShowPersonalTypeReply resObj) {
                // The team name from this reply fills the job field, which is a plain TextView and
                // not user-editable.
                edtJob.setText(resObj.data.teamName);

                showPersonalTypes = new ArrayList<>();
                // Keeps each type whose code appears in resObj.data.memberType, in the order of
                // allPersonalTypes; for example, all types A, B, C with allowed codes C and A give
                // A then C.
                for (PELRIREXPersonalTypeReply.HolidayTypeBean p : allPersonalTypes) {
                    for (String p1 : resObj.data.memberType) {
                        if (p1.equals(p.code)) {
                            showPersonalTypes.add(p);
                        }
                    }
                }
                // Labels are built from the filtered list, so label index and showPersonalTypes
                // index always line up.
                final ArrayList<String> tempPType = new ArrayList<>();
                for (PELRIREXPersonalTypeReply.HolidayTypeBean p : showPersonalTypes) {
                    tempPType.add(p.name);
                }

                // The menu is created but not shown; a tap on tv_sf shows it.
                dlgSf = new ZDialogMenu(mActivity);
                dlgSf.setTitle("人员类型选择")
                        .setDatas(tempPType)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer t) {
                                tv_sf.setText(tempPType.get(t));
                                memberTyp = showPersonalTypes.get(t).code;
                                // A new personnel type can change the applicable approval checks,
                                // so the lookup is retried.
                                getVacationStatu();
                                return true;
                            }
                        });
            }

        });
    }


    public void getLeaveType() {
        requestTag[3] = PELRIREXApiMgr.getHoildayType2(new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class) {
            @Override
            public void onSuccess(Response response,
                                  PELRIREXHolidayTypeReply resObj) {
                // leveTypes and strTypes share indices, which lets the submit callback map the
                // menu index back to a code.
                leveTypes = resObj.datalist;
                final ArrayList<String> strTypes = new ArrayList<>();
                for (PELRIREXHolidayTypeReply.HolidayTypeBean p : leveTypes) {
                    strTypes.add(p.name);
                }
                dialogLeavetype = new ZDialogMenu(mActivity);
                dialogLeavetype.setTitle("请假类型选择")
                        .setDatas(strTypes)
                        .addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                            @Override
                            public boolean submit(Integer t) {
                                tv_type.setText(strTypes.get(t));
                                vacationType = leveTypes.get(t).code;
                                return true;
                            }
                        });
            }
        });
    }


    public void getVacationStatu() {
        // Sends nothing until all three inputs are set; whichever of the days dialog, remedial
        // menu or personnel menu fills the last one triggers the request.
        if (!TextUtils.isEmpty(sfRemedial)
                && !TextUtils.isEmpty(memberTyp)
                && !TextUtils.isEmpty(vacationDays)) {
            requestTag[0] = PELRIREXApiMgr.getVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
                @Override
                public void onSuccess(Response response, final PELRIREXVacationAgreeReply resObj) {
                    // Second step: this reply lists every approval type, and the next call filters
                    // it for the current inputs.
                    getShowVacationAgree(resObj.datalist);

                }

            });
        }
    }


    public void getShowVacationAgree(final List<PELRIREXVacationAgreeReply.VacationAgreeBean> all) {
        requestTag[0] = PELRIREXApiMgr.getShowVacationAgree(sfRemedial, memberTyp, vacationDays, new ZResponse<PELRIREXShowVacationAgreeReply>(PELRIREXShowVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response response, final PELRIREXShowVacationAgreeReply resObj) {
                // A value of "1" shows the attachment section and any other value hides it, which
                // also turns the required-attachment check in verNull on or off.
                attachmentAble = resObj.data.attachmentAble;
                if (resObj.data.attachmentAble.equals("1")) {
                    llFile.setVisibility(View.VISIBLE);
                } else {
                    llFile.setVisibility(View.GONE);
                }
                final ArrayList<PELRIREXVacationAgreeReply.VacationAgreeBean> list
                        = new ArrayList<>();
                // Keeps each approval type whose code appears in agreeTypes; the adapter list is
                // replaced, so checks from an earlier combination are dropped.
                for (PELRIREXVacationAgreeReply.VacationAgreeBean p : all) {
                    for (String agreeType : resObj.data.agreeTypes) {
                        if (agreeType.equals(p.code)) {
                            list.add(p);
                        }
                    }
                }
                checkAdapter.setDatas(list);
            }
        });
    }


    public void getVacationStatuInfo() {
        // Edit-mode start: approval types are loaded first so the detail reply can be matched
        // against them by code.
        requestTag[0] = PELRIREXApiMgr.getVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response response, final PELRIREXVacationAgreeReply resObj) {
                HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean>();
                // Keys by code, so a later entry with the same code replaces an earlier one.
                for (PELRIREXVacationAgreeReply.VacationAgreeBean p : resObj.datalist) {
                    map.put(p.code, p);
                }
                getData(map);
            }

            @Override
            public void onError(int code, String error) {
                // In edit mode the form cannot be prefilled without this data, so an error closes
                // the screen.
                super.onError(code, error);
                finish();
            }

        });
    }


    public void getData(final HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        // Shows a loading dialog while the saved application is fetched.
        requestTag[0] = PELRIREXApiMgr.getDetail(id_2, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response,
                                  PELRIREXHolidaysReply resObj) {
                PELRIREXHolidaysBean info = resObj.data;
                edtName.setText(info.memberName);
                // The visible text uses the dictionary label from the detail while the matching
                // code goes into the field used by save and the approval lookup.
                tv_sf.setText(info.memberType_dict);
                memberTyp = info.memberType;
                edtPhone.setText(info.memberPhone);
                edtJob.setText(info.teamName);
                edtPcdw.setText(info.sourceName);
                // Dates are shown as yyyy-MM-dd, the same format the date pickers write, so save
                // can convert either source the same way.
                tvStartTime.setText(DateUtils.format(info.startTime, "yyyy-MM-dd"));
                tvDndTime.setText(DateUtils.format(info.endTime, "yyyy-MM-dd"));
                tv_sfwbj.setText(info.getSfRemedial());
                sfRemedial = info.sfRemedial;
                edtDays.setText(info.vacationDays);
                vacationDays = info.vacationDays;
                edtDddress.setText(info.activityPlace);
                edtReason.setText(info.reason);
                tv_type.setText(info.vacationType_dict);
                vacationType = info.vacationType;
                // For each of the five agree fields equal to "1", the bean with that code is
                // fetched from the map, marked checked and added; unflagged levels are left out of
                // the adapter.
                ArrayList<PELRIREXVacationAgreeReply.VacationAgreeBean> checks = new ArrayList<>();
                if (!TextUtils.isEmpty(info.agreeTypeProvice)
                        && info.agreeTypeProvice.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeProvice");
                    bean.check = "1";
                    checks.add(bean);
                }
                if (!TextUtils.isEmpty(info.agreeTypeCity)
                        && info.agreeTypeCity.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeCity");
                    bean.check = "1";
                    checks.add(bean);
                }
                if (!TextUtils.isEmpty(info.agreeTypeCounty)
                        && info.agreeTypeCounty.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeCounty");
                    bean.check = "1";
                    checks.add(bean);
                }
                if (!TextUtils.isEmpty(info.agreeTypeTown)
                        && info.agreeTypeTown.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeTown");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeVilllage)
                        && info.agreeTypeVilllage.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeVilllage");
                    bean.check = "1";
                    checks.add(bean);
                }

                checkAdapter.setDatas(checks);

                // The attachment section is shown exactly when the detail carries a non-null
                // attachment list, whatever attachmentAble holds.
                attachmentAble = (String) info.attachmentAble;
                if (resObj.data.appAttachments != null) {
                    fileAdapter.setDatas(resObj.data.appAttachments);
                    llFile.setVisibility(View.VISIBLE);
                } else {
                    llFile.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }
        });
    }

    /**
     * Uploads pending paths one per request: each success updates the adapter and recurses on the
     * shortened list, and an empty list or hidden section goes straight to save. For example,
     * three paths mean three uploads, then save.
     */
    private void uploadFile(final ArrayList<String> list, final String status) {
        if (llFile.getVisibility() != View.GONE) {
            if (list.size() > 0) {
                // Uploads the files one after another, then saves
                requestTag[4] = HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "上传中...") {
                    @Override
                    public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {

                        // Records the server reply for the uploaded path before it is removed, so
                        // the adapter's data holds the uploaded entry when save reads getDatas.
                        fileAdapter.notifyUpload(list.get(0), resObj.data);
                        list.remove(0);
                        uploadFile(list, status);
                    }

                    // An upload failure ends the chain here, so save is not called and the
                    // remaining paths stay in the list.
                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                    }
                });
            } else {
                save(status);
            }
        } else {
            save(status);
        }

    }


    /**
     * Collects the form into a map keyed by the field names the save request expects; codes come
     * from the stored fields, not from the displayed labels.
     */
    public void save(String status) {
        HashMap<String, Object> mapApply = new HashMap<>();
        new PELRIREXAskForLeaveApply();
        // Only an edited application carries "id"; a new one is sent without it.
        if (!TextUtils.isEmpty(id_2)) {
            mapApply.put("id", id_2);
        }
        mapApply.put("memberName", edtName.getText().toString());
        mapApply.put("memberType", memberTyp);
        // Team fields come from the current role in PELRIREXModel, not from the form.
        mapApply.put("teamId", PELRIREXModel.getInstance().getRoleBean().teamId);
        mapApply.put("teamName", PELRIREXModel.getInstance().getRoleBean().teamName);
        mapApply.put("teamCode", PELRIREXModel.getInstance().getRoleBean().teamCode);

        mapApply.put("memberPhone", edtPhone.getText().toString());
        mapApply.put("sourceName", edtPcdw.getText().toString());
        mapApply.put("sfRemedial", sfRemedial);
        mapApply.put("vacationType", vacationType);
        // The picker's yyyy-MM-dd text is reformatted using the two patterns given, one for the
        // input and one for the output.
        mapApply.put("startTime", DateUtils.format(tvStartTime.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        mapApply.put("endTime", DateUtils.format(tvDndTime.getText().toString(), "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        mapApply.put("vacationDays", edtDays.getText().toString());
        mapApply.put("activityPlace", edtDddress.getText().toString());
        mapApply.put("reason", edtReason.getText().toString());
        mapApply.put("status", status);
        // Attachments and their flag are sent only while the section is visible, matching the
        // check in verNull.
        if (llFile.getVisibility() == View.VISIBLE) {
            mapApply.put("appAttachments", fileAdapter.getDatas());
            mapApply.put("attachmentAble", attachmentAble);
        }
        // Each approval item becomes its own entry, code mapped to check value, so the agree
        // fields are written back under the same keys getData reads.
        for (PELRIREXVacationAgreeReply.VacationAgreeBean p : checkAdapter.getDatas()) {
            mapApply.put(p.code, p.check);

        }
        requestTag[1] = PELRIREXApiMgr.saveApply(mapApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // Notifies listeners that the leave list changed before the screen closes; on
                // error the screen stays open with its input.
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
     * Zero-pads to at least two digits: 7 becomes "07" and 12 stays "12".
     */
    private String getFormat(int num) {
        return String.format("%02d", num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every tag in requestTag so no callback touches the views after destruction.
        ZHttp.cancelRequest(requestTag);
    }
}
