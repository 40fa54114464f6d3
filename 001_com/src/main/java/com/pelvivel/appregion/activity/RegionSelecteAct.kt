/*
 * Hosts RegionSitchFragment. When the base class runs setup, a new instance built with an empty
 * bundle is placed into the item_0 container of the activity_region_switch layout.
 */
package com.pelvivel.appregion.activity

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appregion.R
import com.pelvivel.appregion.fragment.RegionSitchFragment
import com.pelvivel.libutils.app.FragmentHelper

class RegionSelecteAct :SlbBase(){

    private fun setFragment() {

        val bundle = Bundle()
        //创建事务
        val beginTransaction = supportFragmentManager.beginTransaction()
        //把fragment放入容器
        val newFragment = FragmentHelper.newFragment(RegionSitchFragment::class.java, bundle)
        // replace removes whatever fragment item_0 already holds, so repeated calls do not stack;
        // the class-name tag lets the fragment be found later.
        beginTransaction.replace(R.id.item_0, newFragment, newFragment.javaClass.name)

        //提交一个事务
        beginTransaction.commitAllowingStateLoss()
    }

    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        setFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_region_switch
    }
}
