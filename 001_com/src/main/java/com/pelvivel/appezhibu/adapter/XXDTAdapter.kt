/*
 * Supplies a fixed list of fragments to a ViewPager and takes each tab title from titles at the
 * same position.
 */
package com.pelvivel.appezhibu.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean

class XXDTAdapter (
    fm: FragmentManager,
    val titles: List<TabBean>,
    val fragmentList: List<Fragment>
) : FragmentPagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * titles is indexed with the same position as fragmentList, so it needs at least as many
     * entries as there are fragments.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position].title
    }

}
