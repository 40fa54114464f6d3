/*
 * Sets up the top-level message screen from two child containers. The title slot gets
 * CommonTitleFragment titled "消息", and the content slot gets MessageContentFragment with no
 * arguments.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class MessageFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child

    /**
     * Each key is a container view id in fragment_base_fragment_with_child, paired with the
     * fragment class and arguments meant for it.
     */
    override fun organzeFragments(): Map<Int, ClassInfoData> {
        return mapOf(
            R.id.fl_title to ClassInfoData(
                "",
                Bundle().apply {
                    putString("title", "消息")
                },
                CommonTitleFragment::class.java
            ),
            R.id.fl_container to ClassInfoData(
                "",
                null,
                MessageContentFragment::class.java
            )
        )
    }
}
