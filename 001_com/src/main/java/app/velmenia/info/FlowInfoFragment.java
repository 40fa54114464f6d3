/*
 * Shows a member's flow record in four blocks: flow details, the place left, loss-of-contact
 * details and the place joined. newInstance stores an FPMFlowReply under the "bean" argument key.
 * Once the activity is created, initView finds each TextView, reads that argument back, and
 * bindData writes the reply's fields through ViewUtils2.emptyToDash. The record is not fetched
 * here; all data comes from the reply passed in.
 */
package app.velmenia.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMFlowReply;

import app.http.RequestHelper;
import app.util.ViewUtils2;

/**
 * 党员流动信息
 */
public class FlowInfoFragment extends BaseFragment {

    /**
     * These views are looked up once in initView and stay null until onActivityCreated has run.
     */
    private TextView statusText, typeText, rangeText, finishDate, causeText;//流动信息
    private TextView isMissingText, causeReasonText;
    private TextView outSiteProvince, outSiteOrgName, outSiteSecretary, outSiteContact, outSiteIndustry, outSiteRenewDate;//流出地信息
    private TextView missTypeText, missDateText;//失联信息
    private TextView inSiteProvince, inSiteCounty, inSiteBasicOrg, inSiteBranchOrg, inSiteBranchSecretary, inSiteBranchContact,
            inSiteIndustry, inSiteRenewDate;//流入地信息
    /**
     * Starts as two null slots and is only used when it is handed to RequestHelper.cancelRequests
     * in onDestroy.
     */
    private String[]     textBuffer = new String[2];
    private FPMFlowReply reply;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_fpartymember_flow_info;
    }


    private void initView() {
        statusText = (TextView) getView(R.id.tv_lddt);
        typeText = (TextView) getView(R.id.tv_wclx);
        rangeText = (TextView) getView(R.id.tv_ldlx);
        finishDate = (TextView) getView(R.id.tv_wcrq);
        causeText = (TextView) getView(R.id.tv_ldyy);
        isMissingText = (TextView) getView(R.id.tv_sfwsldy);
        causeReasonText = (TextView) getView(R.id.tv_ldyyxq);

        outSiteProvince = (TextView) getView(R.id.tv_lcdsf);
        outSiteOrgName = (TextView) getView(R.id.tv_dznmc);
        outSiteSecretary = (TextView) getView(R.id.tv_dzbsj);
        outSiteContact = (TextView) getView(R.id.tv_dzblxdh);
        outSiteIndustry = (TextView) getView(R.id.tv_lcdcshy);
        outSiteRenewDate = (TextView) getView(R.id.tv_lcddfjyz);

        missTypeText = (TextView) getView(R.id.tv_sqlxqx);
        missDateText = (TextView) getView(R.id.tv_sqlxrq);

        inSiteProvince = (TextView) getView(R.id.tv_lrdsf);
        inSiteCounty = (TextView) getView(R.id.tv_xzqh);
        inSiteBasicOrg = (TextView) getView(R.id.tv_jcdw);
        inSiteBranchOrg = (TextView) getView(R.id.tv_dzbmc);
        inSiteBranchSecretary = (TextView) getView(R.id.tv_dzbsj_l);
        inSiteBranchContact = (TextView) getView(R.id.tv_dzblxdh_l);
        inSiteIndustry = (TextView) getView(R.id.tv_xcshy);
        inSiteRenewDate = (TextView) getView(R.id.tv_lrddfjnz);

        // The reply is read only after every view has been found, because bindData writes to them
        // straight away. Without arguments set by newInstance, getArguments() returns null and
        // this line throws.
        reply = (FPMFlowReply) getArguments().getSerializable("bean");
        bindData();

    }

    /**
     * Stores the reply in the argument Bundle under "bean", so the framework can restore it when
     * it recreates the fragment. Use this method rather than the bare constructor.
     */
    public static FlowInfoFragment newInstance(FPMFlowReply reply) {
        Bundle bundle = new Bundle();
        FlowInfoFragment fragment = new FlowInfoFragment();
        bundle.putSerializable("bean", reply);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindData() {
        // data, flowInfoVo and outSiteInfoVo are dereferenced without null checks, so the reply
        // must carry all three.
        FPMFlowReply.FlowInfoVoBean flowInfoVo = reply.data.flowInfoVo;
        statusText.setText(ViewUtils2.emptyToDash(flowInfoVo.flowStatusName));
        typeText.setText(ViewUtils2.emptyToDash(flowInfoVo.flowTypeName));
        rangeText.setText(ViewUtils2.emptyToDash(flowInfoVo.flowRangeName));
        finishDate.setText(ViewUtils2.emptyToDash(flowInfoVo.outDate));
        causeText.setText(ViewUtils2.emptyToDash(flowInfoVo.flowCauseName));
        // Shows 是 only when loss-of-contact info exists and its missDate is non-empty. A null
        // missInfoVo and an empty date both give 否.
        isMissingText.setText(reply.data.missInfoVo != null && !TextUtils.isEmpty(reply.data.missInfoVo.missDate) ? "是" : "否");
        causeReasonText.setText(ViewUtils2.emptyToDash(flowInfoVo.flowCauseReason));

        FPMFlowReply.OutSiteInfoVoBean outSiteInfoVo = reply.data.outSiteInfoVo;
        outSiteProvince.setText(ViewUtils2.emptyToDash(outSiteInfoVo.provinceName));
        outSiteOrgName.setText(ViewUtils2.emptyToDash(outSiteInfoVo.orgName));
        outSiteSecretary.setText(ViewUtils2.emptyToDash(outSiteInfoVo.orgSecretary));
        outSiteContact.setText(ViewUtils2.emptyToDash(outSiteInfoVo.contact));
        outSiteIndustry.setText(ViewUtils2.emptyToDash(outSiteInfoVo.industryName));
        outSiteRenewDate.setText(ViewUtils2.emptyToDash(outSiteInfoVo.renewDate));

        FPMFlowReply.MissInfoVoBean missInfo = reply.data.missInfoVo;
        // When there is no loss-of-contact block, both of its fields show a literal "--" instead
        // of calling emptyToDash.
        if (missInfo == null) {
            missTypeText.setText("--");
            missDateText.setText("--");
        } else {
            missTypeText.setText(ViewUtils2.emptyToDash(missInfo.missTypeName));
            missDateText.setText(ViewUtils2.emptyToDash(missInfo.missDate));
        }
        FPMFlowReply.InSiteInfoVoBean inSiteInfoVo = reply.data.inSiteInfoVo;

        // With no inSiteInfoVo, the in-site views are left untouched and keep whatever text the
        // layout gives them.
        if (inSiteInfoVo != null) {
            inSiteProvince.setText(ViewUtils2.emptyToDash(inSiteInfoVo.provinceName));
            inSiteCounty.setText(ViewUtils2.emptyToDash(inSiteInfoVo.countyName));
            inSiteBasicOrg.setText(ViewUtils2.emptyToDash(inSiteInfoVo.basicOrgName));
            inSiteBranchOrg.setText(ViewUtils2.emptyToDash(inSiteInfoVo.branchOrgName));
            inSiteBranchSecretary.setText(ViewUtils2.emptyToDash(inSiteInfoVo.branchOrgSecretary));
            inSiteBranchContact.setText(ViewUtils2.emptyToDash(inSiteInfoVo.branchContact));
            inSiteIndustry.setText(ViewUtils2.emptyToDash(inSiteInfoVo.industryName));
            inSiteRenewDate.setText(ViewUtils2.emptyToDash(inSiteInfoVo.renewDate));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        // Passes textBuffer to RequestHelper.cancelRequests before the base class runs its own
        // teardown.
        RequestHelper.cancelRequests(textBuffer);
        super.onDestroy();
    }
}
