/*
 * Builds a Bundle with a title under "currentDate" and with onCreateLoad and needBack both true,
 * and returns it with SpecialListFragment in a ClassInfoData for the base activity to host in the
 * fit layout.
 */
package com.pelvivel.appindexdt.two.gbwlxy

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.R
import lorlevex.ui.SpecialListFragment

class ZLTJActivity:BaseActivityWithFragment(){

    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment_fit
    }

    override fun getClassInfoData(): ClassInfoData {
        val bundle = Bundle()
        bundle.putString("currentDate", "专栏推荐")
        bundle.putBoolean("onCreateLoad", true)
        bundle.putBoolean("needBack", true)
        return ClassInfoData("", bundle, SpecialListFragment::class.java)
    }
}
