/*
 * Shows a two-tab pager whose pages are CadreCourseFragment instances created with 1 and 2. setup
 * hands the root view to findView, which looks up the tab strip and pager, fills mFragments,
 * attaches MyPagerAdapter and then binds the tab strip to the pager. The adapter takes its page
 * count and titles from mTitles and its pages from mFragments, so the two must stay the same
 * length and in the same order.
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

class DTCourseFragment : SlbBaseFragment() {

    companion object {
        /**
         * Sets an empty arguments bundle, and nothing in this class reads from it.
         */
        fun newInstance(): DTCourseFragment? {
            val fragment = DTCourseFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Tab titles by position: index 0 labels the page built from 1, and index 1 labels the page
     * built from 2.
     */
    private var mTitles: Array<String> = arrayOf("学习中","已完成")

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments: ArrayList<Fragment> = ArrayList()

    private fun findView(view: View) {
        tabLayout = view.findViewById(R.id.tablayout)
        viewPager = view.findViewById(R.id.viewpager)

        // The adapter is built on childFragmentManager, so the pages are nested under this
        // fragment and not under the activity.
        mAdapter = MyPagerAdapter(childFragmentManager)
        var fragment1:CadreCourseFragment? = CadreCourseFragment.newInstance(1)
        if(fragment1!=null){
            mFragments.add(fragment1)
        }
        var fragment2: CadreCourseFragment? = CadreCourseFragment.newInstance(2)
        if(fragment2!=null){
            mFragments.add(fragment2)
        }
        // The adapter is attached before setViewPager, so the tab strip gets a pager that already
        // has its pages and titles.
        viewPager!!.adapter = mAdapter
        tabLayout!!.setViewPager(viewPager)
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!
        ) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        findView(rootView);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_fragment
    }
}
