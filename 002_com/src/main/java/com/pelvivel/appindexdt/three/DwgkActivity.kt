/*
 * Hosts a single DwgkFragment, built through FragmentHelper with an empty Bundle and placed into
 * fragment_item_0 during setup.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.libutils.app.FragmentHelper

class DwgkActivity : SlbBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }

    override fun getLayoutId()= R.layout.activity_dwgk

    private fun setFragment(){
        val ft = supportFragmentManager.beginTransaction()
        val item = FragmentHelper.newFragment(DwgkFragment::class.java, Bundle()) as Fragment
        ft.replace(R.id.fragment_item_0, item, item.javaClass.name)
        // The commit still runs if the activity's state is already saved, but that change may be
        // lost on restore.
        ft.commitAllowingStateLoss()
    }
}
