/*
 * Hosts two child fragments: a CommonTitleFragment with a fixed title, and an
 * EducationOpenClassListContentFragment that receives the "type" argument this fragment was given.
 * organzeFragments returns the map from each container view id to a child fragment class and its
 * arguments bundle.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class EducationOpenClassListFragment :
    BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    private var type: String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    override fun organzeFragments(): Map<Int, ClassInfoData> {
        // "type" is read here, before the map is built, so that the content fragment's bundle
        // carries it. If there are no arguments or no such key, type stays empty and an empty
        // string is passed on.
        arguments?.run {
            type = getString("type") ?: ""
        }
        return mapOf(
            R.id.fl_title to ClassInfoData(
                "",
                Bundle().apply {
                    putString("title", "公开班")
                },
                CommonTitleFragment::class.java
            ),
            R.id.fl_container to ClassInfoData(
                "",
                Bundle().apply {
                    putString("type", type)
                },
                EducationOpenClassListContentFragment::class.java
            )
        )
    }

}
