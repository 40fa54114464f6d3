/*
 * Shows one leave request to an approver and sends back the approval opinion. initView binds the
 * views and adapters, then starts a two-step load: getVacationStatu fetches the approval-level
 * definitions and keys them by code, and getData then loads the request named by the "id" intent
 * extra and fills the form from it and from that map. If either load fails, the screen closes. The
 * reviewer picks agree or disagree from a menu, which sets opinion; tapping OK asks for
 * confirmation, posts an audit request, broadcasts an event on success and closes. Request tags
 * are kept in requestTag so onDestroy can cancel them.
 */
package com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHoildayProgressAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXCommonEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysComApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXVacationAgreeReply.VacationAgreeBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DailyApprovalActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_spr;
    private TextView tvStartTime;
    private TextView tvDndTime;
    private TextView edtDays;
    private TextView edtReason;
    private TextView edtDddress;

    private TextView edtJob;
    private TextView edtName;
    private TextView edt_qjrsf;
    private TextView edtPhone;
    private TextView edtPcdw;
    private TextView tv_sfwbj;
    private TextView tv_qjlx;
    private TextView tv_spsj;
    private TextView tv_spyj;
    private TextView tvOk;
    private EditText edt_lxdh;

    private RecyclerView recyclerView;
    private AppointHoildayProgressAdapter adapter;
    private RecyclerView rcyCheck;
    private RecyclerView rcyFile;
    private DailyVacationDetailAdapter checkAdapter;
    private AppointFileAdapter fileAdapter;
    private LinearLayout ll_file;

    /**
     * Read from the "id" intent extra in initView; both the detail load and the audit submission
     * send this value.
     */
    private String vacationId;
    /**
     * Slot 0 holds the load request: first the status lookup, then, once that succeeds, the detail
     * request that replaces it. Slot 1 holds the audit submission and stays null until the user
     * confirms. The whole array goes to ZHttp.cancelRequest in onDestroy.
     */
    private String[] requestTag = new String[2];
    /**
     * "1" for agree and "0" for disagree. It is set only by the opinion menu and stays null until
     * a choice is made.
     */
    private String opinion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appiont_dailyapproval);
        setToolbarTitle("审批");
        initView();
    }

    private void initView() {
        // The id is read before any request starts, because getData and approval both depend on
        // it.
        vacationId = getIntent().getStringExtra("id");
        edtName = getView(R.id.edt_name);
        tv_qjlx = getView(R.id.tv_qjlx);
        edt_qjrsf = getView(R.id.edt_qjrsf);
        edtPhone = getView(R.id.edt_phoe);
        edtJob = getView(R.id.edt_job);
        edtPcdw = getView(R.id.edt_pcdw);
        tv_sfwbj = getView(R.id.tv_sfwbj);
        tvStartTime = getView(R.id.tv_start_time);
        tvDndTime = getView(R.id.tv_end_time);
        edtDays = getView(R.id.edt_days);
        edtDddress = getView(R.id.edt_address);
        edtReason = getView(R.id.edt_reason);

        tv_spyj = getView(R.id.tv_spyj);
        edt_lxdh = getView(R.id.edt_lxdh);
        tv_spsj = getView(R.id.tv_spsj);
        tv_spr = getView(R.id.tv_spr);
        tvOk = getView(R.id.tv_ok);
        rcyFile = getView(R.id.rcy_files);
        ll_file = getView(R.id.ll_file);

        recyclerView = getView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new AppointHoildayProgressAdapter();
        recyclerView.setAdapter(adapter);

        rcyCheck = getView(R.id.rcyCheck);
        checkAdapter = new DailyVacationDetailAdapter();
        rcyCheck.setAdapter(checkAdapter);

        LinearLayoutManager managerFile = new LinearLayoutManager(this);
        rcyFile.setLayoutManager(managerFile);
        fileAdapter = new AppointFileAdapter(false, this);
        fileAdapter.setDatas(new ArrayList<>());
        rcyFile.setAdapter(fileAdapter);

        tv_spsj.setOnClickListener(this);
        tv_spyj.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        // The approver field is not filled from the request. It shows the team name of the current
        // role held by the PELRIREXModel singleton.
        tv_spr.setText(PELRIREXModel.getInstance().getRoleBean().teamName);

        // Starts the load chain. The detail request is issued only after the approval-level map
        // arrives, since filling the form needs that map.
        getVacationStatu();
    }


    public void getVacationStatu() {
        requestTag[0] = PELRIREXApiMgr.getVacationAgree(new ZResponse<PELRIREXVacationAgreeReply>(PELRIREXVacationAgreeReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXVacationAgreeReply resObj) {
                // Definitions are keyed by their code, so getData can look each level up by the
                // same name as the detail flag. For example, the flag agreeTypeCity uses the key
                // "agreeTypeCity". If two entries share a code, the later one replaces the
                // earlier.
                HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map = new HashMap<>();
                for (PELRIREXVacationAgreeReply.VacationAgreeBean p : resObj.datalist) {
                    map.put(p.code, p);
                }
                getData(map);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Without the level definitions getData is never called, so the screen is closed
                // instead of left empty.
                finish();
            }
        });
    }

    public void getData(HashMap<String, PELRIREXVacationAgreeReply.VacationAgreeBean> map) {
        // This reuses slot 0, which the finished status request no longer needs. Passing the
        // activity and a loading text gives this call a progress indicator, which the status
        // lookup does not have.
        requestTag[0] = PELRIREXApiMgr.getDetail(vacationId, new ZResponse<PELRIREXHolidaysReply>(PELRIREXHolidaysReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysReply resObj) {
                PELRIREXHolidaysBean info = resObj.data;
                edtName.setText(info.memberName);
                edt_qjrsf.setText(info.memberType_dict);
                edtPhone.setText(info.memberPhone);
                edtJob.setText(info.teamName);
                edtPcdw.setText(info.sourceName);
                tv_sfwbj.setText(info.getSfRemedial());
                // Start and end times are shown as date only, in yyyy-MM-dd form.
                tvStartTime.setText(DateUtils.format(info.startTime, "yyyy-MM-dd"));
                tvDndTime.setText(DateUtils.format(info.endTime, "yyyy-MM-dd"));

                edtDays.setText(info.vacationDays);
                edtDddress.setText(info.activityPlace);
                edtReason.setText(info.reason);

                tv_qjlx.setText(info.vacationType_dict);

                // Each level flag that equals "1" adds its matching definition, marked with check
                // "1", in the order province, city, county, town, village. For example, if only
                // agreeTypeCity is "1", the list has one entry. The bean from the map is changed
                // in place rather than copied.
                ArrayList<VacationAgreeBean> checks = new ArrayList<>();
                if (!TextUtils.isEmpty(info.agreeTypeProvice) && info.agreeTypeProvice.equals("1")) {
                    VacationAgreeBean bean = map.get("agreeTypeProvice");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeCity) && info.agreeTypeCity.equals("1")) {
                    VacationAgreeBean bean = map.get("agreeTypeCity");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeCounty) && info.agreeTypeCounty.equals("1")) {
                    VacationAgreeBean bean = map.get("agreeTypeCounty");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeTown) && info.agreeTypeTown.equals("1")) {
                    VacationAgreeBean bean = map.get("agreeTypeTown");
                    bean.check = "1";
                    checks.add(bean);
                }

                if (!TextUtils.isEmpty(info.agreeTypeVilllage) && info.agreeTypeVilllage.equals("1")) {
                    VacationAgreeBean bean = map.get("agreeTypeVilllage");
                    bean.check = "1";
                    checks.add(bean);
                }

                checkAdapter.setDatas(checks);

                // The attachment section shows whenever the list is non-null, even if it is empty.
                // When the list is null, the file adapter keeps its earlier data but the section
                // is hidden.
                if (resObj.data.appAttachments != null) {
                    fileAdapter.setDatas(resObj.data.appAttachments);
                    ll_file.setVisibility(View.VISIBLE);
                } else {
                    ll_file.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_spyj:
                ZDialogMenu sfwpj = new ZDialogMenu(mActivity);
                // The menu index maps straight to the value sent. Index 0 ("同意") becomes opinion
                // "1", and index 1 becomes "0". The chosen label is also written into tv_spyj,
                // which approval later checks.
                final String[] strSfwbj = {"同意", "不同意"};
                sfwpj.setTitle("审批意见").setDatas(strSfwbj).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                    @Override
                    public boolean submit(Integer t) {
                        tv_spyj.setText(strSfwbj[t]);
                        if (t == 0) {
                            opinion = "1";
                        } else {
                            opinion = "0";
                        }
                        return true;
                    }
                }).show();
                break;
            case R.id.tv_ok:
                approval();
                break;
            case R.id.tv_spsj:

                break;

        }

    }

    private void approval() {
        // The check uses the displayed text, not opinion. tv_spyj gets text only in the same
        // submit handler that sets opinion, so non-empty text means an opinion was chosen.
        if (TextUtils.isEmpty(tv_spyj.getText().toString())) {
            ToastUtil.toastShort("请选择审批意见");
            return;
        }
        ZConfirm.instance(mActivity).setMessage("确认提交吗?").addCancelListener(
                new ZDialog.ZDialogCancelInterface() {
                    @Override
                    public boolean cancel() {
                        return true;
                    }
                }).addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
            @Override
            public boolean submit() {
                // The request is built inside the confirm handler, so the phone number and opinion
                // are read when the user confirms, not when OK was first tapped.
                PELRIREXHolidaysComApply apply = new PELRIREXHolidaysComApply();
                apply.vacationId = vacationId;
                apply.type = "audit";
                // The contact phone is sent as typed and is not validated. An empty field sends an
                // empty string.
                apply.telephone = edt_lxdh.getText().toString();
                apply.opinion = opinion;

                // A distinct slot keeps the submission's tag apart from the load tag, so onDestroy
                // can cancel both. Only onSuccess is overridden here, so on error the screen stays
                // open.
                requestTag[1] = PELRIREXApiMgr.holidayAuditApplys(apply, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, DailyApprovalActivity.this, "审核中...") {
                    @Override
                    public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                        // Posts Holiday_APPROVAL to the default EventBus before closing, so any
                        // subscriber learns that this request was reviewed.
                        EventBus.getDefault().post(new PELRIREXCommonEvent(PELRIREXCommonEvent.Holiday_APPROVAL));
                        finish();
                    }
                });
                return true;
            }
        }).show();
    }

    /**
     * Zero-pads to at least two digits. For example, 7 becomes "07", while 123 stays "123".
     */
    private String getFormat(int num) {
        return String.format("%02d", num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tags are cancelled after the base teardown. Both slots are passed even if one of
        // them was never filled.
        ZHttp.cancelRequest(requestTag);
    }
}
