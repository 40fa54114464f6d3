/*
 * Shows one leave request and lets the current user record and submit an approval opinion on it.
 * Setup binds the views and then chains two requests: `loadAgreeList` fetches the approval levels
 * and keys them by code, then `loadApprovalDetail` fetches the request itself and fills the form,
 * the checked level list and the attachments. Choosing an opinion sets `opinion`; the confirm
 * button then submits an "audit" request, posts an event and closes the screen. Pending request
 * handles live in `requestHandles` so `onDestroy` can cancel them, and a failure in either load
 * also closes the screen.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXVacationAgreeReply;

import app.appoint.ui.ApprovedProgressAdapter;
import app.appoint.ui.AppointFileAdapter;
import appoint.adapter.LeaveDetailCheckAdapter;
import app.http.RequestHelper;
import app.util.DateUtils;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

/**
 * Screen for approving a single leave request identified by `vacationId`; it reacts to taps on the
 * opinion field and the confirm button.
 */
public class DailyApprovalActivity extends BaseActivity implements View.OnClickListener {

    private TextView nameView;
    private TextView vacationTypeView;
    private TextView memberTypeView;
    private TextView phoneView;
    private TextView teamView;
    private TextView sourceView;
    private TextView remedialView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView daysView;
    private TextView addressView;
    private TextView reasonView;
    private AppointFileAdapter filesAdapter;    //相关材料Adapter
    private ApprovedProgressAdapter extraAdapter;   //审核进度Adapter
    private TextView approverView;
    private TextView approvalTimeView;
    private RecyclerView checkList;
    private RecyclerView extraList;
    private TextView opinionView;
    private TextView okView;
    private String vacationId;//请假id
    private LeaveDetailCheckAdapter checkAdapter;
    /**
     * Code sent to the server as the opinion: "1" when the first option is chosen, "0" otherwise;
     * it stays null until the user picks one.
     */
    private String opinion;
    private EditText telephoneEdit;
    private RecyclerView filesList;
    private LinearLayout filesLayout;

    /**
     * Slot 0 holds whichever load request is current and slot 1 holds the submit request; both are
     * cancelled together in `onDestroy`.
     */
    private String[] requestHandles = new String[2];

