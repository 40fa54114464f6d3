/*
 * Loads the current user's flow record and shows either its details or an empty state with a
 * report button. initView fetches through FpartyMemberApiMgr.flowDetail, and the response fills
 * the screen through setData. The add button opens ReportActivity for a result, and a RESULT_OK
 * return triggers a fresh fetch. The detail button opens FlowDetailActivity, which makes its own
 * request. The latest request tag is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.fpmembers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.fpmembers.biz.FpartyMemberApiMgr;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMFlowReply;

import okhttp3.Response;

public class FPartyMembersMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One slot, overwritten by each fetch, so only the most recent request is cancelled in
     * onDestroy.
     */
    private String[] requestTag = new String[1];
    private TextView tv_detail,tv_add,tvName,tvState,tvWctype,tvLdlx,tv_dzbmc,
            tv_dzbsj,tv_dzblxdh,tv_dzbmc_l,tv_dzbsj_l,tv_dzblxdh_l;
    private View view_content,view_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpartymembers_main);
        setToolbarTitle("流动党员管理系统");
        initView();
        setClick();
    }

    private void initView() {
        tv_detail = getView(R.id.tv_detail);
        tv_add = getView(R.id.tv_add);
        tvName = getView(R.id.tv_name);
        tvState = getView(R.id.tv_lddt);
        tvWctype = getView(R.id.tv_wclx);
        tvLdlx = getView(R.id.tv_ldlx);
        tv_dzbmc = getView(R.id.tv_dzbmc);
        tv_dzbsj = getView(R.id.tv_dzbsj);
        tv_dzblxdh = getView(R.id.tv_dzblxdh);
        tv_dzbmc_l = getView(R.id.tv_dzbmc_l);
        tv_dzbsj_l = getView(R.id.tv_dzbsj_l);
        tv_dzblxdh_l = getView(R.id.tv_dzblxdh_l);
        view_content = getView(R.id.view_content);
        view_empty = getView(R.id.view_empty);
        // The fetch starts here, before setClick attaches listeners; results arrive later through
        // the response callback.
        getDates();
    }
    private void setData(FPMFlowReply resObj) {
        // A null data field means no record exists: the details and detail button are hidden, and
        // the add button is offered instead.
        if (resObj.data == null){
            tv_detail.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
            view_content.setVisibility(View.GONE);
            tv_add.setVisibility(View.VISIBLE);
            return;
        }
        tv_detail.setVisibility(View.VISIBLE);
        view_empty.setVisibility(View.GONE);
        view_content.setVisibility(View.VISIBLE);
        tv_add.setVisibility(View.GONE);
        // When data is present, all four sub-objects are read without null checks, so the reply
        // must include each of them.
        FPMFlowReply.MemberInfoVoBean memberInfoVo = resObj.data.memberInfoVo;
        FPMFlowReply.FlowInfoVoBean flowInfoVo = resObj.data.flowInfoVo;
        FPMFlowReply.InSiteInfoVoBean inSiteInfoVo = resObj.data.inSiteInfoVo;
        FPMFlowReply.OutSiteInfoVoBean outSiteInfoVo = resObj.data.outSiteInfoVo;
        tvName.setText(CommonUtil.strEmpty(memberInfoVo.name));
        tvState.setText(CommonUtil.strEmpty(flowInfoVo.flowStatusName));
        tvWctype.setText(CommonUtil.strEmpty(flowInfoVo.flowTypeName));
        tvLdlx.setText(CommonUtil.strEmpty(flowInfoVo.flowRangeName));
        // The unsuffixed tv_dzb* views show inSiteInfoVo branch fields; the _l variants show the
        // matching outSiteInfoVo fields.
        tv_dzbmc.setText(CommonUtil.strEmpty(inSiteInfoVo.branchOrgName));
        tv_dzbsj.setText(CommonUtil.strEmpty(inSiteInfoVo.branchOrgSecretary));
        tv_dzblxdh.setText(CommonUtil.strEmpty(inSiteInfoVo.branchContact));
        tv_dzbmc_l.setText(CommonUtil.strEmpty(outSiteInfoVo.orgName));
        tv_dzbsj_l.setText(CommonUtil.strEmpty(outSiteInfoVo.orgSecretary));
        tv_dzblxdh_l.setText(CommonUtil.strEmpty(outSiteInfoVo.contact));
    }

    private void setClick() {
        tv_detail.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_add){
            // The request code 10001 must match the check in onActivityResult, or a finished
            // report will not refresh the screen.
            startActivityForResult(new Intent(this,ReportActivity.class),10001);
        }else if(v.getId()==R.id.tv_detail){
            startActivity(new Intent(this,FlowDetailActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the report screen returns RESULT_OK for this request; a cancelled
        // report leaves the shown data unchanged.
        if(resultCode==RESULT_OK&&requestCode==10001){
            getDates();
        }
    }

    public void getDates() {
        requestTag[0] = FpartyMemberApiMgr.flowDetail(new ZResponse<FPMFlowReply>(FPMFlowReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, FPMFlowReply resObj) {
                setData(resObj);
            }
        });
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
