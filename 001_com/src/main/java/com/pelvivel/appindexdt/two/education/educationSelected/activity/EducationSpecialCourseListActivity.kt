/*
 * Hosts EducationSpecialCourseListFragment. The launching intent's "type" extra is forwarded in a
 * new Bundle, together with the companion key. Because classInfoData is a getter, that Bundle is
 * rebuilt on every read.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationSpecialCourseListFragment

/**
 * 专题讲座列表
 */
class EducationSpecialCourseListActivity : BaseActivityWithFragment() {
    override val classInfoData: ClassInfoData
        get() {
            val bundle = Bundle()
            // The key is lowercase "type". A missing extra is stored as null rather than left out
            // of the Bundle.
            bundle.putString("type", intent.getStringExtra("type"))
            return ClassInfoData(
                    EDUCATION_SELECTED_SPCECIAL_COURSE_LIST,
                    bundle, EducationSpecialCourseListFragment::class.java)
        }

    companion object {
        //学院 - 专题课程
        const val EDUCATION_SELECTED_SPCECIAL_COURSE_LIST = "EDUCATION_SELECTED_SPCECIAL_COURSE_LIST"
    }
}
