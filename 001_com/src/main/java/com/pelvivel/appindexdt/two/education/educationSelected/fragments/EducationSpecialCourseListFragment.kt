/*
 * Hosts a child-fragment container. organzeFragments maps a container view id to a ClassInfoData
 * that holds the child class and the Bundle it is started with, and it also reads "type" from this
 * fragment's arguments.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

import lorlevex.ui.LorlevexCourseListFragment

/**
 * 专栏列表
 */
class EducationSpecialCourseListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    private var type: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child;
    }
    /**
     * A single LorlevexCourseListFragment fills fl_container and gets the tab label under
     * "currentDate".
     */
    override fun organzeFragments(): MutableMap<Int, ClassInfoData> {
        var bundle = arguments
        if (bundle != null) {
            // A missing key gives "", and type stays "" when there are no arguments.
            type = bundle.getString("type","")
        }
        return mutableMapOf(
            R.id.fl_container to ClassInfoData("", Bundle().apply {
                putString("currentDate", "课程推荐")
            }, LorlevexCourseListFragment::class.java)
        )
    }

    private fun loadTitle(type: String): String {
        // Any value other than "cadre", including "", gives the second label.
        return if (type == "cadre") "干部网络学院" else "党员网络学院"
    }

}
