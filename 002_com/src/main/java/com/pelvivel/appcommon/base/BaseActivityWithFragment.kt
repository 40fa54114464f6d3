/*
 * Activity base that uses a shared single-container layout and, during setup, places the fragment
 * described by the subclass's ClassInfoData into cl_parent.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.common.R

abstract class BaseActivityWithFragment : SlbBase() {
    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // One-entry map keyed by container view id, the shape loadFragment takes.
        var listFragments = mutableMapOf<Int, ClassInfoData>()
        listFragments[R.id.cl_parent] = getClassInfoData()
        loadFragment(supportFragmentManager,listFragments)
    }

    abstract fun getClassInfoData(): ClassInfoData
}
