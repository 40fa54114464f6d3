/*
 * Hosts a RegionSitchingFragment inside the item_0 container of activity_region_switching. It adds
 * the fragment only on first creation and tags it with the fragment's class name.
 */
package com.pelvivel.appindexdt

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.fragments.RegionSitchingFragment
import com.pelvivel.libutils.app.FragmentHelper

class RegionSwitchingAct : SlbBase() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        var bundle: Bundle
        bundle = Bundle()

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again here would stack a second copy on top of it.
        if (savedInstanceState != null) return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = FragmentHelper.newFragment(
            RegionSitchingFragment::class.java, bundle
        )
        fragmentTransaction.add(
            R.id.item_0, fragment, fragment.javaClass.getName()
        )
        fragmentTransaction.commit()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_region_switching
    }


}
