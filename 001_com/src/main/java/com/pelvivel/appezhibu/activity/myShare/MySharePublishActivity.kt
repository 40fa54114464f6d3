/*
 * Tells BaseActivityWithFragment, via getClassInfoData, to show MySharePublishFragment under the
 * EZB_MY_SHARE_PUBLISH key, without an argument bundle.
 */
package com.pelvivel.appezhibu.activity.myShare

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.myshare.MySharePublishFragment

class MySharePublishActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_MY_SHARE_PUBLISH, null, MySharePublishFragment::class.java)
    }
    companion object{
        const val EZB_MY_SHARE_PUBLISH = "EZB_MY_SHARE_PUBLISH"
    }
}
