/*
 * Hosts a single course list child by returning a map from a container view id to the child's
 * class and arguments, which the base class uses with the shared fragment_base_fragment_with_child
 * layout.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle

import com.pelvolin.lighthouse.lorlevex.fragment.LorleVexCourseListFragment
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

internal class EducationSpecialCourseListFragment: BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>(){
    /**
     * Defaults to "" and is overwritten from arguments each time organzeFragments runs.
     */
    private var type = ""

    /**
     * Puts one LorleVexCourseListFragment into fl_container. Its bundle carries only currentDate,
     * not type.
     */
    override fun organzeFragments(): MutableMap<Int, ClassInfoData>? {
        arguments?.let {
            // A missing or null "type" argument leaves type as "".
            type = it.getString("type")?:""
        }
        val bundle = Bundle()
        bundle.putString("currentDate","课程推荐")
        // The map key is the container view id, so each entry places one child into that
        // container.
        return mutableMapOf<Int,ClassInfoData>(R.id.fl_container to ClassInfoData("",bundle, LorleVexCourseListFragment::class.java))
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_fragment_with_child

    private fun loadTitle(type:String):String{
        return if(type=="cadre") "干部网络学院" else "党员网络学院"
    }
}
