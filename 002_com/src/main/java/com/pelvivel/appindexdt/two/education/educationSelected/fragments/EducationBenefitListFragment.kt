/*
 * A container screen for the book list: organzeFragments maps two layout ids to fragment
 * descriptions for the base class. fl_title gets a CommonTitleFragment with the title "开卷有益" in
 * its bundle, and fl_container gets EducationBenefitListContentFragment with no arguments.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding

/**
 * 开卷有益列表fragment
 */
class EducationBenefitListFragment : BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>(){
    private var type: String = ""
    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child

    }


    override fun organzeFragments(): Map<Int, ClassInfoData> {
        val bundle = Bundle()
        // The title fragment receives its text under the "title" key.
        bundle.putString("title", "开卷有益")

        return mutableMapOf(
            R.id.fl_title to ClassInfoData("", bundle, CommonTitleFragment::class.java),
            R.id.fl_container to ClassInfoData("", null, EducationBenefitListContentFragment::class.java)
            )
    }
}
