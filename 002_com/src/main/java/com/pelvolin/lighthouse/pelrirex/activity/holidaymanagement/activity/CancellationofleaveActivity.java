/*
 * Shows one leave record and lets the user end that leave early by filing a termination with a
 * date, the real number of working days and at least one attached file. Loading happens in a fixed
 * order: onCreate reads the record id, getVacationStatu fetches the agreement codes, and only then
 * getData fetches the record and fills the read-only views. On submit, onClick checks the inputs
 * and asks for confirmation. uploadFile then sends the picked files one at a time, and save posts
 * the termination. The requestTag array holds the handles of these requests so onDestroy can
 * cancel any still running.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity;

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
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter.DailyVacationDetailAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadFileReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogWheelDate;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 销假
 */
public class CancellationofleaveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request handles for cancellation. Slot 0 is written first by getVacationStatu and then
     * overwritten by getData, slot 1 holds the final save request, and slot 2 is overwritten by
     * each file upload, so only the latest upload is cancellable.
     */
    private String[] requestTag = new String[5];
    private TextView edtName;
    private TextView edtPhone;
    private TextView edtJob;
    private TextView edtPcdw;
    private TextView tvStartTime;
    private TextView tvDndTime;
    private TextView edtDays;
    private TextView edtDddress;
    private TextView edtReason;
    private TextView tvSelProcess;
    private TextView tvSaveDraft;
    private TextView tvSave;
    private RecyclerView rcyCheck;
    private DailyVacationDetailAdapter checkAdapter;
    private TextView tv_sf;

    private TextView tv_sfwbj;

    private TextView tv_type;
    private RecyclerView rcyFile;
    private RecyclerView rcy_file_bab;

    private AppointFileAdapter defileAdapter;
    /**
     * Two separate file lists: defileAdapter shows the attachments already stored on the record,
     * while fileAdapter collects the files picked here for this termination and is the only one
     * that gets uploaded.
     */
    private AppointFileAdapter fileAdapter;

    private LinearLayout llFile;

    private LinearLayout ll_sp;
    private TextView tv_spr;
    private TextView tv_spsj;
    private TextView tv_lxdh;
    private TextView tv_spyj;

    private TextView tv_xj;
    private ImageView iv_add_bab;
    /**
     * Editable input for the real working days taken; edtDays only displays the days originally
     * requested on the record.
     */
    private EditText tv_days;
    /**
     * Record id from the launching Intent's "id" extra; getData sends it when loading the record
     * and save sends it as vacationId.
     */
    private String id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appoint_cancellationofleave);
        initView();
        setToolbarTitle("销假");
        // Read before getVacationStatu starts, because that call's success path goes straight into
        // getData, which needs this id.
        id_2 = getIntent().getStringExtra("id");
        getVacationStatu();
    }

    private void initView() {
        edtName = (TextView) getView(R.id.edt_name);
        edtPhone = (TextView) getView(R.id.edt_phoe);
        edtJob = (TextView) getView(R.id.edt_job);
        edtPcdw = (TextView) getView(R.id.edt_pcdw);
        tvStartTime = (TextView) getView(R.id.tv_start_time);
        tvDndTime = (TextView) getView(R.id.tv_end_time);
        edtDays = (TextView) getView(R.id.edt_days);
        edtDddress = (TextView) getView(R.id.edt_address);
        edtReason = (TextView) getView(R.id.edt_reason);
        tvSelProcess = (TextView) getView(R.id.tv_sel_process);
        tvSaveDraft = (TextView) getView(R.id.tv_save_draft);
        tv_xj = (TextView) getView(R.id.tv_xj);
        tvSave = (TextView) getView(R.id.tv_save);
        tv_sf = (TextView) getView(R.id.tv_sf);
        tv_sfwbj = (TextView) getView(R.id.tv_sfwbj);
        tv_type = (TextView) getView(R.id.tv_type);
        tv_days = (EditText) getView(R.id.tv_days);
        rcyFile = (RecyclerView) getView(R.id.rcy_files);
        rcy_file_bab = (RecyclerView) getView(R.id.rcy_file_bab);
        iv_add_bab = (ImageView) getView(R.id.iv_add_bab);
        llFile = (LinearLayout) getView(R.id.ll_file);
        rcyCheck = (RecyclerView) getView(R.id.rcyCheck);
        checkAdapter = new DailyVacationDetailAdapter();
        rcyCheck.setAdapter(checkAdapter);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(manager);


        defileAdapter = new AppointFileAdapter(false,this);
        defileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(defileAdapter);

        final LinearLayoutManager managerFileadd = new LinearLayoutManager(this);
        rcy_file_bab.setLayoutManager(managerFileadd);
        fileAdapter = new AppointFileAdapter(true,this);
        fileAdapter.setDatas(new ArrayList<>());
        rcy_file_bab.setAdapter(fileAdapter);

        ll_sp = (LinearLayout) getView(R.id.ll_sp);
        tv_spr = (TextView) getView(R.id.tv_spr);
        tv_spsj = (TextView) getView(R.id.tv_spsj);
        tv_lxdh = (TextView) getView(R.id.tv_lxdh);
        tv_spyj = (TextView) getView(R.id.tv_spyj);


        // Only these three views get this listener, which is why the switch in onClick handles
        // exactly their three ids.
        tv_xj.setOnClickListener(this);
        iv_add_bab.setOnClickListener(this);
        tvSave.setOnClickListener(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the file picker launched in onClick are handled. A cancelled picker
        // does not return RESULT_OK, so the picked list is left unchanged.
        if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    List<String> list = data.getStringArrayListExtra("paths");
                    // getStringArrayListExtra already returns an ArrayList, so this cast holds;
                    // the picked paths are handed to the upload adapter.
                    fileAdapter.setLocaData((ArrayList<String>) list);
                }
            }
        }

    }

    /**
     * The same value is passed to withRequestCode and compared in onActivityResult, so the two
     * must stay equal.
     */
    private int REQUESTCODE_FROM_ACTIVITY = 9999;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xj:
                // Date picker for the termination date: it allows years from last year onward and
                // opens on today.
                ZDialogWheelDate dialog = new ZDialogWheelDate(mActivity);
                dialog.setTitle("开始时间")
                        .setMinYear(CalendarUtil.getCurrentYear() - 1)
                        .setDefSelected(CalendarUtil.getCurrentYear(), CalendarUtil.getCurrentMonth(), CalendarUtil.getCurrentDay())
                        .setDataSubmitListener(new ZDialogWheelDate.OnDateSubmitListener() {
                            @Override
                            public void onClick(int year, int month, int day) {
                                // Month and day are zero-padded, so month 3 and day 5 give
                                // "...-03-05". This yyyy-MM-dd text is exactly the input pattern
                                // that save parses.
                                tv_xj.setText(year + "-" + getFormat(month) + "-" + getFormat(day));

                            }
                        }).show();
                break;
            case R.id.iv_add_bab:
                // The picker is only opened after storage permission is granted; on denial just a
                // toast is shown and nothing is picked.
                PermissionHelper.requestReadWriteSdCardPermission(CancellationofleaveActivity.this,
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                                new LFilePicker()
                                        .withActivity(CancellationofleaveActivity.this)
                                        .withRequestCode(REQUESTCODE_FROM_ACTIVITY)
                                        .withStartPath(path)//指定初始显示路径
                                        .withIsGreater(false)//过滤文件大小 小于指定大小的文件
                                        .withFileSize(500 * 1024 * 1024L)//指定文件大小为500M
                                        .withNotFoundBooks("请选择上传附件")
                                        .withFileFilter(new String[]{".doc", ".xls", ".xlsx", ".docx", ".png", ".jpg", ".pdf", ".ppt", ".pptx"})  //选择想要显示的文件格式
                                        .withMutilyMode(true)
                                        .start();
                            }

                            @Override
                            public void onDenied(String permission) {
                                ToastUtil.toastShort("请授予本程序读写SD卡权限");
                            }
                        });

                break;

            case R.id.tv_save:
                // Checks run in order (date, real days, attachments). The first failure shows a
                // toast and returns before the confirmation dialog, so no request is sent.
                if (TextUtils.isEmpty(tv_xj.getText().toString())) {
                    ToastUtil.toastShort("请选择销假时间");
                    return;
                }

                if (TextUtils.isEmpty(tv_days.getText().toString())) {
                    ToastUtil.toastShort("请输入实际请假工作日天数");
                    return;
                }

                // At least one file must be picked, because the termination needs the filing form
                // attached.
                if (fileAdapter.getItemCount() <= 0){
                    ToastUtil.toastShort("上传《省派第一书记和工作队员请销假备案表》");
                    return;
                }

                ZConfirm.instance(mActivity).setMessage("确认销假吗?")
                        .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                            @Override
                            public boolean cancel() {
                                return true;
                            }
                        }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {

                        // Starts the upload chain; the final save only happens once uploadFile has
                        // emptied this list.
                        uploadFile(fileAdapter.getUplaodList());
                        return true;
                    }
                })
                        .show();


                break;
        }
    }


    //        获取协议
    public void getVacationStatu() {
        // Builds a map from agreement code to bean so getData can look up each approval level by
        // its code; if a code repeats, the later bean replaces the earlier one. On error the
        // screen closes, so it is never shown without this map.
        requestTag[0] = PELRIREXApiMgr.getVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXVacationAgreeReply resObj) {
                HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<>();
                for (PELRIREXVacationAgreeReply.VacationAgreeBean p : resObj.datalist) {
                    map.put(p.code, p);
                }
                getData(map);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }
        });
    }

    /**
     * Fills the read-only fields from the record and then builds the approval-level list, the
     * existing-attachment list and the audit panel from the same reply.
     */
    public void getData(HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        requestTag[0] = PELRIREXApiMgr.getDetail(id_2, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply resObj) {

                PELRIREXHolidaysBean info = resObj.data;
                edtName.setText(info.memberName);
                tv_sf.setText(info.memberType_dict);
                edtPhone.setText(info.memberPhone);
                edtJob.setText(info.teamName);
                edtPcdw.setText(info.sourceName);
                tv_sfwbj.setText(info.getSfRemedial());
                tvStartTime.setText(DateUtils.format(info.startTime, "yyyy-MM-dd"));
                tvDndTime.setText(DateUtils.format(info.endTime, "yyyy-MM-dd"));
                edtDays.setText(info.vacationDays);
                edtDddress.setText(info.activityPlace);
                edtReason.setText(info.reason);
                tv_type.setText(info.vacationType_dict);


                ArrayList<PELRIREXVacationAgreeReply.VacationAgreeBean> checks = new ArrayList<>();

                // Each of the five levels is added only when its flag is exactly "1", in province,
                // city, county, town, village order. For example, if only agreeTypeCity is "1",
                // the list holds one bean, marked checked. The beans come from the map and are
                // changed in place.
                if (!TextUtils.isEmpty(info.agreeTypeProvice) && info.agreeTypeProvice.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeProvice");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeCity) && info.agreeTypeCity.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeCity");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeCounty) && info.agreeTypeCounty.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeCounty");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeTown) && info.agreeTypeTown.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeTown");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeVilllage) && info.agreeTypeVilllage.equals("1")) {
                    PELRIREXVacationAgreeReply.VacationAgreeBean bean = map.get("agreeTypeVilllage");
                    bean.check = "1";
                    checks.add(bean);
                }

                checkAdapter.setDatas(checks);

                // The existing-attachments section is shown whenever the list is non-null, even if
                // it is empty.
                if (resObj.data.appAttachments!=null){
                    defileAdapter.setDatas(resObj.data.appAttachments);
                    llFile.setVisibility(View.VISIBLE);
                }else {
                    llFile.setVisibility(View.GONE);
                }

                // Every entry of type "audit" overwrites the same panel fields, so with several
                // audits the last one in the list is what stays on screen. The panel is only ever
                // made visible here, never hidden.
                if (resObj.datalist != null && resObj.datalist.size()>0){
                    for (PELRIREXHolidaysBean.InfoBean p : resObj.datalist) {
                        if ( p.type.equals("audit")){
                            ll_sp.setVisibility(View.VISIBLE);
                            tv_spr.setText(p.auditUserName);
                            tv_spsj.setText(p.createDatetime);
                            tv_lxdh.setText(p.telephone);
                            tv_spyj.setText(p.getOpinionText());
                        }

                    }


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
     * Recursive sequential upload. It sends the first path; on success it reports the server
     * result to the adapter, removes that path and calls itself with the rest, and an empty list
     * triggers save. Three paths therefore mean three requests followed by one save. On an error
     * the chain simply stops, so save is not called and the user must submit again.
     */
    private void uploadFile(final ArrayList<String> list) {
        if (list.size() <= 0) {
            save();
            return;
        }

        // Each file goes up as a multipart part named "file", one request per file.
        requestTag[2] = HttpHeaderUtil.uploadFile(HttpUrlAppoint.UPLOAD_FILE, "file", new File(list.get(0)), new ZResponse<PELRIREXUploadFileReply>(PELRIREXUploadFileReply.class,
                this, "上传中...") {
            @Override
            public void onSuccess(Response response, PELRIREXUploadFileReply resObj) {
                fileAdapter.notifyUpload(list.get(0), resObj.data);
                list.remove(0);
                uploadFile(list);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);


            }
        });
    }

    /**
     * Builds the termination request. type "terminate" marks it as a leave termination, and the
     * chosen day is re-formatted from yyyy-MM-dd to yyyy-MM-dd HH:mm:ss. The real days are sent as
     * the raw text typed by the user.
     */
    private void save() {
        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();

        apply.vacationId = id_2;
        apply.type = "terminate";
        apply.terminateTime = DateUtils.format(tv_xj.getText().toString(),"yyyy-MM-dd","yyyy-MM-dd HH:mm:ss");
        apply.realVacationDays = tv_days.getText().toString();
        // Read only after the upload chain has finished, so the attachment data taken here comes
        // after every notifyUpload call.
        apply.appAttachments = fileAdapter.getDatas();

        //销假

        requestTag[1] = PELRIREXApiMgr.holidayAuditApplys(apply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "销假中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // Posts a save event so other screens listening for Holiday_List_SAVE can refresh,
                // then closes this screen. There is no onError override, so a failed save leaves
                // the screen open.
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }
        });


    }

    /**
     * 小于10的加0
     *
     * @param num
     * @return
     */
    private String getFormat(int num) {
        // For example, 7 gives "07" and 12 stays "12".
        return String.format("%02d", num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every tag in the array, including slots never filled, so replies arriving after
        // destruction do not touch the destroyed views.
        ZHttp.cancelRequest(requestTag);
    }
}
