/*
 * Hosts the message screen. It uses the same title and content pair as the detail container, with
 * a fixed title for CommonTitleFragment and MessageContentFragment in the content slot.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class MessageFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun organzeFragments(): Map<Int, ClassInfoData> {
        val args = Bundle().apply {
            putString("title", "消息")
        }
        // Unlike the detail container, this passes null arguments to the content fragment, so
        // nothing from this fragment's own arguments reaches it.
        return mutableMapOf<Int, ClassInfoData>(
            R.id.fl_title to ClassInfoData("", args, CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", null, MessageContentFragment::class.java)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
