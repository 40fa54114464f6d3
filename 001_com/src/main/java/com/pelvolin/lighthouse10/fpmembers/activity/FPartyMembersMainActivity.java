/*
 * Shows the signed-in member's flow record from getFlowInfo, switching between a filled detail
 * layout and an empty layout with an add button. initView binds the views and then starts the
 * first load, and setClick wires the detail link and add button afterwards. Add opens
 * ReportActivity for a result, and an OK result triggers a fresh load so a finished report appears
 * without reopening the screen. The pending request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.fpmembers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.fpmembers.http.entity.FPMFlowReply;

import app.velmenia.http.VelmeNiaRequests;
import app.http.RequestHelper;
import app.util.ViewUtils2;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class FPartyMembersMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView detailView;
    private TextView nameView;
    private TextView statusView;
    private TextView typeView;
    private TextView rangeView;
    private TextView branchOrgView;
    private TextView branchSecretaryView;
    private TextView branchContactView;
    private TextView outOrgView;
    private TextView outSecretaryView;
    private TextView outContactView;
    private TextView addView;
    private View     contentView;
    private View     emptyView;
    /**
     * One slot for the latest getFlowInfo handle; each load overwrites it, so onDestroy cancels
     * only the most recent request.
     */
    private String[] requestHandles = new String[1];

    /**
     * Picks the layout from whether the reply carries data. Without data, the empty view and add
     * button show. With data, the content and detail link show and the add button hides, so a
     * member with a record cannot start a report from this screen.
     */
    private void bindReply(FPMFlowReply reply) {
        if (reply.data == null) {
            detailView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            addView.setVisibility(View.VISIBLE);
        }
        else {
            detailView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            addView.setVisibility(View.GONE);
            FPMFlowReply.Data data = reply.data;
            FPMFlowReply.MemberInfoVoBean memberInfoVo = data.memberInfoVo;
            FPMFlowReply.FlowInfoVoBean flowInfoVo = data.flowInfoVo;
            FPMFlowReply.InSiteInfoVoBean inSiteInfoVo = data.inSiteInfoVo;
            FPMFlowReply.OutSiteInfoVoBean outSiteInfoVo = data.outSiteInfoVo;
            // Text comes from four nested parts of data: the member, the flow, the in-site branch
            // and the out-site organisation, each passed through emptyToDash before display.
            nameView.setText(ViewUtils2.emptyToDash(memberInfoVo.name));
            statusView.setText(ViewUtils2.emptyToDash(flowInfoVo.flowStatusName));
            typeView.setText(ViewUtils2.emptyToDash(flowInfoVo.flowTypeName));
            rangeView.setText(ViewUtils2.emptyToDash(flowInfoVo.flowRangeName));
            branchOrgView.setText(ViewUtils2.emptyToDash(inSiteInfoVo.branchOrgName));
            branchSecretaryView.setText(ViewUtils2.emptyToDash(inSiteInfoVo.branchOrgSecretary));
            branchContactView.setText(ViewUtils2.emptyToDash(inSiteInfoVo.branchContact));
            outOrgView.setText(ViewUtils2.emptyToDash(outSiteInfoVo.orgName));
            outSecretaryView.setText(ViewUtils2.emptyToDash(outSiteInfoVo.orgSecretary));
            outContactView.setText(ViewUtils2.emptyToDash(outSiteInfoVo.contact));
        }
    }

    private void initView() {
        detailView = getView(R.id.tv_detail);
        addView = getView(R.id.tv_add);
        nameView = getView(R.id.tv_name);
        statusView = getView(R.id.tv_lddt);
        typeView = getView(R.id.tv_wclx);
        rangeView = getView(R.id.tv_ldlx);
        branchOrgView = getView(R.id.tv_dzbmc);
        branchSecretaryView = getView(R.id.tv_dzbsj);
        branchContactView = getView(R.id.tv_dzblxdh);
        outOrgView = getView(R.id.tv_dzbmc_l);
        outSecretaryView = getView(R.id.tv_dzbsj_l);
        outContactView = getView(R.id.tv_dzblxdh_l);
        contentView = getView(R.id.view_content);
        emptyView = getView(R.id.view_empty);
        // The first load starts only after every view is bound, because bindReply writes to these
        // fields when the reply arrives.
        loadFlowData();
    }

    private void setClick() {
        detailView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10001, the code used to open ReportActivity, reloads;
        // a cancelled report leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                loadFlowData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            // ReportActivity finishes with OK only after a successful submit and its success
            // screen, which is what drives the reload in onActivityResult.
            startActivityForResult(new Intent(FPartyMembersMainActivity.this, ReportActivity.class), 10001);
        }
        else if (v.getId() == R.id.tv_detail) {
            startActivity(new Intent(FPartyMembersMainActivity.this, FlowDetailActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fpartymembers_main);
        setToolbarTitle("流动党员管理系统");
        initView();
        // Listeners are attached after initView because setClick uses the view fields it assigns.
        setClick();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending load before teardown so a late reply is not bound to this destroyed
        // screen.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    public void loadFlowData() {
        // There is no onError override here, so failure handling is left to ZResponse and the
        // views keep their current state.
        requestHandles[0] = VelmeNiaRequests.getFlowInfo(new ZResponse<FPMFlowReply>(FPMFlowReply.class, this, "") {
            @Override
            public void onSuccess(Response call, FPMFlowReply baseRep) {
                bindReply(baseRep);
            }

        });
    }

}
