/*
 * Hosts a screen with two child fragments, both built from the same "data" JSON argument.
 * MessageSingleTypeTitleFragment goes into fl_title with a title chosen from the message type.
 * MessageSingleTypeContentFragment goes into fl_container and gets the raw JSON.
 */
package com.pelvivel.appindexdt.three.message.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.google.gson.Gson

class MessageSingleTypeFragment :
    BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        // With no "data" argument, an empty map is returned and no children are created.
        val data = arguments?.getString("data") ?: return LinkedHashMap()
        val messageBean: MessageBean = Gson().fromJson(data, MessageBean::class.java)
        // Only these four type codes get a title; any other type gets an empty one.
        val title: String = when (messageBean.type) {
            "TAG_XTXX" -> "系统消息"
            "TAG_TJYD" -> "推荐阅读"
            "TAG_XXJY" -> "学习教育"
            "TAG_ZZTX" -> "工作提醒"
            else -> ""
        }
        // The content fragment receives the JSON string untouched and decodes it again itself.
        return mutableMapOf(R.id.fl_title to ClassInfoData("", Bundle().apply {
            putString("title", title)
        }, MessageSingleTypeTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", Bundle().apply {
                putString(
                    "data", data
                )
            }, MessageSingleTypeContentFragment::class.java))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
