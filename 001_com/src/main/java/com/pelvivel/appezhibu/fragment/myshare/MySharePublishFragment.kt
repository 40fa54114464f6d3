/*
 * Builds the publish-share screen by placing a CommonTitleFragment titled "发布分享" in fl_title and a
 * MySharePublishContentFragment in fl_container. organzeFragments passes the content child null
 * arguments, so anything it needs must come from somewhere other than this fragment's arguments.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class MySharePublishFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(
            R.id.fl_title to ClassInfoData("", Bundle().also {
                it.putString("title", "发布分享")
            }, CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", null,MySharePublishContentFragment::class.java)
        )
    }

}
