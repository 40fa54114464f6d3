/*
 * Hosts EducationOpenClassListFragment and passes one launch value through to it. classInfoData
 * copies the intent's "type" extra into a new Bundle and returns that Bundle with the companion
 * key and the fragment class.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationOpenClassListFragment

/**
 * 在线学院_新
 * 在线公开课程列表
 */
class EducationOpenClassListActivity : BaseActivityWithFragment() {
    override val classInfoData: ClassInfoData
        get() {
            val bundle = Bundle()
            // The key is "type" on both the intent side and the Bundle side. If the intent has no
            // such extra, null is stored under the key.
            bundle.putString("type", intent.getStringExtra("type"))
            return ClassInfoData(EDUCATION_OPEN_CLASS_LIST, bundle,
                    EducationOpenClassListFragment::class.java)

        }

    companion object {
        const val EDUCATION_OPEN_CLASS_LIST = "EDUCATION_OPEN_CLASS_LIST"
    }
}
