/*
 * Shows MessageFragment by handing the shared fragment-hosting base activity a ClassInfoData built
 * from the tag in EZB_MY_SHARE, a null second value and the fragment class.
 */
package com.pelvivel.appindexdt.three.message

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.three.message.fragments.MessageFragment

class MessageActivity : BaseActivityWithFragment() {

    companion object {
        const val EZB_MY_SHARE = "HOME_MESSAGE"
    }

    override fun getClassInfoData(): ClassInfoData {
        val classInfoData = ClassInfoData(EZB_MY_SHARE, null, MessageFragment::class.java)
        return classInfoData
    }

}
