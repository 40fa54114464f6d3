/*
 * Hosts the message detail screen. It maps the title slot to CommonTitleFragment with a fixed
 * title, and it maps the content slot to MessageDetailContentFragment. It passes its own "msgId"
 * argument on to the content fragment.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class MessageDetailFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun organzeFragments(): Map<Int, ClassInfoData> {
        val args = Bundle().apply {
            putString("title", "消息详情")
        }

        val argsContent = Bundle().apply {
            // If there are no arguments or the key is missing, "" is forwarded, and the content
            // fragment still sends a request with it.
            putString("msgId", this@MessageDetailFragment.arguments?.getString("msgId", "") ?: "")
        }

        // Keys are view ids in the layout returned by getLayoutId, and each one gets its own child
        // fragment.
        return mutableMapOf<Int, ClassInfoData>(
            R.id.fl_title to ClassInfoData("", args, CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", argsContent, MessageDetailContentFragment::class.java)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

}
