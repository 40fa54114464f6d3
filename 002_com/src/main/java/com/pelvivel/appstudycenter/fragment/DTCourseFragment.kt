/*
 * Shows two tabs over a ViewPager, each page a CadreCourseFragment built with 1 or 2 in tab order.
 * findView fills mFragments, sets MyPagerAdapter on the pager and binds the tab layout to it. The
 * adapter reads its count and titles from mTitles and its pages from mFragments. Index 0 therefore
 * pairs the first title with the page built from 1, and the two lists must stay the same length.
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
 * 在线课程
 * */
class DTCourseFragment : SlbBaseFragment() {

    companion object{
        fun newInstance(): DTCourseFragment {
            val fragment = DTCourseFragment()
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
    private var mTitles = arrayOf("学习中", "已完成")
    private val mFragments = ArrayList<Fragment>()


    private fun findView(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tablayout)
        viewPager = rootView.findViewById(R.id.viewpager)

        // Pages live in the child fragment manager, so they belong to this fragment rather than to
        // its activity.
        mAdapter = MyPagerAdapter(childFragmentManager)
        val cadreCourseFragment0 = CadreCourseFragment.newInstance(1)
        if (null != cadreCourseFragment0) mFragments.add(cadreCourseFragment0)
        val cadreCourseFragment1 = CadreCourseFragment.newInstance(2)
        if (null != cadreCourseFragment1) mFragments.add(cadreCourseFragment1)

        viewPager!!.setAdapter(mAdapter)
        tabLayout!!.setViewPager(viewPager)
    }


    /**
     * Inner so that it reads mTitles and mFragments of the enclosing fragment. The manager passed
     * in must be non-null because of the `!!`.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
