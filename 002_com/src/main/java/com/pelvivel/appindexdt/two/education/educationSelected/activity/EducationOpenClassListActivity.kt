/*
 * Builds the ClassInfoData the base activity asks for, carrying the EDUCATION_OPEN_CLASS_LIST key,
 * the EducationOpenClassListFragment class and a bundle copied from the intent's "type" extra.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationOpenClassListFragment

class EducationOpenClassListActivity :BaseActivityWithFragment(){

    companion object{
        /**
         * 精选公益课列表
         */
        const val EDUCATION_OPEN_CLASS_LIST = "EDUCATION_OPEN_CLASS_LIST"
    }
    override fun getClassInfoData(): ClassInfoData {
        // A missing "type" extra yields null, and putString still stores that null under "type".
        val type = intent.getStringExtra("type")
        val bundle = Bundle()
        bundle.putString("type",type)
        return ClassInfoData(EDUCATION_OPEN_CLASS_LIST,bundle,EducationOpenClassListFragment::class.java)
    }
}
