/*
 * Builds the study exam screen from two child fragments inside the shared
 * fragment_base_fragment_with_child layout. A CommonTitleFragment, given its title through a
 * bundle, goes into fl_title. The tabbed EzbStudyExamListContentFragment goes into fl_container.
 */
package com.pelvivel.appezhibu.fragment.studyExam

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class EzbStudyExamListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        var bundle = Bundle()
        bundle.putString("title", "学习测试")
        return mutableMapOf(R.id.fl_title to ClassInfoData("", bundle, CommonTitleFragment::class.java),
                R.id.fl_container to ClassInfoData("", null, EzbStudyExamListContentFragment::class.java))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
