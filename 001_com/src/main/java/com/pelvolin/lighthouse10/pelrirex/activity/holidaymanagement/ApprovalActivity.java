/*
 * Shows one holiday application for review and lets the approver approve or reject it. onCreate
 * sets the layout and title, then initView reads the "id" and "taskId" extras, binds the views,
 * sets up the progress and attachment lists and starts loadHolidayDetail. On success that call
 * fills the form and then chains loadApprovedProcess, so the two requests run one after the other.
 * A click on the OK or No view calls confirmApproval with 1 or 0. Its submit callback sends the
 * decision, and once the server accepts it an EventBus event is posted and the screen closes.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXApprovedProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;

import java.util.ArrayList;

import okhttp3.Response;

import app.appoint.ui.AppointFileAdapter;
import app.appoint.ui.ApprovedProgressAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * Holiday Approval
 */
public class ApprovalActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameView; // 姓名
    private TextView leaveTypeView; // 请假类型
    private TextView memberTypeView; // 请假人身份
    private TextView phoneView; // 联系电话
    private TextView teamView; // 所在班组
    private TextView sourceView; // 派出单位
    private TextView startTimeView; // 开始时间
    private TextView endTimeView; // 结束时间
    private TextView daysView; // 请假天数
    private TextView addressView; // 活动地点
    private TextView reasonView; // 请假事由
    private TextView processView; // 审批流程

    private RecyclerView approvedRecycler; // 审批进度
    private RecyclerView attachmentRecycler; // 附件
    private LinearLayout fileLayout; // 附件容器

    private EditText opinionEdit; // 审批意见
    private TextView noButton; // 不同意
    private TextView okButton; // 同意

    private ApprovedProgressAdapter approvedAdapter;
    private AppointFileAdapter attachmentAdapter;
    private String applyId;
    private String taskId; // 请假任务id
    private PELRIREXHolidaysBean holidayBean; // 请假申请信息

    /**
     * Slot 0 holds the handle of the latest load: the progress request overwrites the detail
     * request's handle. Slot 1 holds the handle of the approval submission.
     */
    private String[] requestHandles = new String[2];

    private void initView() {
        // Both extras must be read before loadHolidayDetail runs at the end of initView. applyId
        // keys both loads and the submission, and taskId is sent only on submit.
        applyId = getIntent().getStringExtra("id");
        taskId = getIntent().getStringExtra("taskId");

        nameView = getView(R.id.edt_name);
        leaveTypeView = getView(R.id.tv_qjlx);
        memberTypeView = getView(R.id.edt_qjrsf);
        phoneView = getView(R.id.edt_phoe);
        teamView = getView(R.id.edt_job);
        sourceView = getView(R.id.edt_pcdw);
        startTimeView = getView(R.id.tv_start_time);
        endTimeView = getView(R.id.tv_end_time);
        daysView = getView(R.id.edt_days);
        addressView = getView(R.id.edt_address);
        reasonView = getView(R.id.edt_reason);
        processView = getView(R.id.tv_sel_process);

        approvedRecycler = getView(R.id.recyclerView);
        approvedRecycler.setLayoutManager(new LinearLayoutManager(this));
        approvedAdapter = new ApprovedProgressAdapter();
        approvedRecycler.setAdapter(approvedAdapter);

        attachmentRecycler = getView(R.id.rcy_files);
        attachmentRecycler.setLayoutManager(new LinearLayoutManager(this));
        attachmentAdapter = new AppointFileAdapter(false, this);
        // The adapter starts with an empty list so it has data before the detail reply arrives.
        attachmentAdapter.setDatas(new ArrayList<>());
        attachmentRecycler.setAdapter(attachmentAdapter);

        fileLayout = getView(R.id.ll_file);

        opinionEdit = getView(R.id.edt_approval_opinions);

        noButton = getView(R.id.tv_no);
        okButton = getView(R.id.tv_ok);

        noButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // This call comes last so that every view the reply callback writes to is already bound.
        loadHolidayDetail();
    }

    /**
     * pass is 1 for approve and 0 for reject, as chosen in onClick, and is sent as the string "1"
     * or "0".
     */
    private void confirmApproval(final int pass) {
        com.zcolin.gui.b_2.f(mActivity).i("确认提交吗?").d(new com.zcolin.gui.c_2.a_2() {
            @Override
            public boolean cancel() {
                return true;
            }
        }).e(new com.zcolin.gui.c_2.c_3() {
            @Override
            public boolean submit() {
                // The opinion is read when submit fires, not when the button was clicked, so text
                // edited in between is included. An empty field is sent as an empty comment.
                String idea = opinionEdit.getText().toString();

                PELRIREXHolidaysComApply holidaysComApply = new PELRIREXHolidaysComApply();
                holidaysComApply.pass = pass + "";
                holidaysComApply.comment = idea;
                holidaysComApply.taskId = taskId;
                holidaysComApply.applyId = applyId;

                requestHandles[1] = PelrirexApiRequests.submitHoliday(holidaysComApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, ApprovalActivity.this, "审核中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint baseReplyBeanAppoint) {
                        // The event is posted before finish so listeners learn of the decision.
                        // Only onSuccess is overridden here, so a failed submit leaves the screen
                        // open.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_APPROVAL));
                        finish();
                    }
                });

                return true;
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, and clicks from any other view do nothing.
        if (v.getId() == R.id.tv_ok) {
            confirmApproval(1);
        } else if (v.getId() == R.id.tv_no) {
            confirmApproval(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appiont_approval);
        
        setToolbarTitle("审批");
        
        initView();
    }

    public void loadHolidayDetail() {
        requestHandles[0] = PelrirexApiRequests.getHolidayDetail(applyId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply pelrirexHolidaysReply) {
                holidayBean = pelrirexHolidaysReply.data;
                nameView.setText(holidayBean.memberName);
                // A memberType of "1" shows the leader label, and any other value shows the team
                // member label.
                if (pelrirexHolidaysReply.data.memberType.equals("1")) {
                    memberTypeView.setText("负责人");
                } else {
                    memberTypeView.setText("队员");
                }
                // Only "STAFF" maps to personal leave, and every other categoryDict shows annual
                // leave. The process view below shows a different field, category_dict.
                if (pelrirexHolidaysReply.data.categoryDict.equals("STAFF")) {
                    leaveTypeView.setText("事假");
                } else {
                    leaveTypeView.setText("年休假");
                }
                phoneView.setText(holidayBean.memberPhone);
                teamView.setText(holidayBean.teamName);
                sourceView.setText(holidayBean.sourceName);
                startTimeView.setText(holidayBean.startTime);
                endTimeView.setText(holidayBean.endTime);
                // Appending "" makes setText receive text, so a days value of 3 shows "3". A bare
                // int would go to TextView's setText(int) overload, which treats the number as a
                // string resource id.
                daysView.setText(holidayBean.days + "");
                addressView.setText(holidayBean.activityPlace);
                reasonView.setText(holidayBean.reason);
                processView.setText(holidayBean.category_dict);

                // A null attachment list hides the whole attachment area. An empty but non-null
                // list still shows it, with no rows.
                if (pelrirexHolidaysReply.data.appAttachments != null) {
                    fileLayout.setVisibility(View.VISIBLE);
                    attachmentAdapter.setDatas(pelrirexHolidaysReply.data.appAttachments);
                } else {
                    fileLayout.setVisibility(View.GONE);
                }

                // The progress request starts only after the detail succeeds, so a detail failure
                // never loads progress.
                loadApprovedProcess();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // After the base error handling, the screen closes, because there is no
                // application to approve.
                finish();
            }

        });
    }

    public void loadApprovedProcess() {
        requestHandles[0] = PelrirexApiRequests.getHolidayApprovedProgress(applyId, new ZResponse<PELRIREXApprovedProReply>(PELRIREXApprovedProReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXApprovedProReply pelrirexApprovedProReply) {
                // The progress list is replaced with the reply's datalist each time this callback
                // runs.
                approvedAdapter.setDatas(pelrirexApprovedProReply.datalist);
            }
        });
    }
}
