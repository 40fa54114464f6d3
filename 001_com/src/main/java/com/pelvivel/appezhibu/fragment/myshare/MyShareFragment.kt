/*
 * Builds the "我的分享" screen by placing a CommonTitleFragment in fl_title and a
 * MyShareContentFragment in fl_container. The content child gets null arguments because it loads
 * shares from the logged-in user's org id and idCardHash, not from arguments.
 */
package com.pelvivel.appezhibu.fragment.myshare

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class MyShareFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        return mutableMapOf(
            R.id.fl_title to ClassInfoData("", Bundle().also {
                it.putString("title", "我的分享")
            }, CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", null,MyShareContentFragment::class.java)
        )
    }

}
