/*
 * Copies the launching intent's data string extra into a Bundle under the same key and hosts
 * MessageSingleTypeFragment with it, tagged MESSAGE_SINGLE_TYPE.
 */
package com.pelvivel.appindexdt.three.message.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.three.message.fragments.MessageSingleTypeFragment

class MessageSingleTypeActivity : BaseActivityWithFragment() {
    companion object {
        const val MESSAGE_SINGLE_TYPE = "MESSAGE_SINGLE_TYPE"
    }

    override fun getClassInfoData(): ClassInfoData {
        val bd = Bundle()
        // A missing extra yields null, which is passed on unchanged.
        val data = intent.getStringExtra("data")
        bd.putString("data", data)
        return ClassInfoData(MESSAGE_SINGLE_TYPE, bd, MessageSingleTypeFragment::class.java)
    }
}