    /**
     * Must run after `setContentView`, because it looks up views from that layout, and it ends by
     * starting the data loads.
     */
    private void initView() {
        // The request id comes from the launching intent; every later request uses it, so a
        // missing extra leaves it null.
        vacationId = getIntent().getStringExtra("");
        nameView = (TextView) getView(R.id.edt_name);
        vacationTypeView = (TextView) getView(R.id.tv_qjlx);
        memberTypeView = (TextView) getView(R.id.edt_qjrsf);
        phoneView = (TextView) getView(R.id.edt_phoe);
        teamView = (TextView) getView(R.id.edt_job);
        sourceView = (TextView) getView(R.id.edt_pcdw);
        remedialView = (TextView) getView(R.id.tv_sfwbj);
        startTimeView = (TextView) getView(R.id.tv_start_time);
        endTimeView = (TextView) getView(R.id.tv_end_time);
        daysView = (TextView) getView(R.id.edt_days);
        addressView = (TextView) getView(R.id.edt_address);
        reasonView = (TextView) getView(R.id.edt_reason);
        opinionView = (TextView) getView(R.id.tv_spyj);
        telephoneEdit = (EditText) getView(R.id.edt_lxdh);
        approvalTimeView = (TextView) getView(R.id.tv_spsj);
        approverView = (TextView) getView(R.id.tv_spr);
        okView = (TextView) getView(R.id.tv_ok);
        filesList = (RecyclerView) getView(R.id.rcy_files);
        filesLayout = (LinearLayout) getView(R.id.ll_file);
        extraList = (RecyclerView) getView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        extraList.setLayoutManager(layoutManager);
        extraAdapter = new ApprovedProgressAdapter();
        extraList.setAdapter(extraAdapter);
        checkList = (RecyclerView) getView(R.id.rcyCheck);
        checkAdapter = new LeaveDetailCheckAdapter();
        checkList.setAdapter(checkAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        filesList.setLayoutManager(manager);
        filesAdapter = new AppointFileAdapter(false, this);
        // The attachment list starts empty and is replaced once the detail reply brings
        // attachments.
        filesAdapter.setDatas(new ArrayList<>());//设置相关材料列表
        filesList.setAdapter(filesAdapter);

        approvalTimeView.setOnClickListener(this);
        opinionView.setOnClickListener(this);
        okView.setOnClickListener(this);


        // The approver field shows the current role's team name rather than a value from the leave
        // request.
        approverView.setText(PELRIREXModel.getInstance().getRoleBean().teamName);
        // Loading starts here; the detail request only begins after the level list arrives,
        // because it needs the map that list builds.
        loadAgreeList();
    }

    /**
     * Refuses to submit until an opinion is shown, then asks for confirmation before sending
     * anything.
     */
    private void confirmApproval() {
        // The shown opinion text is checked because it is set in the same callback as `opinion`,
        // so a non-empty text means a code was chosen.
        if (TextUtils.isEmpty(opinionView.getText().toString())) {
            ToastUtil.toastShort("请选择审批意见");
            return;
        }

        com.zcolin.gui.b_2.f(mActivity).i("").d(new com.zcolin.gui.c_2.a_2() {
            @Override
            public boolean cancel() {
                return true;
            }
        }).e(new com.zcolin.gui.c_2.c_3() {
            @Override
            public boolean submit() {
                // The submit payload combines the request id, the fixed type "audit", the phone
                // number typed into `telephoneEdit` at this moment, and the chosen opinion code.
                PELRIREXHolidaysComApply pelrirexHolidaysComApply = new PELRIREXHolidaysComApply();
                pelrirexHolidaysComApply.vacationId = vacationId;
                pelrirexHolidaysComApply.type = "audit";
                pelrirexHolidaysComApply.telephone = telephoneEdit.getText().toString();
                pelrirexHolidaysComApply.opinion = opinion;

                // Slot 1 is used so the submit does not overwrite the load handle in slot 0.
                requestHandles[1] = PelrirexApiRequests.submitHolidayAudit(pelrirexHolidaysComApply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, DailyApprovalActivity.this, "") {
                    @Override
                    public void onSuccess(Response call, BaseReplyBeanAppoint baseReplyBeanAppoint) {
                        // The event is posted before `finish` so other screens listening for
                        // `Holiday_APPROVAL` can refresh.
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
        int id = v.getId();
        // Shows a two-option picker; the callback's integer is an index into `options`, so the
        // label shown and the code stored always match.
        if (id == R.id.tv_spyj) {//审批意见
            com.zcolin.gui.f_2 dialog = new com.zcolin.gui.f_2(mActivity);
            final String[] options = new String[]{"", ""};
            dialog.j("")
                    .g(options)
                    .d(new com.zcolin.gui.c_2.b_2<Integer>() {
                        @Override
                        public boolean submit(Integer integer) {
                            opinionView.setText(options[integer]);
                            // Index 0 maps to "1" and any other index maps to "0"; for example,
                            // picking the second option shows `options[1]` and stores "0".
                            if (integer == 0) {
                                opinion = "1";
                            } else {
                                opinion = "0";
                            }
                            return true;
                        }
                    }).show();
        } else if (id == R.id.tv_ok) {
            confirmApproval();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appiont_dailyapproval);
        setToolbarTitle("");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever requests are still recorded, so no callback touches views or calls
        // `finish` after the screen is gone.
        RequestHelper.cancelRequests(requestHandles);
    }

    /**
     * The map must hold an entry under each level key whose flag in the reply is "1", because
     * those entries are looked up and changed without a null check.
     */
    public void loadApprovalDetail(final HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        // Reuses slot 0, which the level-list request held; that request has already completed
        // when this one starts.
        requestHandles[0] = PelrirexApiRequests.getHolidaysDetail(vacationId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, DailyApprovalActivity.this, "") {
            @Override
            public void onSuccess(Response call, PELRIREXHolidaysReply pelrirexHolidaysReply) {
                PELRIREXHolidaysBean bean = pelrirexHolidaysReply.data;

                //基本信息
                nameView.setText(bean.memberName);
                memberTypeView.setText(bean.memberType_dict);
                phoneView.setText(bean.memberPhone);
                teamView.setText(bean.teamName);
                sourceView.setText(bean.sourceName);
                remedialView.setText(bean.getSfRemedial());

                //请假信息
                startTimeView.setText(DateUtils.formatDefaultDateTime(bean.startTime,"yyyy-MM-dd"));
                endTimeView.setText(DateUtils.formatDefaultDateTime(bean.endTime,"yyyy-MM-dd"));
                daysView.setText(bean.vacationDays);
                addressView.setText(bean.activityPlace);
                reasonView.setText(bean.reason);
                vacationTypeView.setText(bean.vacationType_dict);

                // Levels are added in a fixed order: province, city, county, town, village. Only
                // levels whose flag is exactly "1" are kept; empty flags and any other value are
                // skipped.
                ArrayList<PELRIREXVacationAgreeReply.VacationAgreeBean> agrees = new ArrayList<>();
                //审核列表信息
                if (!TextUtils.isEmpty(bean.agreeTypeProvice)) {
                    if(bean.agreeTypeProvice.equals("1")){
                        PELRIREXVacationAgreeReply.VacationAgreeBean agree = map.get("agreeTypeProvice");
                        // The shared map entry is changed in place, so the same object in the map
                        // also ends up with `check` set to "1".
                        agree.check = "1";
                        agrees.add(agree);
                    }
                }
                if (!TextUtils.isEmpty(bean.agreeTypeCity)) {
                    if(bean.agreeTypeCity.equals("1")){
                        PELRIREXVacationAgreeReply.VacationAgreeBean agree = map.get("agreeTypeCity");
                        agree.check = "1";
                        agrees.add(agree);
                    }
                }
                if (!TextUtils.isEmpty(bean.agreeTypeCounty)) {
                    if(bean.agreeTypeCounty.equals("1")){
                        PELRIREXVacationAgreeReply.VacationAgreeBean agree = map.get("agreeTypeCounty");
                        agree.check = "1";
                        agrees.add(agree);
                    }
                }
                if (!TextUtils.isEmpty(bean.agreeTypeTown)) {
                    if(bean.agreeTypeTown.equals("1")){
                        PELRIREXVacationAgreeReply.VacationAgreeBean agree = map.get("agreeTypeTown");
                        agree.check = "1";
                        agrees.add(agree);
                    }
                }
                if (!TextUtils.isEmpty(bean.agreeTypeVilllage)) {
                    if(bean.agreeTypeVilllage.equals("1")){
                        PELRIREXVacationAgreeReply.VacationAgreeBean agree = map.get("agreeTypeVilllage");
                        agree.check = "1";
                        agrees.add(agree);
                    }
                }

                // Only the matched levels reach `checkAdapter`; map entries with no "1" flag are
                // not shown.
                checkAdapter.setDatas(agrees);

                //设置相关材料列表
                if (pelrirexHolidaysReply.data.appAttachments != null) {
                    filesAdapter.setDatas(pelrirexHolidaysReply.data.appAttachments);
                    filesLayout.setVisibility(View.VISIBLE);
                } else {
                    filesLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // After the base error handling runs, the screen closes, since the form cannot be
                // filled without the detail.
                super.onError(errorCode, msg);
                finish();
            }
        });
    }

    /**
     * First step of the load chain; it has to finish before the detail request, because the
     * detail's level flags are resolved against this list.
     */
    public void loadAgreeList() {
        requestHandles[0] = PelrirexApiRequests.queryVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response call, PELRIREXVacationAgreeReply pelrirexVacationAgreeReply) {
                HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<>();
                // Entries are keyed by `code`; if two entries share a code, the later one replaces
                // the earlier one in the map.
                for (PELRIREXVacationAgreeReply.VacationAgreeBean bean : pelrirexVacationAgreeReply.datalist) {
                    map.put(bean.code, bean);
                }

                // The detail request starts only after the map is complete, so every lookup in
                // `loadApprovalDetail` sees the full list.
                loadApprovalDetail(map);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed level-list load also closes the screen, and the detail request is then
                // never sent.
                super.onError(errorCode, msg);
                finish();
            }
        });
    }
}
