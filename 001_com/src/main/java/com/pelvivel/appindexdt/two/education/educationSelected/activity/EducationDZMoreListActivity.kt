/*
 * Hosts EducationDzListFragment. classInfoData gives it the companion key and a null Bundle, so
 * the fragment receives no values from the launching intent through this activity.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationDzListFragment

/**
 * 一堂党课更多列表
 */
class EducationDZMoreListActivity : BaseActivityWithFragment() {
    override val classInfoData: ClassInfoData
        get() = ClassInfoData(EDUCATION_SELECTED_DZ_LIST, null, EducationDzListFragment::class.java)

    companion object {
        const val EDUCATION_SELECTED_DZ_LIST = "EDUCATION_SELECTED_DZ_LIST"
    }
}
