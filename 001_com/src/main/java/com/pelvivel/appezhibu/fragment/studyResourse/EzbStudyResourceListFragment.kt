/*
 * Fills the shared child-fragment layout for study resources. R.id.fl_title gets
 * CommonTitleFragment with the title "学习资料". R.id.fl_container gets
 * EzbStudyResourceListContentChildListFragment directly, so the tabbed
 * EzbStudyResourceListContentFragment is not used here.
 */
package com.pelvivel.appezhibu.fragment.studyResourse

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class EzbStudyResourceListFragment :
        BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun getLayoutId() = R.layout.fragment_base_fragment_with_child

    /**
     * The container fragment gets null arguments, so the child list runs with its defaults.
     */
    override fun organzeFragments(): Map<Int, ClassInfoData> = mapOf(
            R.id.fl_title to ClassInfoData("",
                    Bundle().apply {
                        putString("title", "学习资料")
                    },
                    CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData(
                    "",
                    null,
                    EzbStudyResourceListContentChildListFragment::class.java)

    )
}
