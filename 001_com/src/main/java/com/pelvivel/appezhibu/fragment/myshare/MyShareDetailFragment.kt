/*
 * Builds the share detail screen from two child fragments: a title bar titled "分享详情" and
 * MyShareDetailContentFragment. organzeFragments maps each container view id to a ClassInfoData
 * holding the child class and its arguments.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class MyShareDetailFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(
            R.id.fl_title to ClassInfoData("", Bundle().also {
                it.putString("title", "分享详情")
            },CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", Bundle().also {
                // Passes on the share "id" from this fragment's own arguments, or "" when the
                // arguments or the id are missing.
                it.putString("id",arguments?.getString("id") ?: "")
            },MyShareDetailContentFragment::class.java)
        )
    }
}
