/*
 * Collects a mobile party member's self-report (name, ID number, optional phone, provincial-level
 * committee, inflow region and a note) and submits it. On start a jurisdiction request decides the
 * outcome: unless transAuth is "1" a dialog closes the screen, otherwise its data is kept for the
 * submit. The radio choice either fixes the committee in code or lets the user pick one in
 * SelPartyCommitteeActivity. The region picker is seeded from that committee and reports back
 * through the shared RenleLorHolder. A successful submit opens ReportSuccessActivity, whose OK
 * result closes this screen with OK as well.
 */
package com.pelvolin.lighthouse.fpmembers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import app.util.Sha1Base64;
import com.pelvolin.lighthouse10.fpmembers.renlelor.VelmeNiaSelExecutorListActivity;
import app.renlelor.RenleLorHolder;
import com.pelvolin.lighthouse.fpmembers.biz.FpartyMemberApiMgr;
import com.pelvolin.lighthouse.fpmembers.http.BaseReplyBeanFpartyMember;
import com.pelvolin.lighthouse.fpmembers.http.entity.RenleLorReply;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMJurisdictionReply;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMProvinceReply;
import com.pelvolin.lighthouse.fpmembers.widget.FPMRedmindDialog;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import okhttp3.Response;

/**
 * 流动党员主动报道
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup                      radioGroup;
    private EditText                        edt_name;
    private EditText                        edt_idcard;
    private EditText                        edt_phone;
    private TextView                        tv_jcdw;
    private TextView                        tv_sel_bjdw;
    private TextView                        tv_bjdw;
    private TextView                        tv_sel_xzqh;
    private TextView                        tv_xzqh;
    private EditText                        tv_pcsm;
    private TextView                        tv_add;
    private LinearLayout                    ll_xzqy;
    /**
     * Holder from getInstance; the region picker's selection is read back from it after the picker
     * returns, so it is cleared before each pick and on destroy.
     */
    private RenleLorHolder       util;
    private RenleLorReply.RenleLorBean      renleLorBean; //行政区域
    /**
     * Slot 0 holds the jurisdiction request tag and slot 1 the submit tag; onDestroy cancels both.
     */
    private String[]                        requestTag = new String[2];
    private String                          type;//1省内；2省外
    /**
     * Null until the in-province option sets it or the committee picker returns one; the region
     * picker and the submit both read it.
     */
    private FPMProvinceReply.FPMProvinceBean bean;//选中的所属机构
    private FPMJurisdictionReply.Data       jurisdicBean;//管辖权信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpartymember_report);
        setToolbarTitle("流动党员主动报到");

        initView();
        setclick();
        // Runs after the views are bound because its success callback writes tv_jcdw.
        jurisdiction();
    }

    private void initView() {
        radioGroup = getView(R.id.radioGroup);
        edt_name = getView(R.id.edt_name);
        edt_idcard = getView(R.id.edt_idcard);
        edt_phone = getView(R.id.edt_phone);
        tv_jcdw = getView(R.id.tv_jcdw);
        tv_sel_bjdw = getView(R.id.tv_sel_bjdw);
        tv_bjdw = getView(R.id.tv_bjdw);
        tv_sel_xzqh = getView(R.id.tv_sel_xzqh);
        tv_xzqh = getView(R.id.tv_xzqh);
        tv_pcsm = getView(R.id.tv_pcsm);
        tv_add = getView(R.id.tv_add);
        ll_xzqy = getView(R.id.ll_xzqy);
        util = RenleLorHolder.getInstance(this);
    }

    private void setclick() {
        tv_sel_bjdw.setOnClickListener(this);
        tv_bjdw.setOnClickListener(this);
        tv_sel_xzqh.setOnClickListener(this);
        tv_xzqh.setOnClickListener(this);
        tv_add.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The region root is derived from the committee, so a change of option clears the
                // committee and both labels before the new option fills them in.
                bean = null;
                tv_bjdw.setText("");
                tv_xzqh.setText("");
                if (group.getCheckedRadioButtonId() == R.id.rad_in) {   //省内
                    type = "1";
                    // In-province builds the committee bean in code and disables both committee
                    // views, so the committee picker cannot be opened for this option.
                    bean = new FPMProvinceReply.FPMProvinceBean();
                    bean.shortName = "山东省";
                    bean.accessId = "037000000001";
                    bean.jhqcsz = "1";
                    bean.code = "370000";
                    bean.province = true;
                    tv_bjdw.setText("山东省");
                    tv_sel_bjdw.setEnabled(false);
                    tv_bjdw.setEnabled(false);
                }   else if (group.getCheckedRadioButtonId() == R.id.rad_out) {
                    // Out-of-province leaves bean null and the label empty until the picker in
                    // onActivityResult supplies a committee.
                    type = "2";
                    tv_sel_bjdw.setEnabled(true);
                    tv_bjdw.setEnabled(true);
                }
            }
        });
        // Called after the listener is attached, so a selection change made here goes through the
        // listener above.
        radioGroup.check(R.id.rad_in);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sel_bjdw || v.getId() == R.id.tv_bjdw) {
            // Request code 2000 is the one onActivityResult handles for the committee result.
            startActivityForResult(new Intent(this, SelPartyCommitteeActivity.class), 2000);
        }   else if (v.getId() == R.id.tv_sel_xzqh || v.getId() == R.id.tv_xzqh) {
            // tv_bjdw only gets text where bean is set as well, so this check also keeps
            // bean.province below from being read before a committee is chosen.
            if (TextUtils.isEmpty(tv_bjdw.getText().toString())) {
                ToastUtil.toastShort("请选择报到党组织所属省部级党委");
                return;
            }
            Intent                     intent = new Intent(mActivity, VelmeNiaSelExecutorListActivity.class);
            Bundle                     bundle = new Bundle();
            RenleLorReply.RenleLorBean data   = new RenleLorReply.RenleLorBean();
            // For a province committee the root code is its code plus "000", e.g. "370000" becomes
            // "370000000"; any other committee uses the fixed root code below.
            if (bean.province) {
                data.code = bean.code + "000";
            }   else {
                data.code = "100000000";
            }
            data.regionName = bean.shortName;
            // The root is passed as a level-1 node with children, in single-select mode with
            // departments not selectable.
            data.level = 1;
            data.hasChildren = 1;
            bundle.putSerializable("org", data);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", false);
            intent.putExtra("bundle", bundle);
            // Cleared before launch so that, on return, getRegions holds only what this pick
            // chose.
            util.clearRegions();
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // Only the first selected region is used; an empty selection leaves the
                        // previous region and label unchanged.
                        if (util.getRegions().size() > 0) {
                            renleLorBean = util.getRegions().get(0);
                            tv_xzqh.setText(renleLorBean.allRegionName + " " + renleLorBean.regionName);
                        }
                    }
                }
            });
        }   else if (v.getId() == R.id.tv_add) {
            // Fields are checked in order and the first failure shows a toast and stops, so only
            // one message appears per tap.
            final String name = edt_name.getText().toString();
            final String idcard = edt_idcard.getText().toString();
            final String phone = edt_phone.getText().toString();
            final String pcsm = tv_pcsm.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.toastLong("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(idcard)) {
                ToastUtil.toastLong("请输入身份证号");
                return;
            }
            // Phone is optional; when given only its length is checked, so a 10-character entry is
            // rejected and an empty one passes.
            if (!(TextUtils.isEmpty(phone) || phone.length() == 11)) {
                ToastUtil.toastLong("党员联系电话输入错误");
                return;
            }
            // The entered ID is hashed with SHA-1 and Base64 and must equal the hash UserMgr holds
            // for the signed-in account.
            if (!UserMgr.getIdCardHash().equals(Sha1Base64.sha1Base64(idcard))) {
                ToastUtil.toastLong("当前账号与输入身份证不匹配");
                return;
            }
            if (TextUtils.isEmpty(tv_bjdw.getText().toString())) {
                ToastUtil.toastLong("请选择报到党组织所属省部级党委");
                return;
            }
            // The region is required only while the region row is visible.
            if (ll_xzqy.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tv_xzqh.getText().toString())) {
                ToastUtil.toastLong("请选择流入地党组织行政区划");
                return;
            }
            if (TextUtils.isEmpty(pcsm)) {
                ToastUtil.toastLong("请输入流入地（党组织）补充说明");
                return;
            }
            // Nothing is sent until the user confirms in this dialog.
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
                            sumbit(name, idcard, phone, pcsm);
                            return true;
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the committee picker, which returns its choice under the "bean" extra.
        if (resultCode == RESULT_OK && requestCode == 2000) {
            bean = (FPMProvinceReply.FPMProvinceBean) data.getSerializableExtra("bean");
            try {
                // A different committee makes the chosen region label stale, so it is cleared; any
                // exception from the comparison is ignored and the label below is still updated.
                if (!bean.shortName.equals(tv_bjdw.getText().toString())) {
                    tv_xzqh.setText(null);
                }
            }   catch (Exception e) {
            }
            tv_bjdw.setText(bean.shortName);
        }   else if (resultCode == RESULT_OK && requestCode == 20001) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 判断管辖权
     */
    public void jurisdiction() {
        requestTag[0] = FpartyMemberApiMgr.jurisdiction(new ZResponse<FPMJurisdictionReply>(FPMJurisdictionReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, FPMJurisdictionReply resObj) {
                jurisdicBean = resObj.data;
                // Reporting is allowed only when transAuth equals "1"; any other value shows the
                // dialog whose OK button closes the screen.
                if (!resObj.data.transAuth.equals("1")) {
                    new FPMRedmindDialog(ReportActivity.this, new FPMRedmindDialog.OnOkClick() {
                        @Override
                        public void okClick() {
                            finish();
                        }
                    }).show();
                }   else {
                    tv_jcdw.setText(resObj.data.orgName);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Any request error closes the screen after the base handling.
                finish();
            }
        });
    }

    /**
     * 流动党员主动报道
     */
    public void sumbit(String name, String idcared, String phone, String remark) {
        // The report combines the option type, committee, region and jurisdiction data kept in
        // fields with the form values checked in onClick.
        requestTag[1] = FpartyMemberApiMgr.flowRemind(type, bean, renleLorBean, jurisdicBean, name, idcared, phone, remark, new ZResponse<BaseReplyBeanFpartyMember>(BaseReplyBeanFpartyMember.class, this, "提交中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanFpartyMember resObj) {
                // Opened for a result so that closing the success screen also finishes this one
                // through onActivityResult.
                startActivityForResult(new Intent(ReportActivity.this, ReportSuccessActivity.class), 20001);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both tagged requests so their callbacks do not touch a destroyed screen; the
        // holder is cleared so no region carries over.
        ZHttp.cancelRequest(requestTag);
        util.clearRegions();
    }
}
