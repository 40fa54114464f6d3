/*
 * Hosts MyShareDetailFragment. On each getClassInfoData call it builds a new arguments Bundle that
 * carries the launching intent's "id" extra on to the fragment.
 */
package com.pelvivel.appezhibu.activity.myShare

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.myshare.MyShareDetailFragment

class MyShareDetailActivity : BaseActivityWithFragment() {

    companion object{
        const val EZB_MY_SHARE_DETAIL = "EZB_MY_SHARE_DETAIL"
    }

    override fun getClassInfoData(): ClassInfoData {

        val bundle = Bundle()
        // If the intent has no "id" extra, getStringExtra returns null, so a null value is stored
        // under "id".
        bundle.putString("id",intent.getStringExtra("id"))

        return ClassInfoData(EZB_MY_SHARE_DETAIL,bundle,MyShareDetailFragment::class.java)
    }
}
