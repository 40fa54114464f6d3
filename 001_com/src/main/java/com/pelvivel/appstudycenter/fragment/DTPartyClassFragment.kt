/*
 * Shows a four-tab pager whose pages are PartyMemberClassFragment instances created with the
 * strings "1" to "4", in that order. setup passes the root view to findView. findView finds the
 * tab strip and pager in the shared course layout, appends the four pages to mFragments, attaches
 * MyPagerAdapter and then binds the tab strip. The adapter reads its count and titles from mTitles
 * and its pages from mFragments, so both must keep four entries in matching order.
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

class DTPartyClassFragment : SlbBaseFragment() {

    companion object {
        fun newInstance(): DTPartyClassFragment? {
            val fragment = DTPartyClassFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Title i labels the page created with the string i + 1. For example, index 2 pairs with "3".
     */
    private var mTitles: Array<String> = arrayOf("正在学习","已经学习","可报名","管理班级")

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments: ArrayList<Fragment> = ArrayList()

    private fun findView(view: View) {
        tabLayout = view.findViewById(R.id.tablayout)
        viewPager = view.findViewById(R.id.viewpager)

        // The child fragment manager keeps the four pages nested under this fragment.
        mAdapter = MyPagerAdapter(childFragmentManager)
        var fragment1:PartyMemberClassFragment? = PartyMemberClassFragment.newInstance("1")
        if(fragment1!=null){
            mFragments.add(fragment1)
        }
        var fragment2: PartyMemberClassFragment? = PartyMemberClassFragment.newInstance("2")
        if(fragment2!=null){
            mFragments.add(fragment2)
        }
        var fragment3: PartyMemberClassFragment? = PartyMemberClassFragment.newInstance("3")
        if(fragment3!=null){
            mFragments.add(fragment3)
        }
        var fragment4: PartyMemberClassFragment? = PartyMemberClassFragment.newInstance("4")
        if(fragment4!=null){
            mFragments.add(fragment4)
        }
        // Setting the adapter first means setViewPager receives a pager that can already report
        // four pages and their titles.
        viewPager!!.adapter = mAdapter
        tabLayout!!.setViewPager(viewPager)
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!
        ) {
        override fun getCount(): Int {
            return mTitles.size
        }

        /**
         * Here position runs from 0 to 3, bounded by mTitles.size and not by the list.
         */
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

    /**
     * This layout is shared with the other tab hosts and must provide the tablayout and viewpager
     * ids that findView looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_course_fragment
    }
}
