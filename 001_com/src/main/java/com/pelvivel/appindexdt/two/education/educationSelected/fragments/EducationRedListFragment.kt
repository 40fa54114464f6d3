/*
 * Hosts a CommonTitleFragment with a fixed title in the title slot and
 * EducationRedListContentFragment in the content slot.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class EducationRedListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    override fun organzeFragments(): Map<Int, ClassInfoData> {
        // Map keys are container view ids in fragment_base_fragment_with_child. The content entry
        // passes null instead of a Bundle, and its query type is fixed inside
        // EducationRedListContentFragment.
        return mapOf(
            R.id.fl_title to ClassInfoData(
                "",
                Bundle().apply {
                    putString("title", "红色展馆")
                },
                CommonTitleFragment::class.java
            ),
            R.id.fl_container to ClassInfoData(
                "",
                null,
                EducationRedListContentFragment::class.java
            )
        )
    }

    private var type: String = ""
}
