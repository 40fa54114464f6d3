/*
 * Feeds a pager one fragment per data item, delegating fragment creation to a
 * CommonViewPagerListener and reading tab titles by position. Only the current fragment is
 * resumed. Pages are discarded whenever the data changes, and destroyed pages are removed from the
 * fragment manager, so each returning page gets a new fragment from the callback.
 */
package com.pelvivel.appcommon.widget.tab.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CommonPagerAdapter<T>(val fragmentManager: FragmentManager, val datas: List<T>, val titles: Array<String>,
                            val callBack: CommonViewPagerListener<T>
) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * 获取该界面Fragment
     *
     * @param position 第几个fragment
     * @return 对应的Fragment
     */
    override fun getItem(position: Int): Fragment {
        return callBack.handleFragment(datas, position)
    }

    /**
     * 获取ViewPager数量
     *
     * @return ViewPager数量
     */
    override fun getCount(): Int {
        return datas.size
    }

    /**
     * 关联Title
     *
     * @param position 第几个Title
     * @return 第position个Title对应的字符串
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // The superclass only detaches the fragment. Removing it as well means getItem runs again
        // the next time this position is shown.
        fragmentManager.beginTransaction().remove(`object` as Fragment).commitAllowingStateLoss()
    }
}
