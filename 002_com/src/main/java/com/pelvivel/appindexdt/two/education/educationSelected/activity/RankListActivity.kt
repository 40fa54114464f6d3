/*
 * Returns a ClassInfoData with the EZB_MY_SHARE key, the RankeListFragment class and a bundle
 * holding the intent's "TYPE" extra.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.RankeListFragment

class RankListActivity : BaseActivityWithFragment() {
    companion object{
        const val EZB_MY_SHARE = "EDUCATION_RANK_LIST"

        const val IMAGE = "IMAGE"
        const val VIDEO = "VIDEO"
        const val AUDIO = "AUDIO"
    }
    private val type = ""

    override fun getClassInfoData(): ClassInfoData {

        val bundle = Bundle()
        // Reads and writes the upper-case key "TYPE", not the lower-case "type" used by the other
        // list activities; an absent extra is stored as null.
        bundle.putString("TYPE",intent.getStringExtra("TYPE"))

        return ClassInfoData(EZB_MY_SHARE,bundle,RankeListFragment::class.java)
    }


}
