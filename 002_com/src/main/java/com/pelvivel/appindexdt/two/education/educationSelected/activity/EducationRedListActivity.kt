/*
 * Hands the base activity a ClassInfoData built from the EDUCATION_SELECTED_RED_LIST key, a null
 * bundle and the EducationRedListFragment class.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationRedListFragment

/**
 * 精选专题
 */
class EducationRedListActivity : BaseActivityWithFragment() {
    companion object{
        /** 精选列表*/
        const val EDUCATION_SELECTED_RED_LIST = "EDUCATION_SELECTED_RED_LIST"
    }

    override fun getClassInfoData(): ClassInfoData {


        // No arguments are built, so intent extras are not passed along.
        return ClassInfoData(EDUCATION_SELECTED_RED_LIST,null,EducationRedListFragment::class.java)
    }


}
