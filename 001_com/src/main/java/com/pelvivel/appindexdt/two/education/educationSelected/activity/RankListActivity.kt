/*
 * Hosts RankeListFragment. The intent's "TYPE" extra is passed through a new Bundle along with the
 * companion key. The companion also holds the VIDEO, IMAGE and AUDIO string constants.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.RankeListFragment

/**
 * 学院排行榜榜单
 */
class RankListActivity : BaseActivityWithFragment() {

    private val type = ""
    override fun getClassInfoData(): ClassInfoData {
            val bundle = Bundle()
            // This key is uppercase "TYPE", unlike the lowercase "type" that the other list
            // activities forward, so callers must use this exact spelling. A missing extra becomes
            // null.
            bundle.putString("TYPE", intent.getStringExtra("TYPE"))
            return ClassInfoData(EZB_MY_SHARE, bundle, RankeListFragment::class.java)
        }

    companion object {
        //学院排行榜榜单
        const val EZB_MY_SHARE = "EDUCATION_RANK_LIST"

        const val VIDEO = "VIDEO"
        const val IMAGE = "IMAGE"
        const val AUDIO = "AUDIO"
    }


}
