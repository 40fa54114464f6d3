/*
 * Hosts EducationRedListFragment with a fixed key and no Bundle, so classInfoData passes nothing
 * from the launching intent to the fragment.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationRedListFragment

/**
 * 学院-红色基地-更多
 */
class EducationRedListActivity : BaseActivityWithFragment() {
    /**
     * A new ClassInfoData is built on every read of this getter.
     */
    override val classInfoData: ClassInfoData
        get() = ClassInfoData(EDUCATION_SELECTED_RED_LIST, null, EducationRedListFragment::class.java)

    companion object {
        const val EDUCATION_SELECTED_RED_LIST = "EDUCATION_SELECTED_RED_LIST"
    }
}
