/*
 * Forwards the launching intent's msgId extra to MessageDetailFragment in a Bundle, and names the
 * hosted fragment with the MESSAGE_DETAIL tag for the shared fragment-hosting base activity.
 */
package com.pelvivel.appindexdt.three.message.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.three.message.fragments.MessageDetailFragment

class MessageDetailActivity : BaseActivityWithFragment() {
    companion object {
        const val MESSAGE_DETAIL = "MESSAGE_DETAIL"
    }

    override fun getClassInfoData(): ClassInfoData {
        val bd = Bundle()
        bd.putString("msgId", intent.getStringExtra("msgId"))
        return ClassInfoData(MESSAGE_DETAIL, bd, MessageDetailFragment::class.java)
    }
}
