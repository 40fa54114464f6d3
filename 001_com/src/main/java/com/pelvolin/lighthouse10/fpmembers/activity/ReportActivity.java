/*
 * Collects a mobile member's self-report and submits it through reportMember. On create it binds
 * views, wires listeners, selects a default report type and loads the user's jurisdiction, which
 * both gates access and is sent with the report. The user picks a type, a receiving committee (for
 * the second type) through SelPartyCommitteeActivity, and a region through
 * VelmeNiaSelExecutorListActivity, whose choice is read back from the shared RenleLorHolder.
 * Submitting validates the form, asks for confirmation, posts, and opens ReportSuccessActivity,
 * whose OK result makes this screen finish with OK for its caller.
 */
package com.pelvolin.lighthouse10.fpmembers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.fpmembers.renlelor.VelmeNiaSelExecutorListActivity;
import com.pelvolin.lighthouse10.fpmembers.http.BaseReplyBeanFpartyMember;
import com.pelvolin.lighthouse10.fpmembers.http.entity.RenleLorReply;
import com.pelvolin.lighthouse10.fpmembers.http.entity.FPMJurisdictionReply;
import com.pelvolin.lighthouse10.fpmembers.http.entity.FPMProvinceReply;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.zcolin.gui.ConfirmDialog2;
import com.zcolin.gui.DialogBuilder;

import app.renlelor.RenleLorHolder;
import app.velmenia.http.VelmeNiaRequests;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.Sha1Base64;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import ui.dialog.RemindDialog;

