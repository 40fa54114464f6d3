/*
 * Builds the full red pavilion list screen from two child fragments, which the base class places
 * into the layout's containers.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

/**
 * 教育精选 -- 红色展馆列表入口
 */
class EducationRedListFragment: BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    private var type = ""

    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        val bundle = Bundle()
        bundle.putString("title", "红色展馆")
        val fragments = mutableMapOf<Int, ClassInfoData>()
        // The title bar gets "红色展馆" under the key "title", and the content list gets no arguments.
        // mutableMapOf keeps insertion order, so the title entry comes first.
        fragments[R.id.fl_title] = ClassInfoData("", bundle, CommonTitleFragment::class.java)
        fragments[R.id.fl_container] = ClassInfoData("", null, EducationRedListContentFragment::class.java)
        return fragments
    }
}
