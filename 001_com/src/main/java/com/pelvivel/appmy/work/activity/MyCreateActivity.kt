/*
 * Hosts a single MyCreateFragment in the fragment_item_0 container, built through FragmentHelper
 * with an empty Bundle when setup runs.
 */
package com.pelvivel.appmy.work.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appmy.R
import com.pelvivel.appmy.databinding.ActivityMyCreateBinding
import com.pelvivel.appmy.work.fragment.MyCreateFragment
import com.pelvivel.libutils.app.FragmentHelper

class MyCreateActivity : SlbBaseDataBinding<ActivityMyCreateBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_create
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }

    private fun setFragment() {
        val data = Bundle()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val newFragment = FragmentHelper.newFragment(MyCreateFragment::class.java, data)
        // Replace clears whatever the container held before, and the fragment's class name is used
        // as its tag. commitAllowingStateLoss lets the commit go through even after the activity's
        // state has been saved.
        fragmentTransaction.replace(R.id.fragment_item_0, newFragment, newFragment.javaClass.name)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
