/*
 * Supplies BaseActivityWithFragment with a ClassInfoData that names MessageSingleTypeFragment and
 * the tag MESSAGE_SINGLE_TYPE. The "data" intent extra is copied into its arguments.
 */
package com.pelvivel.appindexdt.three.message.activity

import android.os.Bundle

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.three.message.fragments.MessageSingleTypeFragment

class MessageSingleTypeActivity  : BaseActivityWithFragment() {


    override fun getClassInfoData(): ClassInfoData {

        val bundle = Bundle()
        // Only this one string is passed on, and a missing extra is forwarded as null.
        bundle.putString("data", intent.getStringExtra("data"))


        return ClassInfoData(
            MESSAGE_SINGLE_TYPE,
            bundle,
            MessageSingleTypeFragment::class.java)

    }

    companion object {
        const val MESSAGE_SINGLE_TYPE = "MESSAGE_SINGLE_TYPE"
    }
}
