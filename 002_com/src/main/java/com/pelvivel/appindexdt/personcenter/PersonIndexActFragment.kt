/*
 * Maps the four person-center menu ids to the fragment classes that back them, in a static table
 * filled once when the companion object is initialized. Callers look up one class by id, or take
 * the whole table.
 */
package com.pelvivel.appindexdt.personcenter

import androidx.collection.SparseArrayCompat
import com.pelvivel.appindexdt.R
import com.pelvivel.libbase.base.SlbBaseFragment

/**
 * 个人中心的四个子界面
 */
class PersonIndexActFragment {
    companion object {
        /*堆栈Fragment的容器*/
        private val sIndexFragments: SparseArrayCompat<Class<out SlbBaseFragment>> = SparseArrayCompat<Class<out SlbBaseFragment>>()


        init {
            sIndexFragments.put(R.id.person_0, PersonInfoFragment::class.java)
            sIndexFragments.put(R.id.person_1, PersonStudyCenterFragment::class.java)
            sIndexFragments.put(R.id.person_2, PersonMyEzbFragment::class.java)
            sIndexFragments.put(R.id.person_3, PersonMySpaceFragment::class.java)
        }

        fun get(id:Int): Class<out SlbBaseFragment> {
            // An unknown id throws instead of returning null, so the non-null assertion below only
            // runs for registered ids.
            if (sIndexFragments.indexOfKey(id)<0){
                throw UnsupportedOperationException("cannot find fragment by $id")
            }
            return sIndexFragments.get(id)!!
        }

        /**
         * Returns the table itself, so any change a caller makes affects later lookups.
         */
        fun get(): SparseArrayCompat<Class<out SlbBaseFragment>> {
            return sIndexFragments
        }
    }
}
