/*
 * Shows one leave request, identified by the "id" extra, and offers actions that depend on its
 * state. initView binds the views and adapters, then getData loads the detail, fills the fields
 * and keeps the bean in info, which save and the withdraw dialog read later. A non-draft request
 * hides the bottom bar and chains getPro to load the approval steps. A draft shows the bar, whose
 * edit, submit and delete buttons are handled in onClick. Submit, delete and withdraw post a
 * PELRIREXCommonEvent on EventBus so other screens can refresh, and onDestroy cancels the tracked
 * request tags.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement;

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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHoildayProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXApprovedProReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAskForLeaveApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AppointLeaveDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tags of in-flight requests, cancelled in onDestroy. Slot 0 holds loads (getData, then
     * getPro) and slot 1 holds writes (save, del, withdrawItem), and a newer request in a slot
     * replaces the older tag.
     */
    private String[] requestTag     = new String[2];
    private TextView edtName, edtJob,edtPhone, edtPcdw,edtDays,edtDddress,edtReason,tvSelProcess,tvDidt,tvSave,tvDel;
    private RecyclerView recyclerView,rcyFile;
    /**
     * Detail bean from the last successful getData. It is null until that reply arrives, and save
     * and the withdraw dialog read it afterwards.
     */
    private PELRIREXHolidaysBean info;
    private AppointHoildayProgressAdapter adapter;
    private LinearLayout LLBottom,ll_file;
    private RelativeLayout rl_proess;
    private AppointFileAdapter fileAdapter;
    /**
     * Id of the leave request taken from the launching Intent. It goes with every request here and
     * is passed on to the edit screen.
     */
    private String                  holidayId;
    private TextView tvStartTime;
    private TextView tvDndTime;
    private TextView tv_sf;
    private TextView tv_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_leave_details);
        setToolbarTitle("请假详情");
        // initView ends by calling getData, so the detail load starts as soon as the layout
        // exists.
        initView();
    }

    private void initView() {
        holidayId = getIntent().getStringExtra("id");
        LLBottom =  getView(R.id.ll_bottom);
        edtName =  getView(R.id.edt_name);
        edtPhone =  getView(R.id.edt_phoe);
        edtJob =  getView(R.id.edt_job);
        edtPcdw =  getView(R.id.edt_pcdw);
        tvStartTime =  getView(R.id.tv_start_time);
        tvDndTime =  getView(R.id.tv_end_time);
        edtDays =  getView(R.id.edt_days);
        edtDddress =  getView(R.id.edt_address);
        edtReason =  getView(R.id.edt_reason);
        tvSelProcess =  getView(R.id.tv_sel_process);
        tvDidt =  getView(R.id.tv_eidt);
        tvSave =  getView(R.id.tv_save);
        tvDel =  getView(R.id.tv_del);
        ll_file = getView(R.id.ll_file);
        rl_proess = getView(R.id.rl_proess);
        tv_sf = getView(R.id.tv_sf);
        tv_type = getView(R.id.tv_type);

        rcyFile = getView(R.id.rcy_files);
        recyclerView = getView(R.id.recyclerView);

        tvDidt.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDel.setOnClickListener(this);

        //进度
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointHoildayProgressAdapter();
        recyclerView.setAdapter(adapter);

        //文件
        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        // The files list starts with an empty list so the RecyclerView has data before the reply
        // arrives. getData later replaces it with the attachments.
        fileAdapter = new AppointFileAdapter(false,this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        getData();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The right button reads 撤回 only when getData finds the user's own request in approval.
        // Confirming calls withdrawItem with the process instance id and the request id as the
        // business key.
        ZConfirm.instance(this)
                .setMessage("是否撤回?")
                .setOKBtnText("撤回")
                .setCancelBtnText("取消")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        withdrawItem(info.processInstanceId, info.id);
                        return true;
                    }
                }).show();
    }

    public void getData() {
        requestTag[0] = PELRIREXApiMgr.holidayDetail(holidayId,new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply resObj) {
                info = resObj.data;

                edtName.setText(info.memberName);
                edtPhone.setText(info.memberPhone);
                edtJob.setText(info.teamName);
                edtPcdw.setText(info.sourceName);
                tvStartTime.setText(info.startTime);
                tvDndTime.setText(info.endTime);
                // days is joined with "" to turn it into a String for setText, so 3 becomes "3".
                edtDays.setText(info.days+"");
                edtDddress.setText(info.activityPlace);
                edtReason.setText(info.reason);
                tvSelProcess.setText(info.category_dict);
                // memberType "1" shows 负责人 and any other non-empty value shows 队员. An empty or
                // null memberType leaves tv_sf unchanged.
                if(!TextUtils.isEmpty(resObj.data.memberType)){
                    if(resObj.data.memberType.equals("1")){
                        tv_sf.setText("负责人");
                    }else{
                        tv_sf.setText("队员");
                    }
                }
                // Only categoryDict "STAFF" maps to 事假, and every other value shows 年休假.
                if(resObj.data.categoryDict.equals("STAFF")){
                    tv_type.setText("事假");
                }else{
                    tv_type.setText("年休假");
                }

                // 我的申请且审批中时可撤回
                String type = getIntent().getStringExtra("type");
                // The withdraw label needs both the type extra "my" and a state_dict of exactly
                // "审批中". Otherwise the text is cleared, which also removes the label when
                // withdrawItem reloads the screen after a withdrawal.
                if(!TextUtils.isEmpty(type) && type.equals("my") && "审批中".equals(info.state_dict)){
                    setToolbarRightBtnText("撤回");
                }
                else{
                    setToolbarRightBtnText("");
                }
                // 非草稿状态显示审批进度，草稿显示底部操作栏
                if(!TextUtils.isEmpty(info.state_dict) && !info.state_dict.equals("草稿")){
                    LLBottom.setVisibility(View.GONE);
                    rl_proess.setVisibility(View.VISIBLE);

                    // Attachments are handled the same way in both branches. A null list hides the
                    // files section, while an empty list still shows it with no rows.
                    if(resObj.data.appAttachments!=null){
                        ll_file.setVisibility(View.VISIBLE);
                        fileAdapter.setDatas(resObj.data.appAttachments);
                    }else{
                        ll_file.setVisibility(View.GONE);
                    }
                    // Approval progress is fetched only after the detail has arrived, and only for
                    // non-draft requests.
                    getPro();
                }else{
                    LLBottom.setVisibility(View.VISIBLE);
                    rl_proess.setVisibility(View.GONE);

                    if(resObj.data.appAttachments!=null){
                        ll_file.setVisibility(View.VISIBLE);
                        fileAdapter.setDatas(resObj.data.appAttachments);
                    }else{
                        ll_file.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed detail load closes the screen once the base handler has run, because
                // there is nothing to show.
                finish();
            }
        });
    }

    public void getPro() {
        // This reuses tag slot 0 and replaces getData's tag, so onDestroy cancels this progress
        // request rather than the finished detail load.
        requestTag[0] = PELRIREXApiMgr.holidayApprovedPro(holidayId,new ZResponse<PELRIREXApprovedProReply>(PELRIREXApprovedProReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, PELRIREXApprovedProReply resObj) {
                adapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * Builds the submission from the text the views show, with holidayId as its id. teamName comes
     * from the current role in PELRIREXModel, not from the team field on screen. Category,
     * memberType, categoryDict, attachments and attachmentAble are copied from info, so this must
     * only run after getData has succeeded.
     */
    public void save() {
        PELRIREXAskForLeaveApply apply = new PELRIREXAskForLeaveApply();
        apply.id = holidayId;
        apply.memberName = edtName.getText().toString();
        apply.memberPhone = edtPhone.getText().toString();
        apply.teamName =  PELRIREXModel.getInstance().getRoleBean().teamName;
        apply.sourceName =  edtPcdw.getText().toString();
        apply.startTime =  tvStartTime.getText().toString();
        apply.endTime =  tvDndTime.getText().toString();
        apply.days =  edtDays.getText().toString();
        apply.activityPlace =  edtDddress.getText().toString();
        apply.reason =  edtReason.getText().toString();
        apply.category =  info.category;
        apply.memberType =  info.memberType;
        apply.categoryDict =  info.categoryDict;
        apply.appAttachments =  info.appAttachments;
        apply.attachmentAble =  info.attachmentAble;

        requestTag[1] = PELRIREXApiMgr.askForLeave(true, apply,new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // On success it posts Holiday_List_SAVE so subscribers can refresh, then closes.
                // On error the screen stays open with the entered values.
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    public void del() {
        requestTag[1] = PELRIREXApiMgr.holidayDel(holidayId,new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // Success and error both end with finish, but only success posts Holiday_DEL.
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                finish();
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }
        });
    }

    /**
     * 撤回 事假 、年休假申请
     * @param processInstanceId
     * @param businessKey
     */
    private void withdrawItem(String processInstanceId, String businessKey) {
        requestTag[1] = PELRIREXApiMgr.withdraw(processInstanceId, businessKey,new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "撤销中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // After a withdrawal getData reloads, so the state, toolbar text and layout mode
                // follow the new state. It then posts Holiday_DEL, the same event a delete sends,
                // and shows a toast.
                getData();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                ToastUtil.toastLong("撤销成功");
            }
        });
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Edit opens AppointAskForLeaveActivity with the same id and finishes this screen, so
        // going back from the editor does not return to stale details.
        if (vId == R.id.tv_eidt) {   //修改
            Intent intent = new Intent(mActivity, AppointAskForLeaveActivity.class);
            intent.putExtra("id",holidayId);
            startActivity(intent);
            finish();
        } else if (vId == R.id.tv_save) {   // 提交
            // Submitting goes through a confirm dialog. Its cancel listener returns true and does
            // nothing else, and only submit calls save.
            ZConfirm.instance(mActivity).setMessage("确认提交吗?")
                    .addCancelListener(new ZDialog.ZDialogCancelInterface() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            save();

                            return true;
                        }
                    }).show();
        } else if (vId == R.id.tv_del) {   //删除
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确认删除?")
                    .setNegativeButton("取消",null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Delete runs only from the positive button. The negative button has
                            // no listener, so it just closes the dialog.
                            del();
                            dialogInterface.cancel();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests whose tags are still in requestTag before the activity is torn
        // down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
