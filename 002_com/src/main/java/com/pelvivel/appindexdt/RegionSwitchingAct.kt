/*
 * Hosts a RegionSitchingFragment in item_0. setup creates it through FragmentHelper with an empty
 * Bundle and commits it in one replace transaction.
 */
package com.pelvivel.appindexdt

import android.os.Bundle

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.fragments.RegionSitchingFragment
import com.pelvivel.libutils.app.FragmentHelper

class RegionSwitchingAct : SlbBase() {
    override fun getLayoutId(): Int {
        return R.layout.activity_region_switching
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        val bundle = Bundle()
        val ft = supportFragmentManager.beginTransaction()
        val f = FragmentHelper.newFragment(RegionSitchingFragment::class.java, bundle)
        // The fragment's class name is its tag, so it can later be looked up by that name.
        ft.replace(R.id.item_0, f, f.javaClass.name)
        ft.commitAllowingStateLoss()
    }
}
