/*
 * Builds a two-tab pager in which each tab shows an EducationDzListChildContentFragment. initData
 * passes the tab titles and a factory to getDataComplete, and the factory sets each child's type
 * argument from the tab position.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.appindexdt.R

/**
 * 最热/最新 的切换
 */
class EducationDzListContentFragment : TabFragment<String>() {

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
    }

    override fun initData() {
        val datas = arrayListOf("最热", "最新")
        getDataComplete(datas, arrayOf("最热", "最新"), object : CommonViewPagerListener<String> {
            override fun handleFragment(datas: List<String>, pos: Int): Fragment {
                val dzMoreListContentFragment = EducationDzListChildContentFragment()
                val bundle = Bundle()
                // Position 0 gets HOT and position 1 gets NEW; any other position gives a child
                // with no type, which then queries with an empty type.
                when (pos) {
                    0 -> { bundle.putString("type", "HOT") }
                    1 -> { bundle.putString("type", "NEW") }
                }
                dzMoreListContentFragment.arguments = bundle
                return dzMoreListContentFragment
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_tab_without_viewpager_margin
}
