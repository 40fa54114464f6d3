/*
 * Hosts three pages under a sliding tab bar, each a CadreClassFragment created with the codes "4",
 * "3" and "2". findView fills mFragments before it attaches the pager adapter and links the tab
 * bar to the pager, so every page exists by the time the tabs read the adapter. Pages belong to
 * this fragment's child fragment manager.
 */
package com.pelvivel.appstudycenter.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvivel.appstudycenter.R
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.tablib.tablayout.SlidingTabLayout
import java.util.ArrayList

/**
 * 党课
 */
class DTClassFragment: SlbBaseFragment() {
    companion object {
        fun newInstance(): DTClassFragment? {
            val fragment = DTClassFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Titles pair by index with mFragments: 正在举办 with "4", 即将举办 with "3" and 已经举办 with "2".
     */
    private var mTitles = arrayOf("正在举办", "即将举办", "已经举办")
    private var tabLayout: SlidingTabLayout?= null
    private var viewPager: ViewPager?= null
    private var mAdapter: MyPagerAdapter?=null
    private val mFragments = ArrayList<androidx.fragment.app.Fragment>()
    private fun findView(view: View){
        tabLayout=view.findViewById<SlidingTabLayout>(R.id.tablayout)
        viewPager=view.findViewById<ViewPager>(R.id.viewpager)
        // The child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        mAdapter = MyPagerAdapter(childFragmentManager)
        CadreClassFragment.newInstance("4")?.let { mFragments.add(it) }
        CadreClassFragment.newInstance("3")?.let { mFragments.add(it) }
        CadreClassFragment.newInstance("2")?.let { mFragments.add(it) }
        viewPager!!.adapter=mAdapter
        tabLayout!!.setViewPager(viewPager)
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!){
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            return mFragments[position]
        }

        /**
         * The page count comes from mTitles, so mFragments must hold at least as many entries or
         * getItem goes out of range.
         */
        override fun getCount(): Int {
            return mTitles.size
        }

    }

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        findView(rootView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_fragment
    }
}
