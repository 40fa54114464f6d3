/*
 * Tells BaseActivityWithFragment, via getClassInfoData, to show EzbStudyExamListFragment under the
 * EZB_STUDY_TEST_LIST key, passing no argument bundle.
 */
package com.pelvivel.appezhibu.activity.studyExam

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.studyExam.EzbStudyExamListFragment

class EzbStudyExamListActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_STUDY_TEST_LIST, null, EzbStudyExamListFragment::class.java)
    }
    companion object{
        const val EZB_STUDY_TEST_LIST = "EZB_STUDY_TEST_LIST"
    }
}
