/*
 * Hosts MySharePublishFragment in the shared fragment-host activity, identified by the
 * EZB_MY_SHARE_PUBLISH tag and created with no arguments bundle.
 */
package com.pelvivel.appezhibu.activity.myShare

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.myshare.MySharePublishFragment

class MySharePublishActivity : BaseActivityWithFragment() {

    companion object{
        const val EZB_MY_SHARE_PUBLISH = "EZB_MY_SHARE_PUBLISH"
    }

    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_MY_SHARE_PUBLISH,null,MySharePublishFragment::class.java)
    }
}
