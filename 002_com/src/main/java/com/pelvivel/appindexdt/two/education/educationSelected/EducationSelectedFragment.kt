/*
 * Hosts a set of child fragments under one pull-to-refresh layout and starts a refresh when the
 * user pulls down or comes back to the screen. The base class receives the container-to-fragment
 * map from organzeFragments. This class adds one step to refreshComplete: it ends the
 * SmartRefreshLayout animation.
 */
package com.pelvivel.appindexdt.two.education.educationSelected

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationSelectedFragmentBinding
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationBenefitFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationCourseFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationOpenClassFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationRankFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationRedFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationTeacherFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationVideoFragment
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationZdFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EducationSelectedFragment : BaseFragmentWithChildFragment<FragmentEducationSelectedFragmentBinding>() {

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
    }

    private fun initView() {
        refreshLayout = mDataBinding.smartRefresh
        refreshLayout.setOnRefreshListener { startRefresh() }
    }


    /**
     * This is assigned in initView from the binding, so reading it in refreshComplete before setup
     * has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var refreshLayout: SmartRefreshLayout

    private var isFirst = true

    /**
     * The map has eight entries, each pairing a container view id with a ClassInfoData that holds
     * an empty string, null and a fragment class.
     */
    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(
            Pair(R.id.fl_one, ClassInfoData("", null, EducationVideoFragment::class.java)),
            Pair(R.id.fl_three, ClassInfoData("", null, EducationTeacherFragment::class.java)),
            Pair(R.id.fl_four, ClassInfoData("", null, EducationOpenClassFragment::class.java)),
            Pair(R.id.fl_five, ClassInfoData("", null, EducationCourseFragment::class.java)),
            Pair(R.id.fl_six, ClassInfoData("", null, EducationZdFragment::class.java)),
            Pair(R.id.fl_seven, ClassInfoData("", null, EducationBenefitFragment::class.java)),
            Pair(R.id.fl_eight, ClassInfoData("", null, EducationRedFragment::class.java)),
            Pair(R.id.fl_nine, ClassInfoData("", null, EducationRankFragment::class.java)),
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_education_selected_fragment

    override fun refreshComplete() {
        super.refreshComplete()
        // Stops the pull-down indicator once the base class reports that the refresh is done.
        refreshLayout.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        // The first onResume only flips isFirst to false and does not refresh; every later resume
        // calls startRefresh.
        if (isFirst) {
            isFirst = !isFirst
        } else {
            startRefresh()
        }
    }
}
