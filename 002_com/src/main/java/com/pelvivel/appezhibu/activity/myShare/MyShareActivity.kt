/*
 * Hosts MyShareFragment in the shared fragment-host activity. getClassInfoData gives the base
 * class the EZB_MY_SHARE tag, no arguments bundle and the fragment class to create.
 */
package com.pelvivel.appezhibu.activity.myShare

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.myshare.MyShareFragment

class MyShareActivity : BaseActivityWithFragment() {

    companion object {
        const val EZB_MY_SHARE = "EZB_MY_SHARE"
    }

    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_MY_SHARE, null, MyShareFragment::class.java)
    }
}