import okhttp3.Response;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup radioGroup;

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;

    private EditText noteEdit;
    private TextView orgView;

    private TextView         unitView; //报到地单位
    private TextView         selectUnitView; //选择 报到地单位
    private TextView         regionView; //行政区域
    private TextView         selectRegionView; //选择行政区域
    private LinearLayout     xzqyLayout;
    private TextView         addButton;
    /**
     * The region picker writes its choice into this shared holder, so it is cleared before each
     * pick and on destroy to avoid reading a stale selection.
     */
    private RenleLorHolder   selector;
    /**
     * Slot 0 holds the jurisdiction load and slot 1 the submit, so onDestroy can cancel both.
     */
    private String[]         requestHandles = new String[2];
    /**
     * Receiving committee sent on submit. For type 1 it is built locally; for type 2 it comes from
     * the committee picker, and it stays null between switching to type 2 and making a pick.
     */
    private FPMProvinceReply.FPMProvinceBean   province;
    private RenleLorReply.RenleLorBean         region;
    private FPMJurisdictionReply.Data          jurisdiction;
    /**
     * Type code passed to reportMember; the radio listener sets "1" for the in button and "2" for
     * the out button.
     */
    private String reportType;

    private void initView() {
        radioGroup = getView(R.id.radioGroup);
        nameEdit = getView(R.id.edt_name);
        idCardEdit = getView(R.id.edt_idcard);
        phoneEdit = getView(R.id.edt_phone);

        orgView = getView(R.id.tv_jcdw);

        selectUnitView = getView(R.id.tv_sel_bjdw);
        unitView = getView(R.id.tv_bjdw);
        selectRegionView = getView(R.id.tv_sel_xzqh);
        regionView = getView(R.id.tv_xzqh);

        noteEdit = getView(R.id.tv_pcsm);
        addButton = getView(R.id.tv_add);
        xzqyLayout = (LinearLayout) getView(R.id.ll_xzqy);

        selector = RenleLorHolder.getInstance(this);
    }

    private void setupListeners() {
        selectUnitView.setOnClickListener(this);
        unitView.setOnClickListener(this);
        selectRegionView.setOnClickListener(this);
        regionView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every type change clears the chosen committee and both displayed names, so a
                // unit chosen under one type is not carried into the other.
                province = null;
                unitView.setText("");
                regionView.setText("");
                if (group.getCheckedRadioButtonId() == R.id.rad_in) {
                    reportType = "1";
                    // Type 1 needs no committee pick: a fixed bean is built here with its province
                    // flag set, and the unit selectors are disabled so it cannot be replaced.
                    province = new FPMProvinceReply.FPMProvinceBean();
                    province.shortName = "";
                    province.accessId = "";
                    province.jhqcsz = "1";
                    province.code = "";
                    province.province = true;

                    unitView.setText("");

                    selectUnitView.setEnabled(false);
                    unitView.setEnabled(false);
                }
                else if (group.getCheckedRadioButtonId() == R.id.rad_out) {
                    reportType = "2";
                    // Type 2 leaves province null and enables the unit selectors, so a committee
                    // must be picked before a region can be chosen or the form submitted.
                    selectUnitView.setEnabled(true);
                    unitView.setEnabled(true);
                }

            }
        });
        // The listener is registered first so that the default selection made here can run through
        // it.
        radioGroup.check(R.id.rad_in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2000) {
            //获取报到地受传地
            province = (FPMProvinceReply.FPMProvinceBean) data.getSerializableExtra("bean");
            try {
                //如果受传地不同则清除行政区域
                if (!province.shortName.equals(unitView.getText().toString())) {
                    regionView.setText(null);
                }
            }
            catch (Exception e) {
            }
            unitView.setText(province.shortName);
        }
        else if (resultCode == RESULT_OK && requestCode == 20001) {
            // The success screen sets OK as soon as it opens, so however it closes it lands here.
            // This screen then finishes with OK, which makes the main screen reload.
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sel_bjdw || v.getId() == R.id.tv_bjdw) {
            startActivityForResult(new Intent(this, SelPartyCommitteeActivity.class), 2000);
        }
        else if (v.getId() == R.id.tv_sel_xzqh || v.getId() == R.id.tv_xzqh) {
            // The region tree is rooted at the chosen committee, so a unit name must be shown
            // before the picker can open.
            if (TextUtils.isEmpty(unitView.getText().toString())) {
                ToastUtil.toastLong("请选择报到地党组织所属省部级党委");
                return;
            }
            Intent intent = new Intent(mActivity, VelmeNiaSelExecutorListActivity.class);
            Bundle bundle = new Bundle();
                RenleLorReply.RenleLorBean rootBean = new RenleLorReply.RenleLorBean();
                // The picker's root comes from the committee. When its province flag is set, three
                // zeros are appended to its code, so a code of 42 gives a root code of 42000;
                // otherwise the code is not derived from the committee. The root is always level 1
                // and marked as having children.
                if (province.province) {
                    rootBean.code = province.code + "000";
                }
                else {
                    rootBean.code = "";
                }
                rootBean.regionName = province.shortName;
                rootBean.level = 1;
                rootBean.hasChildren = 1;
                bundle.putSerializable("org", rootBean);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", false);
            intent.putExtra("bundle", bundle);
            // Cleared just before launching so the callback sees only what this pick stored.
            selector.clearRegions();
            startActivityWithCallback(intent,
                    new ActivityResultHelper.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == RESULT_OK) {
                                // Single-select mode is requested, so only the first stored region
                                // is used; an OK result with nothing stored keeps the previous
                                // region.
                                if (selector.getRegions().size() > 0) {
                                    region = (RenleLorReply.RenleLorBean) selector.getRegions().get(0);
                                    regionView.setText(region.allRegionName + " " + region.regionName);
                                }
                            }
                        }
                    });
        }
        else if (v.getId() == R.id.tv_add) {
            // Checks run in a fixed order and stop at the first failure with a toast: name, ID
            // number, phone, account match, unit, region, then note.
            final String name = nameEdit.getText().toString();
            final String idCard = idCardEdit.getText().toString();
            final String phone = phoneEdit.getText().toString();
            final String note = noteEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastShort("");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                ToastUtil.toastShort("");
                return;
            }
            // Phone is optional, but when given it must be exactly 11 characters; the digits
            // themselves are not checked.
            if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
                ToastUtil.toastShort("");
                return;
            }
            // The session username must equal the SHA-1 Base64 form of the entered ID number, so a
            // user can report only for the account they are signed in with.
            if (!UserSession.getUsername().equals(Sha1Base64.sha1Base64(idCard))) {
                ToastUtil.toastShort("当前账号与输入身份证不匹配");
                return;
            }

            if (TextUtils.isEmpty(unitView.getText().toString())) {
                ToastUtil.toastShort("请选择报到地党组织所属省部级党委");
                return;
            }
            // The region is required only while the region row is visible.
            if (xzqyLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(regionView.getText().toString())) {
                ToastUtil.toastShort("请选择流入地党组织行政区划");
                return;
            }
            if (TextUtils.isEmpty(note)) {
                ToastUtil.toastShort("请输入流入地（党组织）补充说明");
                return;
            }
            // Nothing is sent until the user confirms; cancelling leaves the form as it is so it
            // can be edited.
            DialogBuilder.with(mActivity)
                    .setMessage("")
                    .setCancelCallback(new ConfirmDialog2.CancelCallback() {
                        @Override
                        public boolean cancel() {
                            return true;
                        }
                    })
                    .setSubmitCallback(new ConfirmDialog2.SubmitCallback() {
                        @Override
                        public boolean submit() {
                            submitReport(name, idCard, phone, note);
                            return true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpartymember_report);
        setToolbarTitle("流动党员主动报到");
        initView();
        setupListeners();
        loadJurisdiction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests and clears the shared selection so the next screen using the
        // holder starts empty.
        RequestHelper.cancelRequests(requestHandles);
        selector.clearRegions();
    }

    public void loadJurisdiction() {
        // Stores the jurisdiction for the later submit and gates the screen. Unless transAuth
        // equals "1", a reminder dialog appears and confirming it closes the activity; otherwise
        // the organisation name is shown.
        requestHandles[0] = VelmeNiaRequests.getJurisdiction(new ZResponse<FPMJurisdictionReply>(FPMJurisdictionReply.class, this, "") {
            @Override
            public void onSuccess(Response call, FPMJurisdictionReply baseReply) {
                jurisdiction = baseReply.data;
                //无转接权限时弹出提示，确认后退出
                if (!baseReply.data.transAuth.equals("1")) {
                    new RemindDialog(ReportActivity.this, new RemindDialog.OnConfirmListener2() {
                        @Override
                        public void onConfirm() {
                            ReportActivity.this.finish();
                        }
                    }).show();
                }
                else
                {
                    orgView.setText(baseReply.data.orgName);
                }
            }

            @Override
            public void onError(int errCode, String errString) {
                // A failed load also closes the screen, so the form is never used without
                // jurisdiction data.
                super.onError(errCode, errString);
                ReportActivity.this.finish();
            }
        });
    }

    public void submitReport(String name, String idCard, String phone, String note) {
        // Sends the type, committee, region and jurisdiction together with the form fields. Only
        // on success does it open the success screen, using code 20001, which onActivityResult
        // matches.
        requestHandles[1] = VelmeNiaRequests.reportMember(reportType, province, region, jurisdiction, name, idCard, phone, note, new ZResponse<BaseReplyBeanFpartyMember>(BaseReplyBeanFpartyMember.class, this, "") {
            @Override
            public void onSuccess(Response call, BaseReplyBeanFpartyMember o) {
                startActivityForResult(new Intent(ReportActivity.this, ReportSuccessActivity.class), 20001);
            }
        });
    }
}
