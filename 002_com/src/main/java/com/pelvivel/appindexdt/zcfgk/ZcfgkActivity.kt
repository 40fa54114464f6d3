/*
 * Puts one DtHotListFragment1, created with "3107" and the 政策法规库 title, into the fragment_item_0
 * container of activity_zcfgk_new when setup runs.
 */
package com.pelvivel.appindexdt.zcfgk

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.three.home.DtHotListFragment1

/**
 * 政策法规库
 */
class ZcfgkActivity : SlbBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }

    private fun setFragment() {
        val frCrew = DtHotListFragment1.newInstance("3107", "政策法规库")
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_item_0, frCrew, frCrew.javaClass.name)
        // commitAllowingStateLoss lets the replace run even after state was saved, though the
        // change can then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zcfgk_new
    }
}
