/*
 * Shows two course pages, from CadreCourseFragment.newInstance(1) and newInstance(2), in a
 * ViewPager. A SlidingTabLayout draws the tabs. MyPagerAdapter reads the pages from mFragments and
 * the tab titles from mTitles by the same position. The title_left button finishes the activity.
 */
package com.pelvivel.appstudycenter.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appstudycenter.R
import com.pelvivel.appstudycenter.fragment.CadreCourseFragment
import com.pelvivel.tablib.tablayout.SlidingTabLayout

import java.util.ArrayList

class MyCoursesAct : SlbBase(), View.OnClickListener {
    private var viewPager: ViewPager? = null
    private var tabLayout: SlidingTabLayout? = null
    /**
     * Filled in findView. Its order must match mTitles, so page 0 gets the first title.
     */
    private val mFragments = ArrayList<Fragment>()
    private var mTitles = arrayOf("党员网络学院", "干部网络学院")
    private var mAdapter: MyPagerAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_courses
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    private fun findView() {
        findViewById<ImageView>(R.id.title_left).setOnClickListener(this)

        tabLayout = findViewById(R.id.tablayout)

        viewPager = findViewById(R.id.viewpager)

        // If newInstance returns null, that page is skipped. getCount then returns 1, and only the
        // first title is ever requested.
        CadreCourseFragment.newInstance(1)?.let { mFragments.add(it) }
        CadreCourseFragment.newInstance(2)?.let { mFragments.add(it) }

        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        // Bound after the adapter is set, because the tabs read the page count and titles from it.
        tabLayout!!.setViewPager(viewPager)

    }

    /**
     * Takes supportFragmentManager. The !! throws if a null manager is passed.
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left -> {
                finish()
            }
        }
    }
}
