/*
 * Builds the share-detail screen from two child fragments, keyed by the container view each one
 * fills. fl_title gets a CommonTitleFragment with the fixed title "分享详情" (share details).
 * fl_container gets MyShareDetailContentFragment, which receives the "id" argument passed on from
 * this fragment's own arguments.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class MyShareDetailFragment:BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child
    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(

            R.id.fl_title to ClassInfoData(
                "",
                Bundle().also { it.putString("title", "分享详情") },
                CommonTitleFragment::class.java
            ),
            R.id.fl_container to ClassInfoData("", Bundle().also {
                // If there are no arguments or no "id" entry, the content fragment receives an
                // empty string.
                val id = arguments?.getString("id") ?: ""
                it.putString("id", id)}, MyShareDetailContentFragment::class.java
            ),
        )
    }
}
