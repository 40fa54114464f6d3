/*
 * Shows a two-tab pager whose pages are PartyMemberCourseFragment instances created with the
 * strings "1" and "2". setup passes the root view to findView, which looks up the tab strip and
 * pager, fills mFragments, attaches MyPagerAdapter and only then binds the tab strip. Page count
 * and titles come from mTitles while the pages come from mFragments, so their sizes and order must
 * agree.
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

class DTPartyCourseFragment : SlbBaseFragment() {

    companion object {
        fun newInstance(): DTPartyCourseFragment? {
            val fragment = DTPartyCourseFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Index 0 labels the page built from "1", and index 1 labels the page built from "2".
     */
    private var mTitles: Array<String> = arrayOf("学习中","已完成")

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments: ArrayList<Fragment> = ArrayList()

    private fun findView(view: View) {
        tabLayout = view.findViewById(R.id.tablayout)
        viewPager = view.findViewById(R.id.viewpager)

        // The pages belong to childFragmentManager, so they are added and restored as children of
        // this fragment.
        mAdapter = MyPagerAdapter(childFragmentManager)
        var fragment1:PartyMemberCourseFragment? = PartyMemberCourseFragment.newInstance("1")
        if(fragment1!=null){
            mFragments.add(fragment1)
        }
        var fragment2: PartyMemberCourseFragment? = PartyMemberCourseFragment.newInstance("2")
        if(fragment2!=null){
            mFragments.add(fragment2)
        }
        viewPager!!.adapter = mAdapter
        tabLayout!!.setViewPager(viewPager)
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!
        ) {
        /**
         * The count comes from the titles. It is two here, so getItem is asked only for positions
         * 0 and 1.
         */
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
