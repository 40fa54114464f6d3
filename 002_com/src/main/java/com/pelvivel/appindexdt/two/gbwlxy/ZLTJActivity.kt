package com.pelvivel.appindexdt.two.gbwlxy

import android.os.Bundle
import com.pelvolin.lighthouse.lorlevex.fragment.CourseListFragment
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.R

class ZLTJActivity : BaseActivityWithFragment() {
    override fun getClassInfoData(): ClassInfoData? {

        // This has the same arguments as KCTJActivity, but the label differs and the fragment is
        // CourseListFragment instead of LorleVexCourseListFragment.
        var args= Bundle()
        args.putString("currentDate","专栏推荐")
        args.putBoolean("onCreateLoad",true)
        args.putBoolean("needBack",true)
        return  ClassInfoData("",args,CourseListFragment::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment_fit
    }
}
