/*
 * Returns, through getClassInfoData, a ClassInfoData that pairs the EDUCATION_SELECTED_DZ_LIST key
 * with the EducationDzListFragment class and no argument bundle.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationDzListFragment

/**
 * 电子书/党员教育公益书库
 */
class EducationDZMoreListActivity : BaseActivityWithFragment() {
    companion object{
        /** 精选列表*/
        const val EDUCATION_SELECTED_DZ_LIST = "EDUCATION_SELECTED_DZ_LIST"
    }

    override fun getClassInfoData(): ClassInfoData {


        // Passing null forwards nothing from the launching intent.
        return ClassInfoData(EDUCATION_SELECTED_DZ_LIST,null,EducationDzListFragment::class.java)
    }


}
