/*
 * Hosts EducationBenefitListFragment. classInfoData gives the base activity the companion key, a
 * null Bundle and that fragment class, so nothing from the launching intent is passed on.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationBenefitListFragment

/**
 * 公益课程列表（更多点击查看）
 */
class EducationBenefitListActivity : BaseActivityWithFragment() {
    /**
     * Because this is a getter, a new ClassInfoData is built each time the property is read.
     */
    override val classInfoData: ClassInfoData
        get() = ClassInfoData(EDUCATION_SELECTED_BENEFIT_LIST, null, EducationBenefitListFragment::class.java)

    companion object {
        const val EDUCATION_SELECTED_BENEFIT_LIST = "EDUCATION_SELECTED_DZ_LIST"
    }
}
