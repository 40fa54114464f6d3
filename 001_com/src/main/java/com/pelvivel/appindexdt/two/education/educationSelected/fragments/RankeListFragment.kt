/*
 * Hosts a ranking screen as two child fragments: a title fragment in fl_title and
 * RankListContentFragment in fl_container. Both are fed from the TYPE argument this fragment
 * receives.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class RankeListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {
    private var type: String = ""

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        // Must run before loadTitle, which reads type. The same value is passed on as TYPE to the
        // content fragment.
        type = arguments?.getString("TYPE","")?:""

        val data = Bundle()
        data.putString("title",loadTitle())

        val data1 = Bundle()
        data1.putString("TYPE", type)

        return mutableMapOf(
            R.id.fl_title to ClassInfoData(
                "",
                data, CommonTitleFragment::class.java as Class<*>
            ),
            R.id.fl_container to ClassInfoData(
                "",
                data1, RankListContentFragment::class.java
            )
        )

    }

    private fun loadTitle(): String {
        // Only VIDEO, IMAGE and AUDIO have titles, and any other type gives an empty title.
        return when(type) {
            "VIDEO"-> "视频排行"
            "IMAGE"-> "图文排行"
            "AUDIO"-> "音频排行"
            else->""
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }
}
