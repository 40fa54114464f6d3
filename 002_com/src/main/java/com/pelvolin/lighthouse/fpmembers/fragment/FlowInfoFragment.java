/*
 * Shows a member's flow record, taken from an FPMFlowReply handed in at creation. newInstance
 * stores the reply in the arguments under "bean". Once onActivityCreated runs, initView binds
 * every text view, reads the reply back and calls setData. setData fills the general flow info and
 * the outflow, lost-contact and inflow sections, and passes each value through CommonUtil.strEmpty
 * before display. The request tags are handed to ZHttp.cancelRequest when the fragment is
 * destroyed.
 */
package com.pelvolin.lighthouse.fpmembers.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMFlowReply;

/**
 * 流动信息界面
 */
public class FlowInfoFragment extends BaseFragment {

    /**
     * Read from the arguments in initView; setData relies on it being set first.
     */
    private FPMFlowReply flowReply;

    private TextView tv_lddt;//流动动态
    private TextView tv_wclx;//外出类型
    private TextView tv_ldlx;//流动范围
    private TextView tv_wcrq;//外出日期
    private TextView tv_ldyy;//流动原因
    private TextView tv_sfwsldy;//是否为失联党员
    private TextView tv_ldyyxq;//流动原因详情
    private TextView tv_lcdsf;//流出地省份
    private TextView tv_dznmc;//党组织名称
    private TextView tv_dzbsj;//党支部书记
    private TextView tv_dzblxdh;//党支部联系电话
    private TextView tv_lcdcshy;//流出地从事行业
    private TextView tv_lcddfjyz;//流出地党费缴至日期
    private TextView tv_sqlxqx;//失去联系情形
    private TextView tv_sqlxrq;//失去联系日期
    private TextView tv_lrdsf;//流入地省份
    private TextView tv_xzqh;//行政区划
    private TextView tv_jcdw;//基层单位
    private TextView tv_dzbmc;//党支部名称
    private TextView tv_dzbsj_l;//党支部书记
    private TextView tv_dzblxdh_l;//党支部联系电话
    private TextView tv_xcshy;//现从事行业
    private TextView tv_lrddfjnz;//流入地党费缴至日期

    /**
     * Handed to ZHttp.cancelRequest in onDestroy.
     */
    private String[] requestTag = new String[2];

    /**
     * The reply travels as a Serializable argument, so it is kept with the fragment's arguments
     * when the fragment is recreated. The key "bean" must match the one read in initView.
     */
    public static FlowInfoFragment newInstance(FPMFlowReply flowReply) {
        Bundle args = new Bundle();
        FlowInfoFragment fragment = new FlowInfoFragment();
        args.putSerializable("bean", flowReply);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_fpartymember_flow_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView runs after the superclass callback, at which point the layout from
        // getRootViewLayId is expected to be available for the view lookups.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        tv_lddt = getView(R.id.tv_lddt);
        tv_wclx = getView(R.id.tv_wclx);
        tv_ldlx = getView(R.id.tv_ldlx);
        tv_wcrq = getView(R.id.tv_wcrq);
        tv_ldyy = getView(R.id.tv_ldyy);
        tv_sfwsldy = getView(R.id.tv_sfwsldy);
        tv_ldyyxq = getView(R.id.tv_ldyyxq);
        tv_lcdsf = getView(R.id.tv_lcdsf);
        tv_dznmc = getView(R.id.tv_dznmc);
        tv_dzbsj = getView(R.id.tv_dzbsj);
        tv_dzblxdh = getView(R.id.tv_dzblxdh);
        tv_lcdcshy = getView(R.id.tv_lcdcshy);
        tv_lcddfjyz = getView(R.id.tv_lcddfjyz);
        tv_sqlxqx = getView(R.id.tv_sqlxqx);
        tv_sqlxrq = getView(R.id.tv_sqlxrq);
        tv_lrdsf = getView(R.id.tv_lrdsf);
        tv_xzqh = getView(R.id.tv_xzqh);
        tv_jcdw = getView(R.id.tv_jcdw);
        tv_dzbmc = getView(R.id.tv_dzbmc);
        tv_dzbsj_l = getView(R.id.tv_dzbsj_l);
        tv_dzblxdh_l = getView(R.id.tv_dzblxdh_l);
        tv_xcshy = getView(R.id.tv_xcshy);
        tv_lrddfjnz = getView(R.id.tv_lrddfjnz);
        // The fragment must be built through newInstance, otherwise getArguments() is null and
        // this line throws.
        flowReply = (FPMFlowReply) getArguments().getSerializable("bean");
        setData();
    }

