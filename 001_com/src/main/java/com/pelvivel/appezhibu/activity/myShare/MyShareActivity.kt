/*
 * Tells BaseActivityWithFragment, via getClassInfoData, to show MyShareFragment under the
 * EZB_MY_SHARE key, with no argument bundle.
 */
package com.pelvivel.appezhibu.activity.myShare

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.myshare.MyShareFragment

class MyShareActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_MY_SHARE, null, MyShareFragment::class.java)
    }
    companion object{
        const val EZB_MY_SHARE = "EZB_MY_SHARE"
    }
}
