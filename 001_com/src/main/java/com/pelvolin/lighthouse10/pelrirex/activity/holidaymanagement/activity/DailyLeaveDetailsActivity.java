/*
 * Shows one leave request, looked up by the "id" intent extra, and lets the user edit, submit,
 * delete or recall it. Loading is a two-step chain. initView calls loadAgreeConfig, which turns
 * its reply into a map from approval-level code to bean. Only then does loadDetails fetch the
 * request and fill every view, using that map to build the approval-level list. The holiday field
 * holds the last loaded request, and the toolbar recall reads it. Handles of in-flight calls are
 * kept in requestHandles so onDestroy can cancel them, and a failed load closes the screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import appoint.adapter.LeaveDetailCheckAdapter;
import app.util.DateUtils;
import eventbus.EventCenter;
import app.appoint.ui.AppointFileAdapter;
import okhttp3.Response;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DailyLeaveDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Slot 0 holds the current load call (agree config, then details) and slot 1 the current
     * action call (submit, delete or recall). Each new call of a kind overwrites its slot, and
     * onDestroy passes both slots to RequestHelper.cancelRequests.
     */
    private String[]                  requestHandles = new String[2];
    private String                    leaveId;  //请假id
    private LinearLayout              bottomLayout;
    private TextView                  nameView; //姓名
    private TextView                  typeView; //请假类型
    private TextView                  phoneView;
    private TextView                  jobView;
    private TextView                  unitView; //单位
    private TextView                  remedialView; //是否外补
    private TextView                  startTimeView;
    private TextView                  endTimeView;
    private TextView                  daysView; //天数
    private TextView                  addressView; //请假地点
    private TextView                  reasonView; //请假原因
    private RecyclerView              checkRecycler; //审核级别
    private LeaveDetailCheckAdapter   agreeAdapter; //审核级别
    private LinearLayout              filesLayout; //附件
    private RecyclerView              filesRecycler;
    private AppointFileAdapter        filesAdapter;
    private TextView                  sfView; //人员类型
    private LinearLayout              approvalLayout; //审批
    private TextView                  approverView; //审批人
    private TextView                  approveTimeView; //审批时间
    private TextView                  approverPhoneView; //联系电话
    private TextView                  opinionView; //意见
    private LinearLayout              terminateLayout; //销假部分
    private TextView                  terminateTimeView; //销假时间
    private TextView                  terminateDaysView; //销假天数
    private RecyclerView              terminateFilesRecycler; //销假附件
    private AppointFileAdapter        terminateFilesAdapter; //销假附件
    private TextView                  editView;
    private TextView                  saveView;
    private TextView                  deleteView;
    /**
     * Set only when loadDetails succeeds and null until then; the toolbar recall reads its
     * processInstanceId and id.
     */
    private PELRIREXHolidaysBean         holiday;

    private void initView() {
        // The same extra key is sent back when opening LeaveActivity for editing, so both screens
        // work on the same request id.
        leaveId = getIntent().getStringExtra("id");

        bottomLayout = getView(R.id.ll_bottom);
        nameView = getView(R.id.edt_name);
        phoneView = getView(R.id.edt_phoe);
        jobView = getView(R.id.edt_job);
        unitView = getView(R.id.edt_pcdw);
        remedialView = getView(R.id.tv_sfwbj);
        startTimeView = getView(R.id.tv_start_time);
        endTimeView = getView(R.id.tv_end_time);
        daysView = getView(R.id.edt_days);
        addressView = getView(R.id.edt_address);
        reasonView = getView(R.id.edt_reason);
        editView = getView(R.id.tv_eidt);
        saveView = getView(R.id.tv_save);
        deleteView = getView(R.id.tv_del);
        filesLayout = getView(R.id.ll_file);
        sfView = getView(R.id.tv_sf);
        typeView = getView(R.id.tv_type);

        filesRecycler = getView(R.id.rcy_files);
        checkRecycler = getView(R.id.rcyCheck); //审核级别
        agreeAdapter = new LeaveDetailCheckAdapter();
        checkRecycler.setAdapter(agreeAdapter); //审核级别

        // Only filesRecycler is given a layout manager in code here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filesRecycler.setLayoutManager(layoutManager); //请假附件
        filesAdapter = new AppointFileAdapter(false, this);
        // Both attachment adapters start with empty lists, so they hold data before the details
        // reply arrives.
        filesAdapter.setDatas(new ArrayList<>());
        filesRecycler.setAdapter(filesAdapter);

        approvalLayout = getView(R.id.ll_sp);
        approverView = getView(R.id.tv_spr);
        approveTimeView = getView(R.id.tv_spsj);
        approverPhoneView = getView(R.id.tv_lxdh);
        opinionView = getView(R.id.tv_spyj);

        terminateLayout = getView(R.id.ll_xj);
        terminateTimeView = getView(R.id.tv_xjsj);
        terminateDaysView = getView(R.id.tv_xj_days);
        terminateFilesRecycler = getView(R.id.rcy_file_xj);
        terminateFilesAdapter = new AppointFileAdapter(false, this);
        terminateFilesAdapter.setDatas(new ArrayList<>());
        terminateFilesRecycler.setAdapter(terminateFilesAdapter);

        editView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Starts the load chain last, because loadDetails writes to every view bound above from
        // its callback.
        loadAgreeConfig();
    }

    @Override
    public void onClick(View view) {
        // Edit hands the id to LeaveActivity and finishes this screen, so going back from the
        // editor does not return here.
        if (view.getId() == R.id.tv_eidt) {
            Intent intent = new Intent(mActivity, LeaveActivity.class);
            intent.putExtra("id", leaveId);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.tv_save) {
            // Submit needs confirmation: only the submit callback calls submitLeave, and both
            // callbacks return true.
            b_2.f(mActivity).i("确认提交吗?").d(new c_2.a_2() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).e(new c_2.c_3() {
                @Override
                public boolean submit() {
                    submitLeave();
                    return true;
                }
            }).show();


        } else if (view.getId() == R.id.tv_del) {
            // Delete also needs confirmation: the "删除" listener runs deleteLeave and then cancels
            // the dialog, while "取消" has no listener.
            new AlertDialog.Builder(this).setTitle("提示").f("确认删除?").g("取消", null).j("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteLeave();
                    dialog.cancel();
                }
            }).create().show();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_dailyleave_details);
        setToolbarTitle("请假详情");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels the calls still recorded in both slots before the activity is torn down, so
        // their callbacks do not run against destroyed views.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Recall sends the process instance id and the business key (holiday.id) of the loaded
        // request, and only from the submit callback.
        b_2.f(this).i("是否撤回?").j("撤回").h("取消").e(new c_2.c_3() {
            @Override
            public boolean submit() {
                requestCancel(holiday.processInstanceId, holiday.id);
                return true;
            }
        }).show();

    }

    private void requestCancel(String processInstanceId, String businessKey) {
        requestHandles[1] = PelrirexApiRequests.requestCancel(processInstanceId, businessKey, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "撤销中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint response) {
                // After a successful recall the whole chain reruns from the agree config, so
                // status, bottom bar and approval blocks are redrawn. Other screens learn of it
                // through the Holiday_DEL event.
                loadAgreeConfig();
                EventCenter.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                ToastUtil.toastLong("撤销成功");

            }
        });
    }


    public void deleteLeave() {
        // Unlike submit, the screen closes whether the delete succeeds or fails; only success
        // posts Holiday_DEL so listeners can refresh.
        requestHandles[1] = PelrirexApiRequests.deleteLeave(leaveId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint response) {
                EventCenter.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                finish();
            }
        });
    }

    /**
     * Fetches the request and fills the views. The map must be keyed by approval-level code, as
     * loadAgreeConfig builds it, because the flags below are looked up under fixed codes.
     */
    public void loadDetails(HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        requestHandles[0] = PelrirexApiRequests.getLeaveDetails(leaveId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, PELRIREXHolidaysReply response) {

                holiday = response.data;
                nameView.setText(holiday.memberName);
                sfView.setText(holiday.memberType_dict);
                phoneView.setText(holiday.memberPhone);
                jobView.setText(holiday.teamName);
                unitView.setText(holiday.sourceName);
                remedialView.setText(holiday.getSfRemedial());
                startTimeView.setText(DateUtils.formatDate(holiday.startTime,"yyyy-MM-dd"));
                endTimeView.setText(DateUtils.formatDate(holiday.endTime, "yyyy-MM-dd"));
                daysView.setText(holiday.vacationDays);
                addressView.setText(holiday.activityPlace);
                reasonView.setText(holiday.reason);
                typeView.setText(holiday.vacationType_dict);
                // Levels are added in fixed order: province, city, county, town, village, each
                // only when its flag is exactly "1". For example, city="1" and town="1" with the
                // other flags empty or "0" give a two-item list, city then town, each bean marked
                // check="1".
                ArrayList<PELRIREXVacationAgreeReply.VacationAgreeBean> agreeList = new ArrayList<>();
                if (!TextUtils.isEmpty(holiday.agreeTypeProvice) && holiday.agreeTypeProvice.equals("1")) {
                    // The bean is fetched under the same code as the flag field's name, so the
                    // config reply must contain these exact codes.
                    map.get("agreeTypeProvice").check = "1";
                    agreeList.add(map.get("agreeTypeProvice"));
                }

                if (!TextUtils.isEmpty(holiday.agreeTypeCity) && holiday.agreeTypeCity.equals("1")) {
                    map.get("agreeTypeCity").check = "1";
                    agreeList.add(map.get("agreeTypeCity"));
                }

                if (!TextUtils.isEmpty(holiday.agreeTypeCounty) && holiday.agreeTypeCounty.equals("1")) {
                    map.get("agreeTypeCounty").check = "1";
                    agreeList.add(map.get("agreeTypeCounty"));
                }
                if (!TextUtils.isEmpty(holiday.agreeTypeTown) && holiday.agreeTypeTown.equals("1")) {
                    map.get("agreeTypeTown").check = "1";
                    agreeList.add(map.get("agreeTypeTown"));
                }
                if (!TextUtils.isEmpty(holiday.agreeTypeVilllage) && holiday.agreeTypeVilllage.equals("1")) {
                    map.get("agreeTypeVilllage").check = "1";
                    agreeList.add(map.get("agreeTypeVilllage"));
                }


                agreeAdapter.setDatas(agreeList);

                // The bottom edit/save/delete bar stays only when the status text is empty or
                // "草稿"; any other status hides it. Attachments are handled the same way in both
                // branches: shown when the list is non-null, hidden otherwise.
                if (!TextUtils.isEmpty(holiday.status_dict) && !holiday.status_dict.equals("草稿")) { //非草稿
                    bottomLayout.setVisibility(View.GONE);
                    if (response.data.appAttachments != null) {
                        filesLayout.setVisibility(View.VISIBLE);
                        filesAdapter.setDatas(response.data.appAttachments);
                    } else {
                        filesLayout.setVisibility(View.GONE);
                    }

                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (response.data.appAttachments != null) {
                        filesLayout.setVisibility(View.VISIBLE);
                        filesAdapter.setDatas(response.data.appAttachments);
                    } else {
                        filesLayout.setVisibility(View.GONE);
                    }
                }

                // Entries of type "audit" fill the approval block and entries of type "terminate"
                // fill the leave-end block. If several entries share a type, the last one wins,
                // and neither block is hidden again here.
                List<PELRIREXHolidaysBean.InfoBean> datalist = response.datalist;
                if (datalist != null && datalist.size() > 0) {
                    for (PELRIREXHolidaysBean.InfoBean info : response.datalist) {
                        if (info.type.equals("audit")) { //审批部分
                            approvalLayout.setVisibility(View.VISIBLE);
                            approverView.setText(info.auditUserName);
                            approveTimeView.setText(info.createDatetime);
                            approverPhoneView.setText(info.telephone);
                            opinionView.setText(info.getOpinionText());
                        } else if (info.type.equals("terminate")) { //销假部分
                            terminateLayout.setVisibility(View.VISIBLE);
                            // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" timestamp.
                            terminateTimeView.setText(DateUtils.convertDateFormat(info.terminateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                            terminateDaysView.setText(info.realVacationDays);
                            terminateFilesAdapter.setDatas(info.appAttachments);
                        }
                    }
                }


            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed details load closes the screen instead of leaving the fields empty.
                super.onError(errorCode, message);
                finish();
            }
        });

    }

    /**
     * First step of the load chain: it builds the code-to-bean map and hands it to loadDetails.
     * Unlike the other calls, its response object is built without a progress message.
     */
    public void loadAgreeConfig() {
        requestHandles[0] = PelrirexApiRequests.queryVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXVacationAgreeReply response) {
                HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<>();
                // Codes become map keys, so if a code appears twice the later bean replaces the
                // earlier one.
                for (PELRIREXVacationAgreeReply.VacationAgreeBean vacationAgreeBean : response.datalist) {
                    map.put(vacationAgreeBean.code, vacationAgreeBean);
                }
                loadDetails(map);
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                finish();
            }
        });
    }

    public void submitLeave() {
        // On success the Holiday_List_SAVE event is posted and the screen closes. On error only
        // the default handling runs, so the user stays here and can try again.
        requestHandles[1] = PelrirexApiRequests.submitLeave(leaveId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanAppoint response) {
                EventCenter.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_List_SAVE));
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }
        });
    }
}
