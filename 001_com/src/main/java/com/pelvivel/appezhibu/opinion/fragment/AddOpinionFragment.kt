/*
 * Builds the opinion editing screen from two child fragments. organzeFragments maps container ids
 * in fragment_base_fragment_with_child to a CommonTitleFragment and to AddOpinionContentFrament,
 * and BaseFragmentWithChildFragment takes that map.
 */
package com.pelvivel.appezhibu.opinion.fragment

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class AddOpinionFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun organzeFragments(): Map<Int, ClassInfoData> {
        return mapOf(//这里key为子fragment容器FrameLayout的id ,value为ClassInfoData
                R.id.fl_title to
                        ClassInfoData(
                                "", Bundle().apply {
                            // The heading text goes into the Bundle under "title" for
                            // CommonTitleFragment.
                            putString("title", "意见编辑")
                        }, CommonTitleFragment::class.java
                        ),
                R.id.fl_container to
                        ClassInfoData(
                                ""
                                , null
                                , AddOpinionContentFrament::class.java
                        )
        )
    }

    /**
     * This layout must contain both fl_title and fl_container, because those are the keys of the
     * map above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
