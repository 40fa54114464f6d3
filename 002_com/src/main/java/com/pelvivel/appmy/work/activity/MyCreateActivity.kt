/*
 * Places a MyCreateFragment, created by FragmentHelper with an empty argument Bundle, in the
 * fragment_item_0 container of activity_my_create once the base setup has run.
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
        val bundle = Bundle()
        val ft = supportFragmentManager.beginTransaction()
        val frCrew = FragmentHelper.newFragment(MyCreateFragment::class.java, bundle)
        // The fragment's class name is its tag, so findFragmentByTag can find it later; replace
        // first removes whatever fragment the container held.
        ft.replace(R.id.fragment_item_0, frCrew, frCrew.javaClass.name)
        ft.commitAllowingStateLoss()
    }


}
