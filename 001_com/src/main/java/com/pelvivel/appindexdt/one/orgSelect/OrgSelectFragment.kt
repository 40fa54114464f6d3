/*
 * Hosts the location picker by placing four child fragments (recent picks, city list, area list
 * and my location) into their containers when setup runs. Each child is added under a tag from the
 * companion object. The children reach one another through EventBus events, and the city list also
 * finds the area list by its tag.
 */
package com.pelvivel.appindexdt.one.orgSelect

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentOrgSelectBinding

class OrgSelectFragment : SlbBaseDataBindingFragment<FragmentOrgSelectBinding>() {

    /**
     * Keep these tags as they are: OrgCitySelectFragment finds the area fragment by
     * TAG_ORG_SELECT_AREA in this child manager.
     */
    companion object {
        //常用城市
        const val TAG_ORG_SELECT_CITY = "TAG_ORG_SELECT_CITY"

        //区域
        const val TAG_ORG_SELECT_AREA = "TAG_ORG_SELECT_AREA"

        //我的位置
        const val TAG_ORG_MY_LOCATION = "TAG_ORG_MY_LOCATION"

        const val TAG_ORG_SELECT_RECENT: String = "TAG_ORG_SELECT_RECENT"
    }

    private fun setFragments() {
        // Pairs each container id with a tag and a fragment class. Because childFragmentManager is
        // used, this fragment's child manager is the parentFragmentManager that the children see.
        childFragmentManager.loadFragment(mapOf(
            R.id.fl_recent to ClassInfoData(
                TAG_ORG_SELECT_RECENT, null, OrgRecentSelectFragment::class.java
            ),
            R.id.fl_city to ClassInfoData(
                TAG_ORG_SELECT_CITY, null, OrgCitySelectFragment::class.java
            ),
            R.id.fl_area to ClassInfoData(
                TAG_ORG_SELECT_AREA, null, OrgAreaSelectFragment::class.java
            ),
            R.id.fl_my_location to ClassInfoData(
                TAG_ORG_MY_LOCATION, null, OrgMyLocationFragment::class.java
            )
        ))
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        setFragments()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_org_select
    }
}
