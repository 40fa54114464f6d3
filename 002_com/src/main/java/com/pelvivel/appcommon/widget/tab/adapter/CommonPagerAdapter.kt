/*
 * Supplies a ViewPager with one page per element of datas, titled by the same index in titles, and
 * asks the listener to build each page's fragment. Returning POSITION_NONE makes every
 * notifyDataSetChanged rebuild all pages through handleFragment.
 */
package com.pelvivel.appcommon.widget.tab.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CommonPagerAdapter<T> constructor(
    val fragmentManager: FragmentManager,
    val datas: List<T>,
    val titles: Array<String>,
    val callBack: CommonViewPagerListener<T>
) : FragmentStatePagerAdapter(
    fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Fragment {
        return callBack.handleFragment(datas, position)
    }

    /**
     * titles needs at least datas.size entries, or this index goes out of bounds.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
