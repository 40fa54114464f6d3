/*
 * Hosts ClassListFragment as the activity's only fragment, inside the shared fit layout.
 */
package com.pelvivel.appindexdt.two.gbwlxy

import android.os.Bundle
import com.pelvolin.lighthouse.lorlevex.fragment.ClassListFragment
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.R

class WSZTBActivity : BaseActivityWithFragment() {

    override fun getClassInfoData(): ClassInfoData {
        val args = Bundle()
        // Only currentDate is set; unlike KCTJActivity, this passes no onCreateLoad or needBack
        // flags.
        args.putString("currentDate", "网上专题班")
        return ClassInfoData("", args, ClassListFragment::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment_fit
    }
}
