/*
 * Shows a tabbed breakdown of study hours: one page for all sources followed by one page per
 * source in the list passed under "data". Each page is a PersonHourDetailFragment built with a
 * source code (empty for the first page) and the optional "year" extra. MyPagerAdapter serves
 * mFragments by position, while tab titles come from types.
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

class PersonHourDetailAct : SlbBase() {
    var year:String?=null
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private val mFragments = ArrayList<Fragment>()
    private var mAdapter: MyPagerAdapter? = null
    private var types=ArrayList<HoursSysBean.DatalistBean>()
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findView()
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_person_hour_detail
    }

    private fun findView(){
        // A "data" list extra is required here, while year is null when its extra is absent.
        types=intent.getParcelableArrayListExtra<HoursSysBean.DatalistBean>("data") as ArrayList<HoursSysBean.DatalistBean>
        year=intent.getStringExtra("year")
        tabLayout = findViewById(R.id.tablayout)
        viewPager = findViewById(R.id.viewpager)
        // First page shows all sources, followed by one page per source
        PersonHourDetailFragment.newInstance("",year)?.let { mFragments.add(it) }
        for ( i in types){
            PersonHourDetailFragment.newInstance(i.sourceCode,year)?.let { mFragments.add(it) }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        viewPager!!.setAdapter(mAdapter)
        tabLayout!!.setupWithViewPager(viewPager)
    }
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {

            if (position==0){
                return "全部"
            }
            else{
                // Titles are offset by one for the first page: with two sources there are three
                // tabs, and position 2 shows types[1].sourceName.
                return types[position-1].sourceName
            }
        }
    }

}
