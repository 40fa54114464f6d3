/*
 * Shows a member's personal record from the same FPMFlowReply type that FlowInfoFragment uses,
 * reading only its memberInfoVo block. newInstance stores the reply under the "bean" argument.
 * Once the activity is created, initView looks up the TextViews, reads the reply back and calls
 * bindData, which writes each member value through ViewUtils2.emptyToDash.
 */
package app.velmenia.info;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.fpmembers.http.entity.FPMFlowReply;

import app.http.RequestHelper;
import app.util.ViewUtils2;

/**
 * 党员个人信息
 */
public class PersonalInfoFragment extends BaseFragment {

    /**
     * These views are looked up in initView and stay null until onActivityCreated has run.
     */
    private TextView nameText, sexText, idcardText, birthdayText, nationText, telText, personalTypeText, joinDateText, positiveDateText, dljzDateText,
            educationText, academicDegreeText, jobText, fileCompanyText, registeredResidenceText, addressText;
    /**
     * Starts as two null slots and is only used when it is handed to RequestHelper.cancelRequests
     * in onDestroy.
     */
    private String[]     textBuffer = new String[2];
    private FPMFlowReply reply;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_fpartymember_personal_info;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Binding waits until this point because the fragment's view has been created by now, so
        // the id lookups in initView can succeed.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        nameText = (TextView) getView(R.id.tv_name);
        sexText = (TextView) getView(R.id.tv_sex);
        idcardText = (TextView) getView(R.id.tv_idcard);
        birthdayText = (TextView) getView(R.id.tv_birthday);
        nationText = (TextView) getView(R.id.tv_nation);
        telText = (TextView) getView(R.id.tv_tel);
        personalTypeText = (TextView) getView(R.id.tv_personal_type);
        joinDateText = (TextView) getView(R.id.tv_join_date);
        positiveDateText = (TextView) getView(R.id.tv_zz_date);
        dljzDateText= (TextView) getView(R.id.tv_dljz_date);
        educationText = (TextView) getView(R.id.tv_education);
        academicDegreeText = (TextView) getView(R.id.tv_academicdegree);
        jobText = (TextView) getView(R.id.tv_job);
        fileCompanyText = (TextView) getView(R.id.tv_file_company);
        registeredResidenceText = (TextView) getView(R.id.tv_gegisteredresidence);
        addressText = (TextView) getView(R.id.tv_address);
        // The reply is read only after the lookups, because bindData writes to the views at once.
        // Without arguments set by newInstance, getArguments() returns null and this line throws.
        reply = (FPMFlowReply) getArguments().getSerializable("bean");
        bindData();
    }

    /**
     * Stores the reply under "bean" in the argument Bundle so the framework can restore it when it
     * recreates the fragment. Use this method rather than the bare constructor.
     */
    public static PersonalInfoFragment newInstance(FPMFlowReply reply) {
        Bundle bundle = new Bundle();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        bundle.putSerializable("bean", reply);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindData() {
        // Both reply.data and memberInfoVo are dereferenced without null checks, so the reply must
        // carry both.
        FPMFlowReply.MemberInfoVoBean memberInfoVo = reply.data.memberInfoVo;
        nameText.setText(ViewUtils2.emptyToDash(memberInfoVo.name));
        sexText.setText(ViewUtils2.emptyToDash(memberInfoVo.sexName));
        idcardText.setText(ViewUtils2.emptyToDash(memberInfoVo.idcard));
        birthdayText.setText(ViewUtils2.emptyToDash(memberInfoVo.birthday));
        nationText.setText(ViewUtils2.emptyToDash(memberInfoVo.nationName));
        // The phone view is filled from the bean's contact value.
        telText.setText(ViewUtils2.emptyToDash(memberInfoVo.contact));
        personalTypeText.setText(ViewUtils2.emptyToDash(memberInfoVo.categoryName));
        joinDateText.setText(ViewUtils2.emptyToDash(memberInfoVo.joinPartyDate));
        positiveDateText.setText(ViewUtils2.emptyToDash(memberInfoVo.positiveDate));
        educationText.setText(ViewUtils2.emptyToDash(memberInfoVo.educationName));
        academicDegreeText.setText(ViewUtils2.emptyToDash(memberInfoVo.degreeName));
        jobText.setText(ViewUtils2.emptyToDash(memberInfoVo.operatingPostName));
        fileCompanyText.setText(ViewUtils2.emptyToDash(memberInfoVo.unitOfArchives));
        registeredResidenceText.setText(ViewUtils2.emptyToDash(memberInfoVo.placeOfDomicile));
        addressText.setText(ViewUtils2.emptyToDash(memberInfoVo.currentAddress));

    }

    @Override
    public void onDestroy() {
        // Passes textBuffer to RequestHelper.cancelRequests before the base class runs its own
        // teardown.
        RequestHelper.cancelRequests(textBuffer);
        super.onDestroy();
    }
}
