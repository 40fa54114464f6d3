/*
 * Holds a fixed table from four tab ids to fragment classes, filled once when the companion object
 * is initialised. get(id) looks up one class, and get() hands out the table itself.
 */
package com.pelvivel.appindexdt.personcenter

import c0.j_2

import com.pelvivel.appindexdt.R
import com.pelvivel.libbase.base.SlbBaseFragment

//个人中心 tab id 与 Fragment 的对应关系
class PersonIndexActFragment {

    companion object {
        private val sIndexFragments = j_2<Class<out SlbBaseFragment>>().apply {
            j(R.id.person_0, PersonInfoFragment::class.java)
            j(R.id.person_1, PersonStudyCenterFragment::class.java)
            j(R.id.person_2, PersonMyEzbFragment::class.java)
            j(R.id.person_3, PersonMySpaceFragment::class.java)
        }

        operator fun get(id: Int): Class<out SlbBaseFragment>? {
            // An id missing from the table throws UnsupportedOperationException instead of
            // producing a null result.
            if (sIndexFragments.f(id) < 0) {
                throw UnsupportedOperationException("cannot find fragment by $id")
            }
            return sIndexFragments.d(id)
        }

        fun get(): j_2<Class<out SlbBaseFragment>>? {
            return sIndexFragments
        }
    }

}
