/*
 * Shows three tabs over a ViewPager, each page a PartyMemberClassFragment built with "1", "2" or
 * "3" in tab order. findView fills mFragments and sets MyPagerAdapter on the pager. It then binds
 * the tab layout, which reads pages and titles from the adapter. Titles come from mTitles and
 * pages from mFragments at the same position, so adding a tab means adding to both lists in the
 * same place.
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

/**
 * 在线班级
 * */
class DTPartyClassFragment : SlbBaseFragment() {

    companion object{
        fun newInstance(): DTPartyClassFragment {
            val fragment = DTPartyClassFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_fragment
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView)
    }

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Index i labels the page at mFragments[i]. getCount uses this array's size, so the array sets
     * how many pages the pager asks for.
     */
    private var mTitles = arrayOf("正在学习", "已经学习","可报名")
    private val mFragments = ArrayList<Fragment>()


    private fun findView(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tablayout)
        viewPager = rootView.findViewById(R.id.viewpager)

        mAdapter = MyPagerAdapter(childFragmentManager)
        val cadreClassFragment0 = PartyMemberClassFragment.newInstance("1")
        if (null != cadreClassFragment0) mFragments.add(cadreClassFragment0)
        val cadreClassFragment1 = PartyMemberClassFragment.newInstance("2")
        if (null != cadreClassFragment1) mFragments.add(cadreClassFragment1)

        val cadreClassFragment2 = PartyMemberClassFragment.newInstance("3")
        if (null != cadreClassFragment2) mFragments.add(cadreClassFragment2)

        viewPager!!.setAdapter(mAdapter)
        tabLayout!!.setViewPager(viewPager)
    }


    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        /**
         * Returns the stored instance. FragmentPagerAdapter asks for it only when no fragment for
         * the position is already in the child manager.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
