/*
 * Hosts LorleVexCourseListFragment as the activity's single fragment. It passes a fixed label
 * under currentDate and sets onCreateLoad and needBack to true.
 */
package com.pelvivel.appindexdt.two.gbwlxy

import android.os.Bundle
import com.pelvolin.lighthouse.lorlevex.fragment.LorleVexCourseListFragment
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.R

class KCTJActivity : BaseActivityWithFragment() {


    override fun getClassInfoData(): ClassInfoData {
       // The key is named currentDate but holds a fixed label here; WSZTBActivity uses the same
       // key.
       var args = Bundle()
        args.putString("currentDate", "课程推荐")
        args.putBoolean("onCreateLoad", true)
        args.putBoolean("needBack", true)
        return  ClassInfoData("", args, LorleVexCourseListFragment::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment_fit
    }
    }
