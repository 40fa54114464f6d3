/*
 * Screen for choosing a city that shows activity_city_select1 and, during setup, hands the
 * fragment manager a map that places OrgWeatherFragment and OrgSelectFragment into their two
 * containers.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityCitySelect1Binding

class CitySelectActivity:SlbBaseDataBinding<ActivityCitySelect1Binding>() {
    /***
     * 设置内嵌 fragment
     */
    private fun setFragments(){
        // Keys are container view ids from this activity's layout, and values name the fragment
        // class for each.
        val fragments = mapOf(
            R.id.fl_weather to ClassInfoData(clazz = OrgWeatherFragment::class.java),
            R.id.fl_org_select to ClassInfoData(clazz = OrgSelectFragment::class.java),
        )

        supportFragmentManager.loadFragment(fragments)
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        //设置内嵌的fragment
        setFragments()
    }

    override fun getLayoutId(): Int  = R.layout.activity_city_select1
}
