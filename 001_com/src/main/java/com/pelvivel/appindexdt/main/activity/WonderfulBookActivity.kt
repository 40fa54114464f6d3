/*
 * Hosts WonderfulBookFragment as the only content of its screen. On first creation it adds the
 * fragment into fragment_item_0 with empty arguments, tagged with the class name.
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
        // With saved state the fragment manager brings back the earlier fragment, so nothing is
        // added a second time.
        if (savedInstanceState == null) {
            setFragment()
        }
    }

    private fun setFragment() {
        val value = Bundle()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val classes = WonderfulBookFragment::class.java
        val mFragment = FragmentHelper.newFragment(classes, value)
        transaction.add(
            R.id.fragment_item_0,
            mFragment,
            mFragment.javaClass.name
        )
        // commit is asynchronous, so the fragment is attached after setup returns, not during it.
        transaction.commit()
    }

}
