package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationAppsBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EducationAppsFragment : SlbBaseDataBindingFragment<FragmentEducationAppsBinding>(),
    View.OnClickListener {
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initViews()
    }

    /**
     * Called from setup after the base class's setup, because it reads the views from
     * mDataBinding. A view added here also needs a matching id branch in onClick, or its clicks
     * are ignored.
     */
    private fun initViews() {
        mDataBinding.tvBjdt.setOnClickListener(this)
        mDataBinding.tvJlyd.setOnClickListener(this)
        mDataBinding.tvKcb.setOnClickListener(this)
        mDataBinding.tvKtzy.setOnClickListener(this)
        mDataBinding.tvMnzc.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v?.id is null when the view is null, so no branch matches and nothing opens. The same
        // holds for any id not listed here.
        if (v?.id == R.id.tv_ktzy) {
            // && short-circuits, so isParty() is only called once Muitilick() has returned true.
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassWorkListActivity{act}",
                    true
                )
            }
        } else if (v?.id == R.id.tv_mnzc) {
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dt.DtdktSimulationTestActivity{act}",
                    true
                )
            }
        } else if (v?.id == R.id.tv_jlyd) {
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktFriendCircleActivity{act}",
                    true
                )
            }
        } else if (v?.id == R.id.tv_bjdt) {
            // This is the only target with a query parameter. Month is the current date in yyyyMM
            // form, so a day in March gives the four-digit year followed by 03. Locale.US keeps
            // the digits ASCII whatever the device locale.
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassHourStatisticsActivity{act}?Month=" +
                            SimpleDateFormat("yyyyMM", Locale.US).format(Date()),
                    true
                )
            }
        } else if (v?.id == R.id.tv_kcb) {
            if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                StartUtil.startActForHios(
                    requireActivity(),
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassScheduleActivity{act}",
                    true
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_education_apps
}
