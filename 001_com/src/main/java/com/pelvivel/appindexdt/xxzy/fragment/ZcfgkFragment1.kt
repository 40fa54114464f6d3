/*
 * Hosts a four-tab pager of ZcfgkCourseFragment pages, plus a search field that opens
 * ZCFGKActivity. setup calls findView, which finds the views, builds the child pages in a fixed
 * order and wires the pager to the tab layout. Page and title are paired only by index:
 * mFragments[i] is shown under mTitles[i]. Both lists must therefore stay the same length and
 * order.
 */
package com.pelvivel.appindexdt.xxzy.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity
import com.pelvivel.appindexdt.R
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import com.pelvolin.frame.util.ActivityUtil

class ZcfgkFragment1 : SlbBaseFragment() {
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments = ArrayList<Fragment>()
    private var mTitles = arrayOf("基层党建", "干部", "公务员", "其他")
    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var etzcfgksearch: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_zcfgk1
    }

    override fun setup(view: View, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        findView(view)
    }

    private fun findView(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tablayout)
        viewPager = rootView.findViewById(R.id.viewpager)
        etzcfgksearch = rootView.findViewById(R.id.et_zcfgksearch)
        //ViewPager
        mAdapter = MyPagerAdapter(childFragmentManager)
        // The order sets which title each type appears under: types "2", "3" and "4" take the
        // first three titles, and type "1" sits last under "其他".
        ZcfgkCourseFragment.newInstance("2")?.let { mFragments.add(it) }
        ZcfgkCourseFragment.newInstance("3")?.let { mFragments.add(it) }
        ZcfgkCourseFragment.newInstance("4")?.let { mFragments.add(it) }
        ZcfgkCourseFragment.newInstance("1")?.let { mFragments.add(it) }
        //点击搜索页面跳转
        etzcfgksearch?.setOnClickListener {
            ActivityUtil.startActivity(
                activity,
                ZCFGKActivity::class.java
            )
        }
        // The pager gets its adapter before the tab layout is bound to it, so the tabs can read
        // the page titles.
        viewPager!!.adapter = mAdapter
        tabLayout!!.setViewPager(viewPager)
    }

    /**
     * Built on childFragmentManager, so the pages belong to this fragment rather than to the
     * activity.
     */
    private inner class MyPagerAdapter internal constructor(fm: FragmentManager?) :
        FragmentPagerAdapter(
            fm!!
        ) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Indexed by pager position, so mTitles needs at least as many entries as mFragments.
            return mTitles[position]
        }
    }
}
