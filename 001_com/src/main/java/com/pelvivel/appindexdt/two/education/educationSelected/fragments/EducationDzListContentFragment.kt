/*
 * Builds a two-tab pager whose tabs each host an EducationDzListChildContentFragment, and maps
 * each tab position to the sort type that the child sends with its queries.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.appindexdt.R

class EducationDzListContentFragment : TabFragment<String>() {
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
    }

    override fun initData() {
        val types: List<String> = listOf("最热", "最新")
        val titles = arrayOf("最热", "最新")

        getDataComplete(types, titles, CommonViewPagerListener { beans, pos ->
            val fragment = EducationDzListChildContentFragment()
            val bundle = Bundle()
            // Position 0 gives "HOT" and position 1 gives "NEW". Any other position leaves the
            // bundle without "type", which the child then reads as an empty string.
            if (pos == 0) {
                bundle.putString("type", "HOT")
            } else if (pos == 1) {
                bundle.putString("type", "NEW")
            }
            fragment.arguments = bundle
            return@CommonViewPagerListener fragment
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_without_viewpager_margin
    }

}
