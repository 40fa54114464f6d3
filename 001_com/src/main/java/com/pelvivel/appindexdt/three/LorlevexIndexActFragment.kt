/*
 * Holds a fixed table that maps three layout ids to fragment classes and is filled once in the
 * companion's init block. get(id) looks up one class, and get() returns the whole table.
 */
package com.pelvivel.appindexdt.three

import tabs.FragmentTabConfig

import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.two.education.LorlevexBannerFragment
import com.pelvivel.appindexdt.two.education.LorlevexListFragment
import com.pelvivel.appindexdt.two.education.LorlevexNoticeFragment
import com.pelvivel.libbase.base.SlbBaseFragment

/**
 * Maps view ids to the fragment class shown for them.
 */
class LorlevexIndexActFragment {

    companion object {

        private val sIndexFragments = FragmentTabConfig<Class<out SlbBaseFragment>>()

        fun get(id: Int): Class<out SlbBaseFragment>? {
            if (sIndexFragments.indexOfKey(id) >= 0) {
                return sIndexFragments.get(id)
            }
            // An id with no entry throws UnsupportedOperationException instead of returning null.
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        fun get(): FragmentTabConfig<Class<out SlbBaseFragment>>?{
            return sIndexFragments
        }


        /**
         * This block runs when the companion is first touched, so both get methods see all three
         * entries.
         */
        init {
            sIndexFragments.put(R.id.lorlevex_0, LorlevexBannerFragment::class.java)
            sIndexFragments.put(R.id.lorlevex_1, LorlevexNoticeFragment::class.java)
            sIndexFragments.put(R.id.lorlevex_2, LorlevexListFragment::class.java)
       }

    }
}
