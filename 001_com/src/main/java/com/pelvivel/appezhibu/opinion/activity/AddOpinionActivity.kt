/*
 * getClassInfoData returns a ClassInfoData that pairs the key EZB_ADD_OPINION with
 * AddOpinionFragment and a null Bundle, for BaseActivityWithFragment to use.
 */
package com.pelvivel.appezhibu.opinion.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.opinion.fragment.AddOpinionFragment

class AddOpinionActivity : BaseActivityWithFragment() {

    companion object {
        const val EZB_ADD_OPINION = "EZB_ADD_OPINION"
    }

    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_ADD_OPINION, null, AddOpinionFragment::class.java)
    }
}
