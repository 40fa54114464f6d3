/*
 * Hands the base activity, through getClassInfoData, a ClassInfoData made of a string key, no
 * argument bundle and the EducationBenefitListFragment class.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationBenefitListFragment

/**
 * 电子书/党员教育公益书库
 */
class EducationBenefitListActivity : BaseActivityWithFragment() {
    companion object{
        /** 精选列表*/
        const val EDUCATION_SELECTED_BENEFIT_LIST = "EDUCATION_SELECTED_DZ_LIST"
    }

    override fun getClassInfoData(): ClassInfoData {


        // The null bundle means no extras from the launching intent are forwarded.
        return ClassInfoData(EDUCATION_SELECTED_BENEFIT_LIST,null,EducationBenefitListFragment::class.java)
    }


}
