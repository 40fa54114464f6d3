/*
 * A bottom sheet that, once its view exists, fills four containers of fragment_org_select with
 * OrgRecentSelectFragment, OrgCitySelectFragment, OrgAreaSelectFragment and OrgMyLocationFragment.
 */
package com.pelvivel.appindexdt.dtlocal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.OrgAreaSelectFragment
import com.pelvivel.appindexdt.one.orgSelect.OrgCitySelectFragment
import com.pelvivel.appindexdt.one.orgSelect.OrgMyLocationFragment
import com.pelvivel.appindexdt.one.orgSelect.OrgRecentSelectFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DtLocalCitySelFragment : BottomSheetDialogFragment() {

    //region初始化fragment
    private fun setFragments() {
        // Runs from onViewCreated because the container ids live in the inflated layout. The child
        // manager scopes the four fragments to this sheet, each keyed by its tag.
        loadFragment(childFragmentManager, mapOf(
            R.id.fl_recent to ClassInfoData("TAG_ORG_SELECT_RECENT", clazz = OrgRecentSelectFragment::class.java),
            R.id.fl_city to ClassInfoData("TAG_ORG_SELECT_CITY", clazz = OrgCitySelectFragment::class.java),
            R.id.fl_area to ClassInfoData("TAG_ORG_SELECT_AREA", clazz = OrgAreaSelectFragment::class.java),
            R.id.fl_my_location to ClassInfoData("TAG_ORG_MY_LOCATION", clazz = OrgMyLocationFragment::class.java),
        ))
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_org_select, container, false)
    }
}
