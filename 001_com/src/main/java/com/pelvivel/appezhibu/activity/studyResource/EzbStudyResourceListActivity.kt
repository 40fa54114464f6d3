/*
 * Tells BaseActivityWithFragment, via getClassInfoData, to show EzbStudyResourceListFragment under
 * the EZB_STUDY_RESOURCE_LIST key, passing no argument bundle to it.
 */
package com.pelvivel.appezhibu.activity.studyResource

import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appezhibu.fragment.studyResourse.EzbStudyResourceListFragment

class EzbStudyResourceListActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData {
        return ClassInfoData(EZB_STUDY_RESOURCE_LIST, null, EzbStudyResourceListFragment::class.java)
    }
    companion object{
        const val EZB_STUDY_RESOURCE_LIST = "EZB_STUDY_RESOURCE_LIST"
    }

}
