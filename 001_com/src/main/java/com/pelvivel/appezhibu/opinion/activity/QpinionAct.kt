/*
 * Shows the opinion list as tabbed pages. setup calls findView, which binds the back and right
 * title views, then builds the page list and a pager adapter over it, and links the TabLayout to
 * the ViewPager. The adapter reads mFragments and mTitles directly, so the page count comes from
 * the fragment list and each tab title comes from mTitles at the same position.
 */
package com.pelvivel.appezhibu.opinion.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.opinion.fragment.QpinionFragment
import com.pelvivel.ezhibu.R
import com.google.android.material.tabs.TabLayout

class QpinionAct : SlbBase(), View.OnClickListener {
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null
    private val mFragments: MutableList<Fragment> = ArrayList<Fragment>()
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Indexed by page position in getPageTitle, so every position the pager reports must stay
     * below 3.
     */
    private var mTitles = arrayOf("全部", "未处理", "已处理")
    private var tv_right: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_opinion
    }
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
    private fun findView() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right?.setOnClickListener(this)
        tabLayout = findViewById<TabLayout>(R.id.tablayout)
        viewPager = findViewById<ViewPager>(R.id.viewpager)
        // Passes an empty replayStatus, which QpinionFragment uses as its category filter; ?.run
        // adds the page only when a fragment is returned.
        QpinionFragment.newInstance("")?.run {
            mFragments.add(this)
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        // The !! calls throw if activity_opinion lacks the tablayout or viewpager ids.
        viewPager!!.adapter = mAdapter
        tabLayout!!.setupWithViewPager(viewPager)
    }
    /**
     * getCount reads mFragments each time, so pages must be added to mFragments before the adapter
     * is set.
     */
    private inner class MyPagerAdapter internal constructor(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

}
