/*
 * Hosts ClassListFragment in the base fragment-hosting activity with the fit layout and hands it
 * only a title under the "currentDate" key, leaving out the onCreateLoad and needBack flags that
 * the sibling screens set.
 */
package com.pelvivel.appindexdt.two.gbwlxy

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.R
import lorlevex.ui.ClassListFragment

class WSZTBActivity:BaseActivityWithFragment(){

    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment_fit
    }

    override fun getClassInfoData(): ClassInfoData {
        val bundle = Bundle()
        bundle.putString("currentDate", "网上专题班")
        return ClassInfoData("", bundle, ClassListFragment::class.java)
    }
}
