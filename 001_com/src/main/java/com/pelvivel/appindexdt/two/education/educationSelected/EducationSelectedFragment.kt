/*
 * Hosts eight child fragments in fixed containers and reloads them through a pull-to-refresh
 * layout, and again when the screen is resumed. After setup, initView takes the SmartRefreshLayout
 * from the data binding and passes a to it a block that calls startRefresh. refreshComplete then
 * calls t on the same layout. onResume skips startRefresh on its first call only.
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

    /**
     * This is true until the first onResume flips it, so only later resumes call startRefresh. For
     * example, the first resume turns true into false with no refresh, and the second resume
     * refreshes.
     */
    private var isFirst: Boolean = true
    private lateinit var refreshLayout: SmartRefreshLayout

    override fun getLayoutId(): Int {
        return R.layout.fragment_education_selected_fragment
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        initView()
    }

    /**
     * refreshLayout is lateinit, so this throws UninitializedPropertyAccessException if it is
     * reached before setup has run initView.
     */
    override fun refreshComplete() {
        super.refreshComplete()

        refreshLayout.t()

    }

    private fun initView() {

        // This throws a NullPointerException when the binding is null.
        refreshLayout = mDataBinding?.smartRefresh!!

        refreshLayout.a {
            startRefresh()
        }

    }

    override fun onResume() {
        super.onResume()

        if (isFirst) {
            isFirst = !isFirst
        } else {
            startRefresh()
        }

    }

    /**
     * Each of the eight entries pairs a container view id with a ClassInfoData whose third
     * argument is the fragment class. The first two arguments are the same in all of them.
     */
    override fun organzeFragments(): Map<Int, ClassInfoData> {
        return mapOf(
            R.id.fl_one to ClassInfoData("", null, EducationVideoFragment::class.java),
            R.id.fl_three to ClassInfoData("", null, EducationTeacherFragment::class.java),
            R.id.fl_four to ClassInfoData("", null, EducationOpenClassFragment::class.java),
            R.id.fl_five to ClassInfoData("", null, EducationCourseFragment::class.java),
            R.id.fl_six to ClassInfoData("", null, EducationZdFragment::class.java),
            R.id.fl_seven to ClassInfoData("", null, EducationBenefitFragment::class.java),
            R.id.fl_eight to ClassInfoData("", null, EducationRedFragment::class.java),
            R.id.fl_nine to ClassInfoData("", null, EducationRankFragment::class.java)
        )
    }


}