    private void setData() {
        // data and flowInfoVo are dereferenced without a null check, so the reply must contain
        // both.
        FPMFlowReply.FlowInfoVoBean flowInfoVo = flowReply.data.flowInfoVo;
        tv_lddt.setText(CommonUtil.strEmpty(flowInfoVo.flowStatusName));
        tv_wclx.setText(CommonUtil.strEmpty(flowInfoVo.flowTypeName));
        tv_ldlx.setText(CommonUtil.strEmpty(flowInfoVo.flowRangeName));
        tv_wcrq.setText(CommonUtil.strEmpty(flowInfoVo.outDate));
        tv_ldyy.setText(CommonUtil.strEmpty(flowInfoVo.flowCauseName));
        // Shows "是" only when missInfoVo exists and its missDate is non-empty. For example, a
        // missInfoVo whose missDate is "" shows "否", even though the lost-contact fields below
        // still show its values.
        tv_sfwsldy.setText(flowReply.data.missInfoVo == null || TextUtils.isEmpty(flowReply.data.missInfoVo.missDate) ? "否" : "是");
        tv_ldyyxq.setText(CommonUtil.strEmpty(flowInfoVo.flowCauseReason));
        // outSiteInfoVo is also read without a null check, unlike the two sections that follow.
        FPMFlowReply.OutSiteInfoVoBean outSiteInfoVo = flowReply.data.outSiteInfoVo;
        tv_lcdsf.setText(CommonUtil.strEmpty(outSiteInfoVo.provinceName));
        tv_dznmc.setText(CommonUtil.strEmpty(outSiteInfoVo.orgName));
        tv_dzbsj.setText(CommonUtil.strEmpty(outSiteInfoVo.orgSecretary));
        tv_dzblxdh.setText(CommonUtil.strEmpty(outSiteInfoVo.contact));
        tv_lcdcshy.setText(CommonUtil.strEmpty(outSiteInfoVo.industryName));
        tv_lcddfjyz.setText(CommonUtil.strEmpty(outSiteInfoVo.renewDate));
        FPMFlowReply.MissInfoVoBean missInfoVo = flowReply.data.missInfoVo;
        // Without lost-contact data, both lost-contact fields show "--" rather than going through
        // strEmpty.
        if (missInfoVo == null) {
            tv_sqlxqx.setText("--");
            tv_sqlxrq.setText("--");
        } else {
            tv_sqlxqx.setText(CommonUtil.strEmpty(missInfoVo.missTypeName));
            tv_sqlxrq.setText(CommonUtil.strEmpty(missInfoVo.missDate));
        }
        FPMFlowReply.InSiteInfoVoBean inSiteInfoVo = flowReply.data.inSiteInfoVo;
        // Without inflow data, these eight views are not touched and keep whatever text the layout
        // gives them.
        if (inSiteInfoVo != null) {
            tv_lrdsf.setText(CommonUtil.strEmpty(inSiteInfoVo.provinceName));
            tv_xzqh.setText(CommonUtil.strEmpty(inSiteInfoVo.countyName));
            tv_jcdw.setText(CommonUtil.strEmpty(inSiteInfoVo.basicOrgName));
            tv_dzbmc.setText(CommonUtil.strEmpty(inSiteInfoVo.branchOrgName));
            tv_dzbsj_l.setText(CommonUtil.strEmpty(inSiteInfoVo.branchOrgSecretary));
            tv_dzblxdh_l.setText(CommonUtil.strEmpty(inSiteInfoVo.branchContact));
            tv_xcshy.setText(CommonUtil.strEmpty(inSiteInfoVo.industryName));
            tv_lrddfjnz.setText(CommonUtil.strEmpty(inSiteInfoVo.renewDate));
        }
    }

    private void getDataFromServer() {

    }

    @Override
    public void onDestroy() {
        // Pending requests registered under these tags are cancelled before the superclass tears
        // the fragment down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

}
