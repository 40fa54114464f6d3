package com.pelvivel.appindexdt.three.message.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.message.MessageBean
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.google.gson.Gson

/**
 * Hosts two child fragments, a title and a content pane, both built from the "data" argument,
 * which holds a MessageBean as JSON.
 */
class MessageSingleTypeFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        // Without a "data" argument the returned map is empty, so no child fragment is placed.
        arguments?.getString("data")?.apply {
            val messageBean = Gson().fromJson(this, MessageBean::class.java)
            // An unknown type gives an empty title instead of failing.
            val title = when (messageBean.type) {
                "TAG_TJYD" -> "推荐阅读"
                "TAG_XTXX" -> "系统消息"
                "TAG_XXJY" -> "学习教育"
                "TAG_ZZTX" -> "工作提醒"
                else -> ""
            }
            // The content child gets the raw JSON string, not the parsed bean.
            return mutableMapOf(
                R.id.fl_title to ClassInfoData("", Bundle().also { it.putString("title", title) },MessageSingleTypeTitleFragment::class.java),
                R.id.fl_container to ClassInfoData("", Bundle().also { it.putString("data", this) },MessageSingleTypeContentFragment::class.java)
                )
        }
        return mutableMapOf()
    }

}
