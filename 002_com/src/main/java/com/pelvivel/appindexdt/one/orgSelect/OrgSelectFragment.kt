/*
 * Hosts the area selection screen by placing four child fragments into container views of its
 * layout: recent selections, city list, area list and my location. Each slot pairs a tag constant
 * with a fragment class, and setup hands the whole map to loadFragment. The shown children
 * exchange updates over EventBus, and this host keeps no selection state of its own.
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
    override fun getLayoutId(): Int {
        return R.layout.fragment_org_select
    }

    /**
     * One tag per child slot; each is passed together with its class in setFragments.
     */
    companion object {
        const val TAG_ORG_SELECT_RECENT = "TAG_ORG_SELECT_RECENT"
        const val TAG_ORG_SELECT_CITY = "TAG_ORG_SELECT_CITY"
        const val TAG_ORG_SELECT_AREA = "TAG_ORG_SELECT_AREA"
        const val TAG_ORG_MY_LOCATION = "TAG_ORG_MY_LOCATION"
    }


    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        setFragments()
    }

    private fun setFragments() {
        // Keys are the layout's container view ids, and each value names the fragment class to
        // place in that container.
        val fragments = mutableMapOf<Int, ClassInfoData>().apply {
            this[R.id.fl_recent] =
                ClassInfoData(
                    TAG_ORG_SELECT_RECENT,
                    clazz = OrgRecentSelectFragment::class.java
                )
            this[R.id.fl_city] =
                ClassInfoData(
                    TAG_ORG_SELECT_CITY,
                    clazz = OrgCitySelectFragment::class.java
                )
            this[R.id.fl_area] =
                ClassInfoData(
                    TAG_ORG_SELECT_AREA,
                    clazz = OrgAreaSelectFragment::class.java
                )
            this[R.id.fl_my_location] =
                ClassInfoData(
                    TAG_ORG_MY_LOCATION,
                    clazz = OrgMyLocationFragment::class.java
                )
        }
        // Using childFragmentManager nests the children under this fragment, so they follow its
        // lifecycle rather than the activity's.
        loadFragment(childFragmentManager, fragments)
    }

}
