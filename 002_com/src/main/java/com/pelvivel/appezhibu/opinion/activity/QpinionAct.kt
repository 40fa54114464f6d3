/*
 * Shows a tabbed list of opinions. getLayoutId names the layout, and setup calls findView after
 * the base setup. findView wires the back icon, the right text, the TabLayout and the ViewPager.
 * MyPagerAdapter serves pages from mFragments and tab labels from mTitles by position, so findView
 * fills mFragments before it attaches the adapter.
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

class QpinionAct : SlbBase(),View.OnClickListener {
    private var tv_right:TextView?=null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private val mFragments= ArrayList<Fragment>()
    /**
     * Tab labels by page index. Only as many are read as getCount reports, and getCount follows
     * mFragments, which holds one fragment here.
     */
    private var mTitles = arrayOf("全部", "未处理", "已处理")
    private lateinit var mAdapter : MyPagerAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_opinion
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    private fun findView() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        tv_right=findViewById(R.id.tv_right)
        tv_right?.setOnClickListener(this)
        tabLayout=findViewById(R.id.tablayout)
        viewPager=findViewById(R.id.viewpager)
        // The single page fragment gets an empty replayStatus.
        QpinionFragment.newInstance("")?.let { mFragments.add(it) }
        mAdapter= MyPagerAdapter(supportFragmentManager)
        viewPager.adapter = mAdapter
        // Builds the tabs from the adapter's page count and titles, so it must run after the
        // adapter is set.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onClick(v: View?) {

    }
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }


}
