/*
 * Shows a two-page swipeable course screen under a sliding tab strip, with one CadreCourseFragment
 * per page built with the arguments 1 and 2. setup calls findView, which looks up the views, fills
 * mFragments and only then creates and attaches the adapter, so the pager is handed a complete
 * list. Page labels come from mTitles by the same index the adapter uses for mFragments.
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

/**
 * 我的课程
 */
class MyCoursesAct : SlbBase(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_my_courses

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    private lateinit var mAdapter: MyPagerAdapter
    /**
     * Labels are read by position: entry 0 labels the page built with 1, entry 1 the page built
     * with 2.
     */
    private var mTitles =
        arrayOf("党员网络学院", "干部网络学院")
    private val mFragments = ArrayList<Fragment>()

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: ViewPager? = null

    private fun findView() {
        findViewById<ImageView>(R.id.title_left).setOnClickListener(this)
        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)

        val fragment = CadreCourseFragment.newInstance(1)
        // A null result is skipped rather than added, which leaves fewer pages than titles.
        fragment?.let { mFragments.add(fragment) }
        val fragment2 = CadreCourseFragment.newInstance(2)
        fragment2?.let { mFragments.add(fragment2) }

        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        // Bound after the pager has its adapter, so the strip can take the page count and titles
        // from it.
        tabLayout!!.setViewPager(viewPager)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left -> {
                // The back icon in the title bar is the only view handled here, and it closes the
                // screen.
                finish()
            }
        }
    }

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }
}
