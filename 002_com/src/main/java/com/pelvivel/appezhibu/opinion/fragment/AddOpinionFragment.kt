/*
 * Builds the opinion editing page from two child fragments inside the
 * fragment_base_fragment_with_child layout. organzeFragments maps the fl_title container to
 * CommonTitleFragment with a title argument, and maps fl_container to AddOpinionContentFrament
 * with no arguments.
 */
package com.pelvivel.appezhibu.opinion.fragment

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class AddOpinionFragment :
    BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding> () {
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        var bundle: Bundle = Bundle()
        // Only the title fragment gets arguments; the content fragment's entry uses null.
        bundle.putString("title", "意见编辑")
        // Keys are container view ids, and both ClassInfoData tags are empty strings.
        return mutableMapOf<Int, ClassInfoData>(
            R.id.fl_title to ClassInfoData(
                "",
                bundle,
                CommonTitleFragment::class.java
            ),
            R.id.fl_container to ClassInfoData(
                "",
                null,
                AddOpinionContentFrament::class.java
            )
        )
    }
}
