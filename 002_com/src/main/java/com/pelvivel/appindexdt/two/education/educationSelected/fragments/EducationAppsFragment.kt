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

class EducationAppsFragment : SlbBaseDataBindingFragment<FragmentEducationAppsBinding>(), View.OnClickListener {
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()//初始化视图

    }

    /**
     * Registers this fragment for all five text views; a new shortcut needs both a registration
     * here and a matching id branch in onClick, or its taps are ignored.
     */
    private fun initViews() {
        mDataBinding.tvBjdt.setOnClickListener(this)
        mDataBinding.tvJlyd.setOnClickListener(this)
        mDataBinding.tvKcb.setOnClickListener(this)
        mDataBinding.tvKtzy.setOnClickListener(this)
        mDataBinding.tvMnzc.setOnClickListener(this)


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_education_apps

    }


    /**
     * A null view gives a null id, which matches no branch, so nothing is launched; the branches
     * test distinct ids, so at most one target opens per tap.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_ktzy) {
            if (MultiClickUtils.Muitilick()) {
                if (CheckRoleUtils.isParty()) {

                    // Each address is the package name followed by a fixed ".hs.act..." suffix
                    // with the {act} marker, and the same true flag is passed in every branch.
                    StartUtil.startActForHios(
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassWorkListActivity{act}",
                        true
                    )
                }
            }
        } else if (v?.id == R.id.tv_mnzc) {
            if (MultiClickUtils.Muitilick()) {
                if (CheckRoleUtils.isParty()) {

                    StartUtil.startActForHios(
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dt.DtdktSimulationTestActivity{act}",
                        true
                    )
                }
            }
        } else if (v?.id == R.id.tv_jlyd) {
            if (MultiClickUtils.Muitilick()) {
                if (CheckRoleUtils.isParty()) {

                    StartUtil.startActForHios(
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktFriendCircleActivity{act}",
                        true
                    )
                }
            }
        } else if (v?.id == R.id.tv_bjdt) {
            if (MultiClickUtils.Muitilick()) {
                // Locale.US keeps the digits plain whatever the device locale, and MM is
                // zero-padded, so month three gives a value ending in 03 after the four-digit
                // year.
                if (CheckRoleUtils.isParty()) {

                    // Unlike the other shortcuts, this target carries a Month query parameter:
                    // the current month as yyyyMM.
                    StartUtil.startActForHios(
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassHourStatisticsActivity{act}?Month=" +
                                SimpleDateFormat("yyyyMM", Locale.US).format(Date()),
                        true
                    )
                }
            }
        } else if (v?.id == R.id.tv_kcb) {
            if (MultiClickUtils.Muitilick()) {
                if (CheckRoleUtils.isParty()) {
                    StartUtil.startActForHios(
                        requireActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.dtdkt.DtdktClassScheduleActivity{act}",
                        true
                    )
                }
            }
        }
    }

}
