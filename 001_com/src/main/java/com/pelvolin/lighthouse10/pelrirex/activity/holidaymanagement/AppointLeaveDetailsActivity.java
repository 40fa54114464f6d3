/*
 * Shows one leave request, fetched by the "id" intent extra, and lets the user edit, submit,
 * delete or recall it. initView binds the views and list adapters, then starts loadLeaveDetails,
 * whose success callback fills the fields and picks which panels show. A draft (or a request with
 * an empty state) shows the bottom edit/submit/delete bar; any other state shows the approval
 * progress list and chains loadApprovalProcess. Submit and delete post an EventBus event and close
 * the screen. A successful recall reloads the details in place. Every request handle is kept in a
 * two-slot array that onDestroy passes on for cancellation.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appoint.ui.AppointFileAdapter;
import app.appoint.ui.ApprovedProgressAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXApprovedProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAskForLeaveApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.DialogBuilder;

import eventbus.EventBus;
import app.http.RequestHelper;

import java.util.ArrayList;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

public
class AppointLeaveDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 holds the latest load request: first the details, then the progress request, which
     * overwrites it. Slot 1 holds the latest delete, submit or recall request. Each new request
     * replaces the handle already in its slot.
     */
    private String[] requests = new String[2]; // 请求队列


    private TextView             nameTv, phoneTv, jobTv, pcdwTv;
    private TextView             tvStartTime, tvEndTime, edtDays, edtAddress, edtReason, tvSelProcess, tv_eidt, tv_save, tv_del;
    private RelativeLayout       rl_proess;//审批进度
    private LinearLayout         ll_file;
    /**
     * Assigned only in a successful details callback. The recall dialog and saveLeave read its
     * fields, so both depend on the details having loaded.
     */
    private PELRIREXHolidaysBean    leaveBean;
    private LinearLayout         ll_bottom;
    private TextView             tv_sf;//身份
    private TextView             tv_type;//假期类别
    private RecyclerView         processRv, rcy_files;
    private ApprovedProgressAdapter processAdapter;
    private AppointFileAdapter   filesAdapter;
    /**
     * Read from the "id" extra in initView. It keys the details, progress, delete and save
     * requests, and is handed on to the edit screen.
     */
    private String               leaveId;// 请假id
    
    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_leave_details);
        setToolbarTitle("请假详情");
        initView();
    }
    
    @Override
    protected
    void onDestroy() {
        // Both slots are passed as they are, so a slot that never got a request is still null at
        // this point.
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }
    
    @Override
    protected
    void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The button only has text when the details callback found the user's own request in the
        // "审批中" state. Confirming sends the loaded bean's processInstanceId and id to revokeLeave.
        DialogBuilder.with(this).setMessage("是否撤回?").setOkBtnText("撤回").setCancelBtnText("取消").addSubmitListener(new ConfirmDialog2.SubmitCallback() {
            @Override
            public
            boolean submit() {
                revokeLeave(leaveBean.processInstanceId, leaveBean.id);
                return true;
            }
            
        }).show();
    }
    
    /**
     * 重写 onClick() 方法为视图设置点击监听事件
     */
    @Override
    public
    void onClick(View v) {
        // The three ids belong to the bottom bar, which the details callback shows only for
        // drafts.
        int vId = v.getId();
        if (vId == R.id.tv_eidt) {
            // Editing hands over just the leave id, so the edit screen works from that id alone.
            // finish() then closes this screen, so the user does not return to the old details.
            Intent it = new Intent(mActivity, AppointAskForLeaveActivity.class);
            it.putExtra("id", leaveId);
            startActivity(it);
            finish();
        } else if (vId == R.id.tv_save) {
            // Submitting needs a second confirmation. The cancel callback does nothing beyond
            // returning true, and the submit callback runs saveLeave.
            DialogBuilder.with(mActivity).setMessage("确认提交吗?").addCancelListener(new ConfirmDialog2.CancelCallback() {
                @Override
                public
                boolean cancel() {
                    return true;
                }
            }).addSubmitListener(new ConfirmDialog2.SubmitCallback() {
                @Override
                public
                boolean submit() {
                    saveLeave();
                    return true;
                }
            }).show();
        } else if (vId == R.id.tv_del) {
            // Deleting uses a plain AlertDialog instead of DialogBuilder. The positive button
            // starts the delete request, then cancels the dialog itself.
            new AlertDialog.Builder(this).setTitle("提示")
                                         .setMessage("确认删除?")
                                         .setNegativeButton("取消", null)
                                         .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                             @Override
                                             public
                                             void onClick(DialogInterface dialog, int which) {
                                                 deleteLeave();
                                                 dialog.cancel();
                                             }
                                         })
                                         .create()
                                         .show();
        }
    }

    /**
     * The adapters must exist before loadLeaveDetails is called, because its callbacks hand data
     * to filesAdapter and processAdapter.
     */
    private void initView() {
        leaveId = getIntent().getStringExtra("id");
        ll_bottom = (LinearLayout) getView(R.id.ll_bottom);
        nameTv = (TextView) getView(R.id.edt_name);
        phoneTv = (TextView) getView(R.id.edt_phoe);
        jobTv = (TextView) getView(R.id.edt_job);
        pcdwTv = (TextView) getView(R.id.edt_pcdw);
        tvStartTime = (TextView) getView(R.id.tv_start_time);
        tvEndTime = (TextView) getView(R.id.tv_end_time);
        edtDays = (TextView) getView(R.id.edt_days);
        edtAddress = (TextView) getView(R.id.edt_address);
        edtReason = (TextView) getView(R.id.edt_reason);
        tvSelProcess = (TextView) getView(R.id.tv_sel_process);
        tv_eidt = (TextView) getView(R.id.tv_eidt);
        tv_save = (TextView) getView(R.id.tv_save);
        tv_del = (TextView) getView(R.id.tv_del);
        ll_file = (LinearLayout) getView(R.id.ll_file);
        rl_proess = (RelativeLayout) getView(R.id.rl_proess);
        tv_sf = (TextView) getView(R.id.tv_sf);
        tv_type = (TextView) getView(R.id.tv_type);
        rcy_files = (RecyclerView) getView(R.id.rcy_files);
        processRv = (RecyclerView) getView(R.id.recyclerView);
        tv_eidt.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        // 审批进度
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        processRv.setLayoutManager(linearLayoutManager);
        processAdapter = new ApprovedProgressAdapter();
        processRv.setAdapter(processAdapter);
        // 文件
        LinearLayoutManager filesManager = new LinearLayoutManager(this);
        rcy_files.setLayoutManager(filesManager);
        // The files list starts with an empty ArrayList and is replaced only if the details
        // response carries a non-null attachment list.
        filesAdapter = new AppointFileAdapter(false, this);
        filesAdapter.setDatas(new ArrayList<>());
        rcy_files.setAdapter(filesAdapter);
        // 获取请假详情
        loadLeaveDetails();
    }
    
    public
    void loadLeaveDetails() {
        // The details request takes slot 0. ZResponse gets the reply class, this activity and the
        // loading message shown while it runs.
        requests[0] = PelrirexApiRequests.getHolidayDetail(leaveId,
                                                        new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
                                                            @Override
                                                            public
                                                            void onSuccess(Response response, PELRIREXHolidaysReply data) {
                                                                leaveBean = data.data;
                                                                nameTv.setText(leaveBean.memberName);
                                                                phoneTv.setText(leaveBean.memberPhone);
                                                                jobTv.setText(leaveBean.teamName);
                                                                pcdwTv.setText(leaveBean.sourceName);
                                                                tvStartTime.setText(leaveBean.startTime);
                                                                tvEndTime.setText(leaveBean.endTime);
                                                                // days is turned into text by string concatenation
                                                                // before it is displayed.
                                                                edtDays.setText(leaveBean.days + "");
                                                                edtAddress.setText(leaveBean.activityPlace);
                                                                edtReason.setText(leaveBean.reason);
                                                                // This view shows category_dict, while tv_type below
                                                                // derives its label from a different field,
                                                                // categoryDict.
                                                                tvSelProcess.setText(leaveBean.category_dict);
                                                                // 身份
                                                                if (!TextUtils.isEmpty(data.data.memberType)) {
                                                                    if (data.data.memberType.equals("1")) {
                                                                        tv_sf.setText("负责人");
                                                                    } else {
                                                                        tv_sf.setText("队员");
                                                                    }
                                                                }
                                                                // 假期类别
                                                                if (data.data.categoryDict.equals("STAFF")) {
                                                                    tv_type.setText("事假");
                                                                } else {
                                                                    tv_type.setText("年休假");
                                                                }
                                                                // The recall button gets its text only when the
                                                                // caller passed type "my" and the state is "审批中".
                                                                // For example, type "my" with state "草稿" clears the
                                                                // button text.
                                                                String type = getIntent().getStringExtra("type");
                                                                if (!TextUtils.isEmpty(type) && type.equals("my") &&
                                                                    "审批中".equals(leaveBean.state_dict)) {
                                                                    setToolbarRightBtnText("撤回");
                                                                } else {
                                                                    setToolbarRightBtnText("");
                                                                }
                                                                // 非草稿状态显示审批进度
                                                                if (!TextUtils.isEmpty(leaveBean.state_dict) &&
                                                                    !leaveBean.state_dict.equals("草稿")) {
                                                                    ll_bottom.setVisibility(View.GONE);
                                                                    rl_proess.setVisibility(View.VISIBLE);
                                                                    if (data.data.appAttachments != null) {
                                                                        ll_file.setVisibility(View.VISIBLE);
                                                                        filesAdapter.setDatas(data.data.appAttachments);
                                                                    } else {
                                                                        ll_file.setVisibility(View.GONE);
                                                                    }
                                                                    // The progress list is fetched only here, after the
                                                                    // details have arrived, and only for requests that
                                                                    // are not drafts.
                                                                    loadApprovalProcess();
                                                                } else {
                                                                    ll_bottom.setVisibility(View.VISIBLE);
                                                                    rl_proess.setVisibility(View.GONE);
                                                                    if (data.data.appAttachments != null) {
                                                                        ll_file.setVisibility(View.VISIBLE);
                                                                        filesAdapter.setDatas(data.data.appAttachments);
                                                                    } else {
                                                                        ll_file.setVisibility(View.GONE);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public
                                                            void onError(int errorCode, String errorMsg) {
                                                                // After the base error handling the screen closes,
                                                                // since it has no details to show.
                                                                super.onError(errorCode, errorMsg);
                                                                finish();
                                                            }
                                                        });
    }
    
    /**
     * 审批进度
     */
    public
    void loadApprovalProcess() {
        // Because this runs from the details success callback, it overwrites the finished details
        // handle in slot 0.
        requests[0] = PelrirexApiRequests.getHolidayApprovedProgress(leaveId,
                                                                  new ZResponse<PELRIREXApprovedProReply>(PELRIREXApprovedProReply.class, this, "加载中...") {
                                                                      @Override
                                                                      public
                                                                      void onSuccess(Response response, PELRIREXApprovedProReply data) {
                                                                          // There is no onError override, so a failure gets
                                                                          // only ZResponse's default handling and the screen
                                                                          // stays open with an empty progress list.
                                                                          processAdapter.setDatas(data.datalist);
                                                                      }
                                                                  });
    }
    
    /**
     * 删除
     */
    public
    void deleteLeave() {
        // Uses slot 1. On success, the Holiday_DEL event tells other listeners before the screen
        // closes. On error, the screen closes too, after the base handling.
        requests[1] = PelrirexApiRequests.removeHoliday(leaveId,
                                                     new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
                                                         @Override
                                                         public
                                                         void onSuccess(Response response, BaseReplyBeanAppoint data) {
                                                             EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                                                             finish();
                                                         }

                                                         @Override
                                                         public
                                                         void onError(int errorCode, String errorMsg) {
                                                             super.onError(errorCode, errorMsg);
                                                             finish();
                                                         }
                                                     });
    }
    
    /**
     * 保存
     */
    public
    void saveLeave() {
        // The text fields are read back from the screen, but teamName comes from the current role
        // in PELRIREXModel, not from jobTv. jobTv showed the loaded bean's teamName.
        PELRIREXAskForLeaveApply leave = new PELRIREXAskForLeaveApply();
        leave.id = leaveId;
        leave.memberName = nameTv.getText().toString();
        leave.memberPhone = phoneTv.getText().toString();
        leave.teamName = PELRIREXModel.getInstance()
                                   .getRoleBean().teamName;
        leave.sourceName = pcdwTv.getText().toString();
        leave.startTime = tvStartTime.getText().toString();
        leave.endTime = tvEndTime.getText().toString();
        leave.days = edtDays.getText().toString();
        leave.activityPlace = edtAddress.getText().toString();
        leave.reason = edtReason.getText().toString();
        // The category, member type, attachments and attachment flag are copied unchanged from
        // leaveBean, so submitting needs the details to have loaded.
        leave.category = leaveBean.category;
        leave.memberType = leaveBean.memberType;
        leave.categoryDict = leaveBean.categoryDict;
        leave.appAttachments = leaveBean.appAttachments;
        leave.attachmentAble = leaveBean.attachmentAble;
        // The apply object carries the existing leaveId, so it stands for this request and not a
        // blank one. Success posts Holiday_List_SAVE and closes the screen.
        requests[1] = PelrirexApiRequests.createHoliday(true, leave, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public
            void onSuccess(Response response, BaseReplyBeanAppoint data) {
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }
            
            @Override
            public
            void onError(int errorCode, String errorMsg) {
                // Unlike delete, a failed submit keeps the screen open, so the user can try again.
                super.onError(errorCode, errorMsg);
            }

        });
    }
    
    /**
     * 撤回
     */
    private
    void revokeLeave(String processID, String hId) {
        // The dialog passes in both ids from the loaded bean. There is no onError override, so a
        // failed recall gets only the default handling.
        requests[1] = PelrirexApiRequests.recallHoliday(processID, hId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "撤销中...") {
            @Override
            public
            void onSuccess(Response response, BaseReplyBeanAppoint data) {
                // Reloading refetches the new state, which re-decides the toolbar text, the bottom
                // bar and the progress panel. It also refills slot 0.
                loadLeaveDetails();
                // A successful recall posts the same Holiday_DEL event that delete uses.
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                ToastUtil.toastLong("撤销成功");
            }
            
        });
    }

}
