/*
 * Copies the launching intent's "type" extra into a new Bundle and returns it, with the
 * EDUCATION_SELECTED_SPCECIAL_COURSE_LIST key and the EducationSpecialCourseListFragment class, as
 * the ClassInfoData the base activity asks for.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationSpecialCourseListFragment

/**
 * 专题课程列表
 */
class EducationSpecialCourseListActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData {
        // This is null when the extra is absent, and the bundle then holds "type" mapped to null.
        val type = intent.getStringExtra("type")
        val bundle = Bundle()
        bundle.putString("type",type)
        return ClassInfoData(EDUCATION_SELECTED_SPCECIAL_COURSE_LIST, bundle, EducationSpecialCourseListFragment::class.java);
    }

    companion object {
        /**
         * 专题列表
         */
        const val EDUCATION_SELECTED_SPCECIAL_COURSE_LIST = "EDUCATION_SELECTED_SPCECIAL_COURSE_LIST"
    }
}
