/*
 * Hosts DwgkFragment. setup calls setFragment, which puts a new instance with an empty Bundle into
 * fragment_item_0, replacing whatever is there, tagged with its class name.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.libutils.app.FragmentHelper

/**
 * 功能：首页--单位概况
 */
class DwgkActivity : SlbBase() {
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_dwgk
    }

    private fun setFragment() {
        val bundle = Bundle()
        val transaction = supportFragmentManager.beginTransaction()
        val hasiso = FragmentHelper.newFragment(
            DwgkFragment::class.java,
            bundle!!
        )
        transaction.replace(
            R.id.fragment_item_0, hasiso, hasiso.javaClass.name
        )
        // commit is asynchronous, so the fragment is attached when the transaction runs, not on
        // this line.
        transaction.commit()
    }
}
