/*
 * Supplies a tab pager with pre-built fragments and their tab titles, matched by position. The
 * page count comes from the fragment list, so the titles list needs at least as many entries, and
 * only the visible fragment is resumed.
 */
package com.pelvivel.appezhibu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean

/**
 * 信息动态相关Adapter
 */
class XXDTAdapter<T> constructor(fm: FragmentManager, val titles: List<TabBean>, val fragmentList: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  override fun getPageTitle(position: Int): CharSequence? {
    return titles[position].title
  }

  override fun getItem(position: Int): Fragment {
    return fragmentList[position]
  }

  override fun getCount(): Int {
    return fragmentList.size
  }
}
