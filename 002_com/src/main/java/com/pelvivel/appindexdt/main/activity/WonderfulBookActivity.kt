/*
 * Shows one WonderfulBookFragment inside activity_wonderful_book: after the base class setup,
 * setFragment creates the fragment with an empty Bundle and replaces the contents of
 * fragment_item_0 with it.
 */
package com.pelvivel.appindexdt.main.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityWonderfulBookBinding
import com.pelvivel.appindexdt.main.fragment.WonderfulBookFragment
import com.pelvivel.libutils.app.FragmentHelper

class WonderfulBookActivity : SlbBaseDataBinding<ActivityWonderfulBookBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wonderful_book
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setFragment()
    }

    private fun setFragment() {
        val bundle = Bundle()

        val ft = supportFragmentManager.beginTransaction()
        val frag = FragmentHelper.newFragment(WonderfulBookFragment::class.java, bundle)
        // The fragment's class name is used as its tag, so it can later be found by that name.
        ft.replace(R.id.fragment_item_0, frag!!, frag.javaClass.name)
        // Does not throw if state is already saved; the transaction may then be dropped.
        ft.commitAllowingStateLoss()
    }
}
