/*
 * Assembles a screen from two child fragments keyed by container id. The map from organzeFragments
 * pairs each container with the class and bundle of its fragment: a CommonTitleFragment with a
 * fixed title for fl_title, and the tabbed EducationDzListContentFragment for fl_container.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

/**
 * 教育阵地列表
 */
class EducationDzListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    private var title = ""

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        val frag = mutableMapOf<Int, ClassInfoData>()
        var bundle = Bundle().apply {
            putString("title", "教育阵地")
        }
        frag[R.id.fl_title] = ClassInfoData("", bundle, CommonTitleFragment::class.java)
        // Each entry gets its own Bundle, because this assignment replaces bundle rather than
        // reusing the first one.
        bundle = Bundle().apply {
            putString("TYPE", title)
        }
        frag[R.id.fl_container] = ClassInfoData("", bundle, EducationDzListContentFragment::class.java)
        return frag
    }

    override fun getLayoutId() = R.layout.fragment_base_fragment_with_child
}
