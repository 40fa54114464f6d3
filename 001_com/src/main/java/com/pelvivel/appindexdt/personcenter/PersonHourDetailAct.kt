/*
 * Shows a tabbed breakdown of study hours for one year. The list of system categories and the year
 * come from the launching intent, which LearningCenterActivity fills from its system-hours reply.
 * Tab 0 is an "all" page created with an empty source code, followed by one
 * PersonHourDetailFragment per category in list order. MyPagerAdapter serves pages from mFragments
 * and takes titles from types shifted by one, so the two lists must stay aligned.
 */
package com.pelvivel.appindexdt.personcenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.HoursSysBean
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

class PersonHourDetailAct : SlbBase() {
    var year //年份
            : String? = null
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments = ArrayList<Fragment>()
    private var types: ArrayList<HoursSysBean.DatalistBean> = ArrayList()
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_person_hour_detail
    }

    private fun findView() {
        // The list is read back under the "data" key that LearningCenterActivity uses when
        // starting this screen.
        types =
            intent.getParcelableArrayListExtra<HoursSysBean.DatalistBean>("data") as java.util.ArrayList<HoursSysBean.DatalistBean>
        year = intent.getStringExtra("year")
        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)

        // The empty source code marks the combined page. It takes position 0, and getPageTitle
        // labels it without consulting types.
        var fragment = PersonHourDetailFragment.newInstance("", year)
        if (fragment != null) {
            mFragments.add(fragment)
        }


        for (datalistBean in types) {
            fragment = PersonHourDetailFragment.newInstance(datalistBean.sourceCode, year)
            if (fragment != null) {
                mFragments.add(fragment)
            }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.adapter = mAdapter
        // setupWithViewPager builds one tab per page and names each tab from getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments!!.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments!![position]
        }

        /**
         * Titles are offset by one because position 0 is the extra page. For example, with types
         * [A, B], position 0 is "全部", 1 is A.sourceName and 2 is B.sourceName.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            if (position == 0) {
                return "全部"
            }
            return types!![position - 1].sourceName
        }
    }
}
