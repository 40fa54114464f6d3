/*
 * Maps seven navigation item ids to the Fragment classes shown for them, filling the table once
 * when this singleton is first used; callers then look up a single class by id or take the whole
 * table.
 */
package com.pelvivel.appindexdt.main.factory

import androidx.fragment.app.Fragment
import tabs.FragmentTabConfig
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.fragment.NavMainAppFragment
import com.pelvivel.appindexdt.main.fragment.NavMainAudioFragment
import com.pelvivel.appindexdt.main.fragment.NavMainBannerFreagment
import com.pelvivel.appindexdt.main.fragment.NavMainBookFragment
import com.pelvivel.appindexdt.main.fragment.NavMainDtTopFragment
import com.pelvivel.appindexdt.main.fragment.NavMainHeadlinesFragment
import com.pelvivel.appindexdt.main.fragment.NavMainWonderfulFragment

object MainNavFragmentFactory {

    private val sIndexFragments = FragmentTabConfig<Class<out Fragment>>()

    /**
     * Runs on first access of the object, so every call to either get sees all seven entries.
     */
    init {
        sIndexFragments.put(R.id.fragment_item_0, NavMainHeadlinesFragment::class.java)
        sIndexFragments.put(R.id.fragment_item_1, NavMainBannerFreagment::class.java)
        sIndexFragments.put(R.id.fragment_item_2, NavMainAppFragment::class.java)
        sIndexFragments.put(R.id.fragment_item_3, NavMainDtTopFragment::class.java)
        sIndexFragments.put(R.id.fragment_item_4, NavMainWonderfulFragment::class.java)
        sIndexFragments.put(R.id.fragment_item_5, NavMainAudioFragment::class.java)
        sIndexFragments.put(R.id.fragment_item_6, NavMainBookFragment::class.java)
    }

    fun get(id: Int): Class<out Fragment> {
        // A negative indexOfKey is treated as an unknown id, which fails here with the id in the
        // message instead of at the !! below.
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }

        return sIndexFragments.get(id)!!
    }

    /**
     * Returns the shared table itself, so anything put into it changes later lookups.
     */
    fun get(): FragmentTabConfig<Class<out Fragment>> {
        return sIndexFragments
    }

}
