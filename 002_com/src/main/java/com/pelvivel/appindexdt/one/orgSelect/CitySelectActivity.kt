/*
 * Shows two panels side by side: on setup it places OrgWeatherFragment in the fl_weather container
 * and OrgSelectFragment in the fl_org_select container of the data-bound activity_city_select1
 * layout.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle

import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityCitySelect1Binding

class CitySelectActivity : SlbBaseDataBinding<ActivityCitySelect1Binding>() {

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragments()
    }

    private fun setFragments() {
        // Each map entry pairs a container id from the layout with the fragment class to show
        // there, so a new panel needs both a container and an entry.
        supportFragmentManager.loadFragment(
            mutableMapOf(
                Pair(
                    R.id.fl_weather,
                    ClassInfoData(fragmentClass = OrgWeatherFragment::class.java)
                ),
                Pair(
                    R.id.fl_org_select,
                    ClassInfoData(fragmentClass = OrgSelectFragment::class.java)
                ),
            )
        )
    }

    override val layoutId: Int
        get() = R.layout.activity_city_select1
}
