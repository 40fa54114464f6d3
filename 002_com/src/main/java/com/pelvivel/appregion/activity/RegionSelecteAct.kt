/*
 * Hosts RegionSitchFragment as the content of the region switch layout. The fragment is created
 * with an empty argument bundle and placed into the item_0 container during setup.
 */
package com.pelvivel.appregion.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appregion.R
import com.pelvivel.appregion.fragment.RegionSitchFragment
import com.pelvivel.libutils.app.FragmentHelper

class RegionSelecteAct : SlbBase() {
    override fun getLayoutId(): Int = R.layout.activity_region_switch
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }
    private fun setFragment() {
        val args = Bundle()
        val transaction = supportFragmentManager.beginTransaction()
        val regionSitchFragment = FragmentHelper.newFragment<Any>(RegionSitchFragment::class.java, args)
        // replace swaps out any fragment already in item_0, and the class-name tag lets the
        // fragment be looked up later by tag.
        transaction.replace(R.id.item_0, regionSitchFragment as Fragment, regionSitchFragment.javaClass.name)
        // Allowing state loss keeps the commit from throwing if the activity's state has already
        // been saved.
        transaction.commitAllowingStateLoss()
    }


}
