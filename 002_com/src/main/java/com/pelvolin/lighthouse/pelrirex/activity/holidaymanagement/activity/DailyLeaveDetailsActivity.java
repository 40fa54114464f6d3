/*
 * Shows one leave request, identified by the "id" intent extra, through two chained loads: first
 * the approval-level definitions, indexed by code, then the request detail, which fills the form,
 * lists the approval levels flagged "1" and shows any audit and termination records. Loads keep
 * their handle in requestTag[0] and user actions (submit, delete, withdraw) keep theirs in
 * requestTag[1], so onDestroy can cancel whatever is still running. Submit, delete and withdraw
 * each post a PELRIREXCommonEvent on the EventBus. Submit and delete then close the screen, while
 * withdraw reloads it in place. Editing hands the same id to LeaveActivity and closes this screen.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity;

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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.adapter.DailyVacationDetailAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DailyLeaveDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView        edtName, edtPhone, edtJob, edtPcdw, tv_sfwbj, tv_sf, tv_type, tvStartTime, tvDndTime, edtDays, edtDddress, edtReason;
    private TextView        tvDidt, tvSave, tvDel, tv_spr, tv_spsj, tv_lxdh, tv_spyj;
    private RecyclerView    rcyCheck, rcyFile, rcy_file_xj;
    private LinearLayout    LLBottom;
    private LinearLayout    ll_sp, ll_file;
    private LinearLayout    ll_xj;
    private TextView        tv_xjsj, tv_xj_days;
    /**
     * Null until the detail request succeeds; getData fills it and the toolbar withdraw dialog
     * reads its process instance id and record id from it.
     */
    private PELRIREXHolidaysBean        info;
    private AppointFileAdapter       fileAdapter, xjFileAdapter;
    /**
     * Slot 0 holds the handle of the current load, status first and then detail, with the later
     * overwriting the earlier. Slot 1 holds the latest submit, delete or withdraw handle. Both are
     * passed to ZHttp.cancelRequest on destroy.
     */
    private String[]                 requestTag       = new String[2];
    private DailyVacationDetailAdapter checkAdapter;
    /**
     * Record id from the launching intent; the detail, submit and delete requests and the edit
     * hand-off all use it, while withdraw uses the ids inside info instead.
     */
    private String id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_dailyleave_details);
        setToolbarTitle("请假详情");
        initView();
    }

    private void initView() {
        id_2 = getIntent().getStringExtra("id");
        LLBottom = getView(R.id.ll_bottom);
        edtName = getView(R.id.edt_name);
        edtPhone = getView(R.id.edt_phoe);
        edtJob = getView(R.id.edt_job);
        edtPcdw = getView(R.id.edt_pcdw);
        tv_sfwbj = getView(R.id.tv_sfwbj);
        tvStartTime = getView(R.id.tv_start_time);
        tvDndTime = getView(R.id.tv_end_time);
        edtDays = getView(R.id.edt_days);
        edtDddress = getView(R.id.edt_address);
        edtReason = getView(R.id.edt_reason);
        tvDidt = getView(R.id.tv_eidt);
        tvSave = getView(R.id.tv_save);
        tvDel = getView(R.id.tv_del);
        ll_file = getView(R.id.ll_file);
        tv_sf = getView(R.id.tv_sf);
        tv_type = getView(R.id.tv_type);
        rcyFile = getView(R.id.rcy_files);
        rcyCheck = getView(R.id.rcyCheck);
        // All three lists start empty and only receive data once the detail response arrives.
        checkAdapter = new DailyVacationDetailAdapter();
        rcyCheck.setAdapter(checkAdapter);
        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        fileAdapter = new AppointFileAdapter(false, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);
        ll_sp = getView(R.id.ll_sp);
        tv_spr = getView(R.id.tv_spr);
        tv_spsj = getView(R.id.tv_spsj);
        tv_lxdh = getView(R.id.tv_lxdh);
        tv_spyj = getView(R.id.tv_spyj);
        ll_xj = getView(R.id.ll_xj);
        tv_xjsj = getView(R.id.tv_xjsj);
        tv_xj_days = getView(R.id.tv_xj_days);
        rcy_file_xj = getView(R.id.rcy_file_xj);
        xjFileAdapter = new AppointFileAdapter(false, this);
        xjFileAdapter.setDatas(new ArrayList<>());
        rcy_file_xj.setAdapter(xjFileAdapter);
        tvDidt.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        // Starts the load chain: getVacationStatu builds the code map and only its success path
        // calls getData.
        getVacationStatu();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // Asks for confirmation before withdrawing; info must already be loaded because both ids
        // come from it.
        ZConfirm.instance(this).setMessage("是否撤回?").setOKBtnText("撤回").setCancelBtnText("取消").addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                withdrawItem(info.processInstanceId, info.id);
                return true;
            }
        }).show();
    }

    /**
     * Fetches the approval-level definitions and maps each by its code; a later entry with a
     * duplicate code replaces the earlier one. Any error closes the screen instead of going on to
     * load the detail.
     */
    public void getVacationStatu() {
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

    public void getData(final HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        // Reuses requestTag[0], replacing the status handle, whose request has already finished
        // because this runs from its success callback.
        requestTag[0] = PELRIREXApiMgr.getDetail(id_2, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply resObj) {
                // info has to be assigned first, since every field read below goes through it.
                DailyLeaveDetailsActivity.this.info = resObj.data;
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

                // Each of the five levels is listed only when its flag equals "1". Its definition
                // is fetched from the map by the matching code and marked check = "1". Example:
                // agreeTypeCity "1" with every other flag empty yields a one-item list holding the
                // city definition.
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
                // The bottom edit/submit/delete bar shows only when status_dict is empty or equals
                // the draft status text. In both branches a null attachment list hides the file
                // section, and a non-null one fills it.
                if (!TextUtils.isEmpty(info.status_dict) && !info.status_dict.equals("草稿")) {
                    LLBottom.setVisibility(View.GONE);
                    if (resObj.data.appAttachments != null) {
                        ll_file.setVisibility(View.VISIBLE);
                        fileAdapter.setDatas(resObj.data.appAttachments);
                    } else {
                        ll_file.setVisibility(View.GONE);
                    }
                } else {
                    LLBottom.setVisibility(View.VISIBLE);
                    if (resObj.data.appAttachments != null) {
                        ll_file.setVisibility(View.VISIBLE);
                        fileAdapter.setDatas(resObj.data.appAttachments);
                    } else {
                        ll_file.setVisibility(View.GONE);
                    }
                }
                // Walks the process records. An "audit" record fills and shows the approval
                // section. A "terminate" record fills the leave-end section, with its time reduced
                // from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd. When several records share a type, the
                // last one wins because each writes to the same views.
                if (resObj.datalist != null && resObj.datalist.size() > 0) {
                    for (PELRIREXHolidaysBean.InfoBean p : resObj.datalist) {
                        if (p.type.equals("audit")) {
                            ll_sp.setVisibility(View.VISIBLE);
                            tv_spr.setText(p.auditUserName);
                            tv_spsj.setText(p.createDatetime);
                            tv_lxdh.setText(p.telephone);
                            tv_spyj.setText(p.getOpinionText());
                        } else if (p.type.equals("terminate")) {
                            ll_xj.setVisibility(View.VISIBLE);
                            tv_xjsj.setText(DateUtils.format(p.terminateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                            tv_xj_days.setText(p.realVacationDays);
                            xjFileAdapter.setDatas(p.appAttachments);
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
     * Submits the request by id; on success it posts Holiday_List_SAVE and closes. On error the
     * screen stays open, unlike the load and delete paths.
     */
    public void save() {
        requestTag[1] = PELRIREXApiMgr.submitApply(id_2, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "请求中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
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
     * Deletes by id and posts Holiday_DEL on success; the screen closes whether the call succeeds
     * or fails.
     */
    public void del() {
        requestTag[1] = PELRIREXApiMgr.hoildayDelete(id_2, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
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
     * On success it reloads the whole screen through getVacationStatu, so the changed status and
     * bottom bar are shown, then posts Holiday_DEL and shows a toast. There is no onError override
     * here, so failures get only what ZResponse does by default.
     */
    private void withdrawItem(String processInstanceId, String id) {
        requestTag[1] = PELRIREXApiMgr.withdraw(processInstanceId, id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "撤销中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                getVacationStatu();
                EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_DEL));
                ToastUtil.toastLong("撤销成功");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_eidt) {
            // Edit passes the same id to LeaveActivity and closes this screen rather than keeping
            // it in the back stack.
            Intent intent1 = new Intent(mActivity, LeaveActivity.class);
            intent1.putExtra("id", id_2);
            startActivity(intent1);
            finish();
        } else if (id == R.id.tv_save) {
            // Submit goes through a ZConfirm dialog; save() runs only from its submit listener.
            ZConfirm.instance(mActivity).setMessage("确认提交吗?").addCancelListener(new ZDialog.ZDialogCancelInterface() {
                @Override
                public boolean cancel() {
                    return true;
                }
            }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                @Override
                public boolean submit() {
                    save();
                    return true;
                }
            }).show();
        } else if (id == R.id.tv_del) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除?").setNegativeButton("取消", null).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    del();
                    // del() has already started the request by this point; cancel only dismisses
                    // the dialog.
                    dialogInterface.cancel();
                }
            }).create().show();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels every request still tracked in requestTag before teardown, so no callback
        // reaches the views of a destroyed screen.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
