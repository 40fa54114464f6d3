/*
 * Shows three tabs over a ViewPager, each page a CadreClassFragment. findView builds the pages
 * with the arguments "4", "3" and "2" in that order, puts them in mFragments, and binds the pager
 * to the tab layout. MyPagerAdapter takes its count and titles from mTitles and its pages from
 * mFragments, so position i carries title mTitles[i] and page mFragments[i]. Both lists must keep
 * the same length and order.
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

class DTClassFragment : SlbBaseFragment() {

    companion object{
        fun newInstance(): DTClassFragment {
            val fragment = DTClassFragment()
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
    private var mTitles = arrayOf("正在举办", "即将举办", "已经举办")
    private val mFragments = ArrayList<Fragment>()


    private fun findView(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tablayout)
        viewPager = rootView.findViewById(R.id.viewpager)

        // The child fragment manager keeps the pages nested under this fragment.
        mAdapter = MyPagerAdapter(childFragmentManager)
        val cadreClassFragment = CadreClassFragment.newInstance("4")
        if (null != cadreClassFragment) mFragments.add(cadreClassFragment)
        val cadreClassFragment2 = CadreClassFragment.newInstance("3")
        if (null != cadreClassFragment2) mFragments.add(cadreClassFragment2)
        val cadreClassFragment3 = CadreClassFragment.newInstance("2")
        if (null != cadreClassFragment3) mFragments.add(cadreClassFragment3)

        // The adapter is set before the tab layout is bound, so the tab layout finds the pages and
        // titles on the pager.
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

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only for a position whose fragment is not already in
            // the manager.
            return mFragments[position]
        }
    }
}
