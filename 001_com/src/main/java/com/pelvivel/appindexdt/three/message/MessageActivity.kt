/*
 * Supplies BaseActivityWithFragment with a ClassInfoData that names MessageFragment, the tag
 * HOME_MESSAGE and no arguments bundle.
 */
package com.pelvivel.appindexdt.three.message

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.three.message.fragments.MessageFragment

class MessageActivity : BaseActivityWithFragment() {


    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(
            EZB_MY_SHARE,
            null, MessageFragment::class.java
        )
    }

    companion object {
        const val EZB_MY_SHARE: String = "HOME_MESSAGE"
    }
}
