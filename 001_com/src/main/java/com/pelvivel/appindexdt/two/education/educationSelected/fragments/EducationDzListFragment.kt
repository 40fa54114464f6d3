/*
 * Hosts a title bar and the education tab content as two child fragments. Each call to
 * organzeFragments returns a new map that keys each layout container id to the fragment class and
 * argument bundle placed in it. CommonTitleFragment gets a fixed title, and
 * EducationDzListContentFragment gets the current type under "TYPE".
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class EducationDzListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    private var type: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child
    override fun organzeFragments(): MutableMap<Int, ClassInfoData> = mutableMapOf(
        R.id.fl_title to ClassInfoData("", Bundle().apply {
            putString("title", "教育阵地")
        }, CommonTitleFragment::class.java),

        R.id.fl_container to ClassInfoData("", Bundle().apply {
            putString("TYPE", type)
        }, EducationDzListContentFragment::class.java),
    )
}
