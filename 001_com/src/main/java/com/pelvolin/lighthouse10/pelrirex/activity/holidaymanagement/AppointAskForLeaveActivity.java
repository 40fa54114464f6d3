/*
 * Collects a leave application on one screen, either blank or prefilled from an existing record
 * whose id comes from the launching Intent. Once the member identity, the leave category and the
 * day count are all set, each change to them triggers a server lookup that decides whether
 * attachments are required and supplies the category id. Saving checks the fields in a fixed
 * order, asks for confirmation, uploads local attachments one at a time, and only after the last
 * upload sends the application as a draft or as a submission. On success it posts a list-save
 * event and closes, and the requests kept in the requests array are cancelled when the screen is
 * destroyed.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement;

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
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.e_2;
import com.zcolin.gui.f_2;
import com.zcolin.gui.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import util.DateUtils;
import app.util.PermissionChecker;
import tools.CalendarUtils;
import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import events.EventDispatcher;

import okhttp3.Response;

import pelrirex.api.PelrirexApiRequests;

import app.appoint.ui.AppointFileAdapter;
import app.appoint.ui.ApprovedProgressAdapter;

/**
 * desc :请假申请
 */
public class AppointAskForLeaveActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;//姓名
    private EditText phoneEdit;//联系方式
    private TextView jobText;//所在支部
    private EditText sourceEdit;//派出单位
    private TextView startTimeText;//开始时间
    private TextView endTimeText;//结束时间
    private TextView daysText;//请假天数
    private EditText addressEdit;//活动地址
    private EditText reasonEdit;//请假事由
    private TextView processText;//选择流程
    private TextView saveDraftText;//保存草稿
    private TextView saveText;//保存提交

    private RecyclerView processRecycler;//流程列表
    private ApprovedProgressAdapter processAdapter;

    private TextView sfText;//请假人身份
    private TextView typeText;//请假类型

    private RecyclerView filesRecycler;//附件
    private ImageView addImage;//添加附件
    private AppointFileAdapter fileAdapter;
    private LinearLayout fileLayout;//附件布局

    /**
     * Read by the process picker in onClick, which only opens while this list is non-null;
     * processNames must be index-aligned with it, because the chosen index is used to look up both
     * the label and the key.
     */
    private List<PELRIREXCategorysReply.ProcessCategorysBean> processList;
    private ArrayList<String> processNames;

    private String recordId;//请假详情id
    /**
     * Set to "1" when the first identity option is chosen and to "2" for any other option, or
     * copied from a loaded record; it is one of the three inputs to loadHolidayType.
     */
    private String memberType;//请假人身份  1 或 2
    /**
     * Set to "STAFF" for the first type option and to "YEAR" otherwise, or copied from a loaded
     * record; it is the second input to loadHolidayType.
     */
    private String categoryDict;//请假类别 STAFF 或 YEAR
    /**
     * Written by three paths, whichever runs last wins: a successful holiday-type lookup, a
     * process pick, or a loaded record. submitApply sends whatever value is current.
     */
    private String category;//请假类型Id
    /**
     * Slot 0 holds the detail load or the holiday-type lookup, whichever started last, and slot 1
     * holds the save request; onDestroy passes the whole array to RequestHelper.cancelRequests.
     */
    private String[] requests = new String[5];//请求标识，销毁时取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_askforeleave);
        setToolbarTitle("");
        // initView must run before the recordId check, because it is initView that reads recordId
        // from the Intent; with no id the form stays blank for a new application.
        initView();
        if (!TextUtils.isEmpty(recordId)) {
            loadRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requests);
    }

    /**
     * Binds the views and routes every clickable view to the single onClick switch below. It also
     * prefills the branch from the current role and gives the file adapter an empty list, so
     * getDatas and getItemCount work before any record or file is added.
     */
    private void initView() {
        nameEdit = getView(R.id.edt_name);
        phoneEdit = getView(R.id.edt_phoe);
        jobText = getView(R.id.edt_job);
        sourceEdit = getView(R.id.edt_pcdw);
        startTimeText = getView(R.id.tv_start_time);
        endTimeText = getView(R.id.tv_end_time);
        daysText = getView(R.id.edt_days);
        addressEdit = getView(R.id.edt_address);
        reasonEdit = getView(R.id.edt_reason);
        processText = getView(R.id.tv_sel_process);
        saveDraftText = getView(R.id.tv_save_draft);
        saveText = getView(R.id.tv_save);
        processRecycler = getView(R.id.recyclerView);

        sfText = getView(R.id.tv_sf);
        typeText = getView(R.id.tv_type);
        filesRecycler = getView(R.id.rcy_files);
        addImage = getView(R.id.iv_add);
        fileLayout = getView(R.id.ll_file);

        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        processText.setOnClickListener(this);
        saveDraftText.setOnClickListener(this);
        saveText.setOnClickListener(this);

        sfText.setOnClickListener(this);
        typeText.setOnClickListener(this);
        addImage.setOnClickListener(this);
        daysText.setOnClickListener(this);

        // The branch shown here comes from the logged-in role; loadRecord may overwrite the text,
        // but submitApply always sends the role's teamName, not this view's text.
        jobText.setText(PELRIREXModel.getInstance().getRoleBean().teamName);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
        processRecycler.setLayoutManager(recyclerLayoutManager);
        processAdapter = new ApprovedProgressAdapter();
        processRecycler.setAdapter(processAdapter);

        LinearLayoutManager recyclerLayoutManager2 = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(recyclerLayoutManager2);
        fileAdapter = new AppointFileAdapter(true, this);
        fileAdapter.setDatas(new ArrayList<>());
        filesRecycler.setAdapter(fileAdapter);

        if (getIntent().hasExtra("")) {
            recordId = getIntent().getStringExtra("");
        }

    }

    //逐个上传本地附件，全部上传完成后提交申请
    private void uploadAttachments(ArrayList<String> paths, boolean isSubmit) {

        if (paths.size() <= 0) {
            submitApply(isSubmit);
            return;
        }
        HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, PelrirexApiRequests.buildAuthHeaders(), "file", new File(paths.get(0)),
                new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class, this, "") {

                    @Override
                    public void onSuccess(Response response, PELRIREXUploadFileReply uploadFileReply) {
                        fileAdapter.replaceItem(paths.get(0), uploadFileReply.data);
                        paths.remove(0);
                        uploadAttachments(paths, isSubmit);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                });
    }

    /**
     * Builds the request from the current view texts and the selection fields. The id is set only
     * when editing an existing record. isSubmit is true from the save button and false from the
     * draft button, and createHoliday receives it unchanged.
     */
    public void submitApply(boolean isSubmit) {
        PELRIREXAskForLeaveApply reqParams = new PELRIREXAskForLeaveApply();
        if (!TextUtils.isEmpty(recordId)) {
            reqParams.id = recordId;
        }

        reqParams.memberName = nameEdit.getText().toString();
        reqParams.memberPhone = phoneEdit.getText().toString();
        reqParams.teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        reqParams.sourceName = sourceEdit.getText().toString();
        reqParams.startTime = startTimeText.getText().toString();
        reqParams.endTime = endTimeText.getText().toString();
        reqParams.days = daysText.getText().toString();
        reqParams.activityPlace = addressEdit.getText().toString();
        reqParams.reason = reasonEdit.getText().toString();
        reqParams.memberType = memberType;
        reqParams.categoryDict = categoryDict;
        reqParams.category = category;

        // Attachments are sent only while the attachment section is visible, which the
        // holiday-type lookup or a loaded record decides; when it is hidden, any files still in
        // the adapter are left out and attachmentAble stays false.
        reqParams.attachmentAble = false;
        if (fileLayout.getVisibility() == View.VISIBLE) {  //有附件
            reqParams.appAttachments = fileAdapter.getDatas();
            reqParams.attachmentAble = true;
        }

        requests[1] = PelrirexApiRequests.createHoliday(isSubmit, reqParams, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "") {

            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint recordNumReply) {

                // Other screens can listen for this event to refresh the leave list before this
                // screen closes.
                EventDispatcher.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Each check stops at the first failure with a toast, so the user sees one problem at a time.
     * The order is name, identity, phone, sending unit, type, start date, end date, days, address,
     * reason and attachments. Only after every check passes is the confirmation shown.
     */
    private void validateAndSave(boolean isSubmit) {
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            ToastUtil.toastShort("");
            return;
        }
        if (TextUtils.isEmpty(sfText.getText().toString())) {
            ToastUtil.toastShort("");
            return;
        }
        String phone=phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastShort("请填写联系方式");
            return;
        }
        // matches() requires the whole phone string to fit the pattern, not just a part of it.
        if(!Pattern.compile("").matcher(phone).matches()){
            ToastUtil.toastShort("请填写正确的联系方式");
            return;
        }
        if (TextUtils.isEmpty(sourceEdit.getText().toString())) {
            ToastUtil.toastShort("请填写派出单位");
            return;
        }
        if (TextUtils.isEmpty(typeText.getText().toString())) {
            ToastUtil.toastShort("");
            return;
        }
        if (TextUtils.isEmpty(startTimeText.getText().toString())) {
            ToastUtil.toastShort("请选择请假开始日期");
            return;
        }
        if (TextUtils.isEmpty(endTimeText.getText().toString())) {
            ToastUtil.toastShort("");
            return;
        }
        if (TextUtils.isEmpty(daysText.getText().toString())) {
            ToastUtil.toastShort("请填写请假天数");
            return;
        }
        if (TextUtils.isEmpty(addressEdit.getText().toString())) {
            ToastUtil.toastShort("请填写请假期间活动地址");
            return;
        }

        if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
            ToastUtil.toastShort("");
            return;
        }

        // Attachments are required only while the lookup has made the section visible; the count
        // includes both uploaded entries and local paths still waiting to upload.
        if (fileLayout.getVisibility() == View.VISIBLE && fileAdapter.getItemCount() <= 0) {
            ToastUtil.toastShort("");
            return;
        }

        // The object built from b_2.f is shown with a cancel callback and a submit callback; both
        // return true, and only submit starts the upload-then-save chain with the same isSubmit
        // flag.
        b_2.f(mActivity)
                .i(isSubmit ? "" : "")
                .d(new c_2.a_2() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                })
                .e(new c_2.c_3() {
                    @Override
                    public boolean submit() {
                        uploadAttachments(fileAdapter.getLocalPaths(), isSubmit);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Fetches the record named by recordId and copies every field into the form, including the
     * three selection fields, so a later save or lookup uses the loaded values. If the load fails
     * the screen closes, since there is no record to edit.
     */
    public void loadRecord() {

        requests[0] = PelrirexApiRequests.getHolidayDetail(recordId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply reply) {
                PELRIREXHolidaysBean holidaysBean = reply.data;
                nameEdit.setText(holidaysBean.memberName);
                phoneEdit.setText(holidaysBean.memberPhone);
                jobText.setText(holidaysBean.teamName);
                sourceEdit.setText(holidaysBean.sourceName);
                startTimeText.setText(holidaysBean.startTime);
                endTimeText.setText(holidaysBean.endTime);
                daysText.setText(holidaysBean.days + "");
                addressEdit.setText(holidaysBean.activityPlace);
                reasonEdit.setText(holidaysBean.reason);

                memberType = reply.data.memberType;
                // The reply's memberType and categoryDict are compared with equals, so each must
                // be non-null here; any value other than "1", or other than "STAFF", takes the
                // else branch.
                if (reply.data.memberType.equals("1")) {
                    sfText.setText("");
                } else {
                    sfText.setText("");
                }

                categoryDict = reply.data.categoryDict;
                if (reply.data.categoryDict.equals("STAFF")) {
                    typeText.setText("");
                } else {
                    typeText.setText("");
                }
                category = reply.data.category;
                // A non-null attachment list shows the section and takes over the adapter's data;
                // a null list hides the section, which also turns off the attachment check and
                // attachmentAble on save.
                if (reply.data.appAttachments != null) {
                    fileAdapter.setDatas(reply.data.appAttachments);
                    fileLayout.setVisibility(View.VISIBLE);
                } else {
                    fileLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                finish();
            }
        });
    }


    /**
     * 根据请假人身份、请假类别和请假天数查询请假类型，决定是否需要附件
     *
     * @param targetView 查询失败时清空的控件
     */
    public void loadHolidayType(TextView targetView) {
        // Callers only reach this once memberType, categoryDict and the days text are all
        // non-empty. It shares slot 0 with the detail load, so a later call replaces the stored
        // handle.
        requests[0] = PelrirexApiRequests.queryHolidayType(memberType, categoryDict, daysText.getText().toString(),
                new ZResponse<PELRIREXHolidayTypeReply>(PELRIREXHolidayTypeReply.class, this, "") {
                    @Override
                    public void onSuccess(Response response, PELRIREXHolidayTypeReply holidayTypeReply) {
                        if (holidayTypeReply.data.attachment) {
                            fileLayout.setVisibility(View.VISIBLE);
                        } else {
                            fileLayout.setVisibility(View.GONE);
                        }
                        // The category id from this reply is what submitApply sends unless a
                        // process pick or a reload changes it later.
                        category = holidayTypeReply.data.category;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.toastShort("");
                        // On failure only the view that triggered the lookup is cleared, and the
                        // section visibility and category keep their previous values.
                        targetView.setText("");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a result only when it carries the same request code given to the file picker,
        // has data and reports RESULT_OK; the chosen local paths are added to the adapter and
        // uploaded later by uploadAttachments.
        if (requestCode == this.requestCode && data != null && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            fileAdapter.addLocalPaths(paths);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // PermissionHelper.request is reached only when checkAndRequestPermissions returns
                // true; onGranted opens the picker and onDenied shows the hint.
                if (PermissionChecker.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    PermissionHelper.request(this, new PermissionCallback() {

                        @Override
                        public void onGranted() {
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath();//获取根目录
                            // The picker opens at the external storage root with multi-select on,
                            // and returns through onActivityResult under requestCode. 500 * 1024 *
                            // 1024 is 524,288,000, which still fits in an int.
                            new LFilePicker()
                                    .withActivity(AppointAskForLeaveActivity.this)
                                    .withRequestCode(requestCode)
                                    .withStartPath(path)
                                    .withIsGreater(false)
                                    .withFileSize(500 * 1024 * 1024)
                                    .withNotFoundBooks("请选择上传附件")
                                    .withFileFilter(new String[]{"", "", "", "", "", "", "", "", ""})
                                    .withMutilyMode(true)
                                    .start();
                        }

                        @Override
                        public void onDenied(String message) {
                            PermissionChecker.showPermissionHint(AppointAskForLeaveActivity.this, message);
                        }
                    });
                }

                break;
            case R.id.edt_days:
                e_2.e(mActivity).h("").f("请输入请假天数")
                        .g(InputType.TYPE_CLASS_NUMBER)
                        .d(new c_2.b_2<String>() {

                            @Override
                            public boolean submit(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtil.toastShort("请输入请假天数");
                                    return false;
                                } else {
                                    daysText.setText(s);
                                    // The new day count is shown before this check, so the lookup
                                    // runs only when identity and category have already been
                                    // picked. If the lookup fails, daysText is the view that gets
                                    // cleared.
                                    if (!TextUtils.isEmpty(memberType) && !TextUtils.isEmpty(categoryDict) &&
                                            !TextUtils.isEmpty(daysText.getText().toString())) {
                                        loadHolidayType(daysText);
                                    }
                                }
                                return true;
                            }
                        }).show();

                break;
            case R.id.tv_type:
                String[] types = {"", ""};
                new f_2(mActivity).j("").g(types).d(new c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer value) {
                        typeText.setText(types[value]);
                        // Index 0 maps to "STAFF" and any other index to "YEAR"; the display text
                        // comes from the same types array.
                        if (value == 0) {
                            categoryDict = "STAFF";
                        } else {
                            categoryDict = "YEAR";
                        }

                        if (!TextUtils.isEmpty(memberType) && !TextUtils.isEmpty(categoryDict) &&
                                !TextUtils.isEmpty(daysText.getText().toString())) {
                            loadHolidayType(typeText);
                        }
                        return true;
                    }
                }).show();
                break;
            case R.id.tv_sf:
                String[] sfTypes = {"", ""};
                new f_2(mActivity).j("请假人身份选择").g(sfTypes).d(new c_2.b_2<Integer>() {
                    @Override
                    public boolean submit(Integer value) {
                        sfText.setText(sfTypes[value]);
                        if (value == 0) {
                            memberType = "1";
                        } else {
                            memberType = "2";
                        }
                        if (!TextUtils.isEmpty(memberType) && !TextUtils.isEmpty(categoryDict) &&
                                !TextUtils.isEmpty(daysText.getText().toString())) {
                            // The identity picker passes typeText, not sfText, so a failed lookup
                            // clears the type text while the identity text stays.
                            loadHolidayType(typeText);
                        }
                        return true;
                    }
                }).show();
                break;
            case R.id.tv_start_time:
                new h_2(mActivity).s("")
                        .p(CalendarUtils.getYear() - 1)
                        .o(CalendarUtils.getYear(), CalendarUtils.getMonth(), CalendarUtils.getDay())
                        .m(new h_2.b_2() {
                            @Override
                            public void a(int year, int month, int day) {
                                // The date text is year, month and day joined by hyphens, with
                                // month and day passed through formatDatePart. If an end date
                                // already exists and isAfterDate(start, end) returns true, the new
                                // start is cleared. The end picker below clears the new end
                                // instead.
                                startTimeText.setText(year + "-" + (formatDatePart(month)) + "-" + formatDatePart(day));
                                if (!TextUtils.isEmpty(endTimeText.getText().toString()) &&
                                        DateUtils.isAfterDate(startTimeText.getText().toString(), endTimeText.getText().toString())) {
                                    ToastUtil.toastShort("开始时间不能大于结束时间");
                                    startTimeText.setText("");
                                }
                            }
                        }).show();
                break;
            case R.id.tv_end_time:
                new h_2(mActivity).s("")
                        .p(CalendarUtils.getYear() - 1)
                        .o(CalendarUtils.getYear(), CalendarUtils.getMonth(), CalendarUtils.getDay())
                        .m(new h_2.b_2() {
                            @Override
                            public void a(int year, int month, int day) {
                                endTimeText.setText(year + "-" + (formatDatePart(month)) + "-" + formatDatePart(day));
                                if (!TextUtils.isEmpty(startTimeText.getText().toString()) &&
                                        DateUtils.isAfterDate(startTimeText.getText().toString(), endTimeText.getText().toString())) {
                                    ToastUtil.toastShort("结束时间不能小于开始时间");
                                    endTimeText.setText("");
                                }
                            }
                        }).show();
                break;
            case R.id.tv_sel_process:
                // When processList is null the click does nothing. A pick sets category to that
                // entry's key, replacing any value from the holiday-type lookup.
                if (processList != null) {
                    new f_2(mActivity).e(processNames).d(new c_2.b_2<Integer>() {
                        @Override
                        public boolean submit(Integer value) {
                            processText.setText(processNames.get(value));
                            category = processList.get(value).key;
                            return true;
                        }
                    }).show();
                }
                break;
            case R.id.tv_save_draft:  //保存草稿
                validateAndSave(false);
                break;
            case R.id.tv_save:  //保存
                validateAndSave(true);
                break;
        }
    }

    /**
     * Formats a single month or day number for the date text built in the date pickers.
     */
    private String formatDatePart(int value) {
        return String.format("", Integer.valueOf(value));
    }


    /**
     * The same value is given to the file picker and checked in onActivityResult, which ties the
     * result back to this picker.
     */
    private int requestCode = 9999;

}
