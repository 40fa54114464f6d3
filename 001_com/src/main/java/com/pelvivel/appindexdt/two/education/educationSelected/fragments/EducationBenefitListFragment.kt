/*
 * Hosts two child fragments in a shared layout: organzeFragments maps each container view id to
 * the fragment class and arguments placed there.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class EducationBenefitListFragment: BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    private var type: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(
            R.id.fl_title to
                ClassInfoData(
                    "",
                    Bundle().apply {
                        // CommonTitleFragment gets its heading under the "title" key. The content
                        // fragment below gets null arguments and requests its own data.
                        putString("title", "开卷有益")
                    },
                    CommonTitleFragment::class.java
                ),
            R.id.fl_container to
                ClassInfoData(
                    "",
                    null,
                    EducationBenefitListContentFragment::class.java
                )
        )
    }
}
