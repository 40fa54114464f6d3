/*
 * Builds the study resource screen from two child fragments. A CommonTitleFragment, given its
 * title through a bundle, goes into fl_title. EzbStudyResourceListContentChildListFragment goes
 * into fl_container, so the list shows directly, without the tabbed
 * EzbStudyResourceListContentFragment.
 */
package com.pelvivel.appezhibu.fragment.studyResourse

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class EzbStudyResourceListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        var bundle = Bundle()
        bundle.putString("title", "学习资料")
        return mutableMapOf(R.id.fl_title to ClassInfoData("", bundle, CommonTitleFragment::class.java),
                R.id.fl_container to ClassInfoData("", null, EzbStudyResourceListContentChildListFragment::class.java))
    }

    /**
     * Uses the same layout as the exam screen, which provides the fl_title and fl_container slots.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
