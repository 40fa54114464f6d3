/*
 * Builds a screen from two child fragments, a shared title bar and a RankListContentFragment. The
 * caller's TYPE argument chooses the title text and is passed on unchanged to the content
 * fragment.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

class RankeListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {


    private var type = ""

    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {

        val args=arguments
        // If there are no arguments or no TYPE, this gives an empty string. type must be set here
        // because loadTitle reads it on the next lines.
        type = args?.getString("TYPE",  "")?:""
        val bundle = Bundle()
        bundle.putString("title",loadTitle())

        val args2= Bundle()    ;args2.putString("TYPE", type)
        // Keys are container view IDs in the shared layout, and each value pairs an argument
        // bundle with the fragment class to place there.
        return mutableMapOf(
            R.id.fl_title to ClassInfoData("", bundle, CommonTitleFragment::class.java),
            R.id.fl_container to  ClassInfoData("", args2, RankListContentFragment::class.java)
        )
    }


    private fun loadTitle(): String {
        when(type){
            "VIDEO"->{
                return "视频排行"
            }

            "AUDIO"->{
                return "音频排行"
            }

            "IMAGE"->{
                return "图文排行"
            }
        }
        // Any other type, including the empty default, gives an empty title.
        return ""
    }

    override fun getLayoutId(): Int {

        return R.layout.fragment_base_fragment_with_child
    }


}
