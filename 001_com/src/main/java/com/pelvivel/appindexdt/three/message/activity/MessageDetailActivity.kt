/*
 * Supplies BaseActivityWithFragment with a ClassInfoData that names MessageDetailFragment and the
 * tag MESSAGE_DETAIL. The "msgId" intent extra is forwarded as a string argument.
 */
package com.pelvivel.appindexdt.three.message.activity

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.three.message.fragments.MessageDetailFragment

class MessageDetailActivity  : BaseActivityWithFragment() {


    override fun getClassInfoData(): ClassInfoData {

        val bundle = Bundle()
        // A missing extra yields null, and that null is stored as the msgId argument.
        bundle.putString("msgId", intent.getStringExtra("msgId"))


        return ClassInfoData(
            MESSAGE_DETAIL,
            bundle,
            MessageDetailFragment::class.java)

    }

    companion object {
        const val MESSAGE_DETAIL = "MESSAGE_DETAIL"
    }
}
