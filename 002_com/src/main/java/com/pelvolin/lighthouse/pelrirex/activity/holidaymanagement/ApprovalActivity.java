/*
 * Approval screen for one leave request, opened with the request "id" and the approver's "taskId"
 * extras. initView binds the views and adapters and starts getData, which fills the read-only
 * fields and attachments and then chains getPro to load the approval steps. The agree and disagree
 * buttons both go through approval. After confirmation it sends the typed opinion, pass 1 or 0,
 * the taskId and the request id through holidaySumbit. A successful decision posts
 * Holiday_APPROVAL on EventBus and closes the screen.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHoildayProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXApprovedProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ApprovalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 holds the latest load tag (detail, then progress) and slot 1 holds the decision
     * request.
     */
    private String[] requestTag = new String[2];
    private TextView edtName, edtJob, edtPhone, edtPcdw, edtDays, edtDddress, edtReason, tvSelProcess, tvNo, tvOk;
    private RecyclerView recyclerView, rcyFile;

    private PELRIREXHolidaysBean info;
    private AppointHoildayProgressAdapter adapter;
    private LinearLayout ll_file;
    private AppointFileAdapter fileAdapter;
    /**
     * holidayId identifies the request for loading and is sent as applyId with the decision.
     * taskId is read from the Intent and used only in the decision request.
     */
    private String holidayId, taskId;
    private TextView tvStartTime;
    private EditText edt_approval_opinions;
    private TextView tvDndTime;
    private TextView tv_qjlx;
    private TextView edt_qjrsf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appiont_approval);
        setToolbarTitle("审批");
        initView();
    }

    private void initView() {
        holidayId = getIntent().getStringExtra("id");
        taskId = getIntent().getStringExtra("taskId");

        edtName = getView(R.id.edt_name);
        tv_qjlx = getView(R.id.tv_qjlx);
        edt_qjrsf = getView(R.id.edt_qjrsf);
        edtPhone = getView(R.id.edt_phoe);
        edtJob = getView(R.id.edt_job);
        edtPcdw = getView(R.id.edt_pcdw);
        tvStartTime = getView(R.id.tv_start_time);
        tvDndTime = getView(R.id.tv_end_time);
        edtDays = getView(R.id.edt_days);
        edtDddress = getView(R.id.edt_address);
        edtReason = getView(R.id.edt_reason);
        tvSelProcess = getView(R.id.tv_sel_process);
        tvNo = getView(R.id.tv_no);
        tvOk = getView(R.id.tv_ok);

        edt_approval_opinions = getView(R.id.edt_approval_opinions);

        rcyFile = getView(R.id.rcy_files);
        ll_file = getView(R.id.ll_file);
        recyclerView = getView(R.id.recyclerView);

        //进度
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointHoildayProgressAdapter();
        recyclerView.setAdapter(adapter);

        //文件
        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        fileAdapter = new AppointFileAdapter(false, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);

        tvNo.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        getData();
    }

    public void getData() {
        requestTag[0] = PELRIREXApiMgr.holidayDetail(holidayId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply resObj) {
                info = resObj.data;

                edtName.setText(info.memberName);
                // memberType "1" shows 负责人 and any other value shows 队员.
                if (resObj.data.memberType.equals("1")) {
                    edt_qjrsf.setText("负责人");
                } else {
                    edt_qjrsf.setText("队员");
                }
                // Only categoryDict "STAFF" maps to 事假, and all other categories show 年休假.
                if (resObj.data.categoryDict.equals("STAFF")) {
                    tv_qjlx.setText("事假");
                } else {
                    tv_qjlx.setText("年休假");
                }
                edtPhone.setText(info.memberPhone);
                edtJob.setText(info.teamName);
                edtPcdw.setText(info.sourceName);
                tvStartTime.setText(info.startTime);
                tvDndTime.setText(info.endTime);
                // days is joined with "" to get a String, so 2 becomes "2".
                edtDays.setText(info.days + "");
                edtDddress.setText(info.activityPlace);
                edtReason.setText(info.reason);
                tvSelProcess.setText(info.category_dict);


                // A null attachment list hides the files section, while an empty list still shows
                // it with no rows.
                if (resObj.data.appAttachments != null) {
                    ll_file.setVisibility(View.VISIBLE);
                    fileAdapter.setDatas(resObj.data.appAttachments);
                } else {
                    ll_file.setVisibility(View.GONE);
                }

                // Progress is loaded after every successful detail load, whatever the state, and
                // its tag replaces the detail tag in slot 0.
                getPro();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed detail load closes the screen once the base handler has run.
                finish();
            }
        });
    }

    public void getPro() {
        requestTag[0] = PELRIREXApiMgr.holidayApprovedPro(holidayId, new ZResponse<PELRIREXApprovedProReply>(PELRIREXApprovedProReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, PELRIREXApprovedProReply resObj) {
                adapter.setDatas(resObj.datalist);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_ok) { //审批同意
            // tv_ok passes 1 and tv_no passes 0, and approval sends this int as the pass field.
            approval(1);
        } else if (vId == R.id.tv_no) { //审批不同意
            approval(0);
        }
    }

    /**
     * Shows a confirm dialog first, and only its submit listener builds and sends the decision.
     * The opinion is read when the user confirms, so an untouched field is sent as an empty
     * string.
     */
    private void approval(int pass) {
        ZConfirm.instance(mActivity)
                .setMessage("确认提交吗?")
                .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                })
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        String approvalText = edt_approval_opinions.getText().toString();
                        PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
                        // pass + "" turns 1 into "1" and 0 into "0".
                        apply.pass = pass + "";// 0  1
                        apply.comment = approvalText;
                        apply.taskId = taskId;
                        apply.applyId = holidayId;
                        // The response handler is given ApprovalActivity.this because plain this
                        // inside the listener refers to the anonymous submit interface.
                        requestTag[1] = PELRIREXApiMgr.holidaySumbit(apply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, ApprovalActivity.this, "审核中...") {
                            @Override
                            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                                // Only a successful decision posts Holiday_APPROVAL and closes the
                                // screen. There is no onError override, so after a failure the
                                // default handling runs and the screen stays open for another try.
                                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_APPROVAL));
                                finish();
                            }
                        });
                        return true;
                    }
                }).show();

    }
}
