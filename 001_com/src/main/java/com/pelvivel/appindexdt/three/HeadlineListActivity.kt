/*
 * Hosts HeadlineListFragment. setup calls setFragment, which puts a new instance with an empty
 * Bundle into fragment_item_0, tagged with its class name.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityHeadlineListBinding
import com.pelvivel.libutils.app.FragmentHelper

/**
 * 功能：头条列表
 */
class HeadlineListActivity:SlbBaseDataBinding<ActivityHeadlineListBinding>()
  {
    override fun getLayoutId(): Int {
        return R.layout.activity_headline_list
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }

    private fun setFragment() {
        val bundle = Bundle()
        val transaction = supportFragmentManager.beginTransaction()
        val hasiso = FragmentHelper.newFragment(
            HeadlineListFragment::class.java,
            bundle!!
        )
        transaction.replace(
            R.id.fragment_item_0, hasiso, hasiso.javaClass.name
        )
        // commitAllowingStateLoss does not throw when the activity state is already saved, but the
        // change may be lost if the activity is then restored.
        transaction.commitAllowingStateLoss()
    }
}
