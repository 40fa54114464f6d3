/*
 * Shows two swipeable tabs, a list mode and a map mode, inside a ViewPagerSlide bound to a
 * SlidingTabLayout. setup finds the views and then calls donetwork. donetwork fills aaaa with two
 * fixed tab beans and calls setdata. setdata asks PropagJyzdFragmentFactory for one fragment per
 * bean and hands them to a FragmentPagerAdapter built on the child fragment manager. The order of
 * aaaa sets both the page order and the tab titles, and swiping is turned off while the map page
 * is selected.
 */
package com.pelvivel.appindexdt.dyjy.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.dyjy.PropagJyzdFragmentFactory
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.libbase.base.SlbBaseFragment
import com.pelvivel.libbase.widgets.ViewPagerSlide
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.tablib.tablayout.SlidingTabLayout

class JyzdFragment : SlbBaseFragment() {
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPagerSlide
    private lateinit var mFragmentList: ArrayList<Fragment>
    /**
     * The tab beans are shared by setdata and the adapter. Index i supplies both the fragment at
     * mFragmentList[i] and the title of page i.
     */
    val aaaa: MutableList<BjyyBeanYewu3> = ArrayList<BjyyBeanYewu3>()
    private var mAdapter: MyPagerAdapter? = null

    /**
     * 自定义适配器
     */
    private inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        /**
         * Rebuilds the title list from aaaa on every call and returns the name at position, which
         * matches mFragmentList because both follow aaaa's order.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            var titleList: MutableList<String>? = null
            titleList = ArrayList<String>()
            val size: Int = aaaa.size
            for (i in 0 until size) {
                titleList.add(aaaa.get(i).getName())
            }
            return titleList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }
    }

    private lateinit var fragmentManager: FragmentManager
    /**
     * The views must be found before donetwork, because setdata binds them straight away.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        tabLayout = rootView.findViewById<SlidingTabLayout>(R.id.tablayout)
        viewPager = rootView.findViewById<ViewPagerSlide>(R.id.viewpager)
        fragmentManager = childFragmentManager
        donetwork()
    }

    private fun donetwork() {
        // Clearing first stops a second call from adding the tabs twice. The ids "1" and "2" must
        // be numeric, because the factory parses them with toLong.
        aaaa.clear()
        aaaa?.add(
            BjyyBeanYewu3(
                "1",
                "",
                "          列表模式          ",
                "",
                "",
                true
            )
        )
        aaaa?.add(
            BjyyBeanYewu3(
                "2",
                "",
                "          地图模式          ",
                "",
                "",
                true
            )
        )
        setdata()
    }

    private fun setdata() {

        mFragmentList = ArrayList()
        // navTabUpdate maps position 0, id 1, to the list page and position 1, id 2, to the map
        // page. The lookup by each id then returns those fragments in that order, and the !!
        // relies on every id having been cached.
        val jyzdFragment = PropagJyzdFragmentFactory(aaaa)
        jyzdFragment.navTabUpdate(aaaa)
        val size: Int = aaaa.size
        for (i in 0 until size) {
            val dtFragment: Fragment =
                jyzdFragment.getNavigationClass(aaaa!!.get(i).getId().toLong())!!
            // The tag is built only for the log line below.
            val tag: String =
                (aaaa!!.get(i).getId() + aaaa!!.get(i).getName()
                        + dtFragment.javaClass.simpleName)
            mFragmentList.add(dtFragment)
            MyLogUtil.e("DtFragment2->initFragments->tag1", tag)

        }

        val titleList:MutableList<String>? = ArrayList<String>()
        val sizes: Int = aaaa.size
        for (i in 0 until sizes) {
            titleList!!.add(aaaa.get(i).getName())
        }
        mAdapter = MyPagerAdapter(childFragmentManager)
        viewPager!!.adapter = mAdapter
        // A limit equal to the page count keeps both pages alive instead of recreating them on
        // each switch.
        viewPager.offscreenPageLimit = mFragmentList.size
        tabLayout.setViewPager(viewPager)
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            // Index 1 is the map-mode page: the pager's scroll flag is off there and on for every
            // other page.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    viewPager.setScroll(false)
                } else {
                    viewPager.setScroll(true)
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_jyzd
    }
}
