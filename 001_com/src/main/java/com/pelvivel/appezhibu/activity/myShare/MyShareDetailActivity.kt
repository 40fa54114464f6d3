/*
 * Tells BaseActivityWithFragment to show MyShareDetailFragment under the EZB_MY_SHARE_DETAIL key,
 * passing on the "id" extra this activity was started with.
 */
package com.pelvivel.appezhibu.activity.myShare

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.myshare.MyShareDetailFragment

class MyShareDetailActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData {
        // A launch without an "id" extra reads null here, so the bundle holds a null "id" and the
        // fragment must cope with that.
        var bundle = Bundle().apply {
            putString("id",intent.getStringExtra("id"))
        }
        return ClassInfoData(EZB_MY_SHARE_DETAIL,bundle,MyShareDetailFragment::class.java)
    }
    companion object{
        const val EZB_MY_SHARE_DETAIL = "EZB_MY_SHARE_DETAIL"
    }
}
