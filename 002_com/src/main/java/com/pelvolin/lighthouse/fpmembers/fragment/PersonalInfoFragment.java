/*
 * Shows a member's personal details, read from the memberInfoVo part of an FPMFlowReply handed in
 * at creation. newInstance puts the reply into the arguments under "bean". After
 * onActivityCreated, initView binds the text views, reads the reply back and calls setData, which
 * copies each field through CommonUtil.strEmpty into its view. The request tags are passed to
 * ZHttp.cancelRequest on destroy.
 */
package com.pelvolin.lighthouse.fpmembers.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMFlowReply;

/**
 * 个人信息
 */
public class PersonalInfoFragment extends BaseFragment {

    /**
     * Filled from the arguments in initView just before setData reads it.
     */
    private FPMFlowReply flowReply;

    private TextView tv_name;//姓名
    private TextView tv_sex;//性别
    private TextView tv_idcard;//身份证号码
    private TextView tv_birthday;//出生年月
    private TextView tv_nation;//民族
    private TextView tv_tel;//联系电话
    private TextView tv_personal_type;//人员类别
    private TextView tv_join_date;//入党时间
    private TextView tv_zz_date;//转正时间
    private TextView tv_dljz_date;
    private TextView tv_education;//学历
    private TextView tv_academicdegree;//学位
    private TextView tv_job;//职业
    private TextView tv_file_company;//档案所属单位
    private TextView tv_gegisteredresidence;//户籍所在地
    private TextView tv_address;//现住址


    /**
     * Passed to ZHttp.cancelRequest in onDestroy.
     */
    private String[] requestTag = new String[2];

    /**
     * The argument key "bean" must match the key initView reads back.
     */
    public static PersonalInfoFragment newInstance(FPMFlowReply flowReply) {
        Bundle args = new Bundle();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        args.putSerializable("bean", flowReply);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_fpartymember_personal_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        tv_name = getView(R.id.tv_name);
        tv_sex = getView(R.id.tv_sex);
        tv_idcard = getView(R.id.tv_idcard);
        tv_birthday = getView(R.id.tv_birthday);
        tv_nation = getView(R.id.tv_nation);
        tv_tel = getView(R.id.tv_tel);
        tv_personal_type = getView(R.id.tv_personal_type);
        tv_join_date = getView(R.id.tv_join_date);
        tv_zz_date = getView(R.id.tv_zz_date);
        tv_dljz_date = getView(R.id.tv_dljz_date);
        tv_education = getView(R.id.tv_education);
        tv_academicdegree = getView(R.id.tv_academicdegree);
        tv_job = getView(R.id.tv_job);
        tv_file_company = getView(R.id.tv_file_company);
        tv_gegisteredresidence = getView(R.id.tv_gegisteredresidence);
        tv_address = getView(R.id.tv_address);
        // Throws when the fragment was not created through newInstance, because getArguments() is
        // then null.
        flowReply = (FPMFlowReply) getArguments().getSerializable("bean");
        setData();
    }

    private void setData() {
        // data and memberInfoVo are read without null checks, so the reply must carry both.
        FPMFlowReply.MemberInfoVoBean memberInfoVo = flowReply.data.memberInfoVo;
        tv_name.setText(CommonUtil.strEmpty(memberInfoVo.name));
        tv_sex.setText(CommonUtil.strEmpty(memberInfoVo.sexName));
        tv_idcard.setText(CommonUtil.strEmpty(memberInfoVo.idcard));
        tv_birthday.setText(CommonUtil.strEmpty(memberInfoVo.birthday));
        tv_nation.setText(CommonUtil.strEmpty(memberInfoVo.nationName));
        tv_tel.setText(CommonUtil.strEmpty(memberInfoVo.contact));
        tv_personal_type.setText(CommonUtil.strEmpty(memberInfoVo.categoryName));
        tv_join_date.setText(CommonUtil.strEmpty(memberInfoVo.joinPartyDate));
        tv_zz_date.setText(CommonUtil.strEmpty(memberInfoVo.positiveDate));
        tv_education.setText(CommonUtil.strEmpty(memberInfoVo.educationName));
        tv_academicdegree.setText(CommonUtil.strEmpty(memberInfoVo.degreeName));
        tv_job.setText(CommonUtil.strEmpty(memberInfoVo.operatingPostName));
        tv_file_company.setText(CommonUtil.strEmpty(memberInfoVo.unitOfArchives));
        tv_gegisteredresidence.setText(CommonUtil.strEmpty(memberInfoVo.placeOfDomicile));
        tv_address.setText(CommonUtil.strEmpty(memberInfoVo.currentAddress));
    }


    private void getDataFromServer() {

    }

    @Override
    public void onDestroy() {
        // Cancels requests under these tags before the superclass destroy runs.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

}
