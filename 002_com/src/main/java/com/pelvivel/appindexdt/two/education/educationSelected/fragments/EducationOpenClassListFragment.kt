/*
 * Builds the open class list screen from two child fragments: a title fragment with the title
 * "公开班" and the content fragment that loads the list. organzeFragments reads "type" from this
 * fragment's arguments and passes it on to the content fragment in a fresh Bundle.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

/**
 * 精选教育 公开班列表
 */
class EducationOpenClassListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    private var type: String = ""
    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        arguments?.let {
            // Missing arguments or a missing "type" leave it as "".
            type = it.getString("type") ?: ""
        }
        val bundle = Bundle()
        bundle.putString("title", "公开班")
        val bundle1 = Bundle()
        bundle1.putString("type", type)
        // Keys are container view IDs in the layout. Each value names the fragment class and the
        // Bundle it receives.
        return mutableMapOf(
                R.id.fl_title to ClassInfoData("", bundle, CommonTitleFragment::class.java),
                R.id.fl_container to ClassInfoData("", bundle1, EducationOpenClassListContentFragment::class.java)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
