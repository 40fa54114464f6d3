/*
 * Keeps a static registry from three layout ids to fragment classes, filled once when the
 * companion loads. get(id) returns one class, and get() returns the whole map.
 */
package com.pelvivel.appindexdt.three

import androidx.collection.SparseArrayCompat

import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.two.education.LorlevexBannerFragment
import com.pelvivel.appindexdt.two.education.LorlevexListFragment
import com.pelvivel.appindexdt.two.education.LorlevexNoticeFragment
import com.pelvivel.libbase.base.SlbBaseFragment

class LorlevexIndexActFragment {
    companion object {
        private val sIndexFragments = SparseArrayCompat<Class<out SlbBaseFragment>>()

        init {
            sIndexFragments.put(R.id.lorlevex_0, LorlevexBannerFragment::class.java)
            sIndexFragments.put(R.id.lorlevex_1, LorlevexNoticeFragment::class.java)
            sIndexFragments.put(R.id.lorlevex_2, LorlevexListFragment::class.java)
        }

        operator fun get(id: Int): Class<out SlbBaseFragment> {
            // Checked first so an unknown id fails with a message naming it, not with a bare null
            // error from the !! below.
            if (sIndexFragments.indexOfKey(id) < 0) {
                throw UnsupportedOperationException("cannot find fragment by " + id)
            }
            return sIndexFragments.get(id)!!
        }

        /**
         * Returns the live map itself, so changes made by callers affect every later lookup.
         */
        operator fun get() = sIndexFragments
    }
}
