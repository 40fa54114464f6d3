package com.pelvivel.appindexdt.two.gbwlxy

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseActivityWithFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.R
import lorlevex.ui.LorlevexCourseListFragment

class KCTJActivity:BaseActivityWithFragment(){
    override fun getLayoutId(): Int {
        return R.layout.activity_base_activity_with_fragment_fit
    }

    override fun getClassInfoData(): ClassInfoData {
        val bundle = Bundle()
        // The keys must match what LorlevexCourseListFragment looks up; "currentDate" carries this
        // screen's label here, not a date.
        bundle.putString("currentDate", "课程推荐")
        // Unlike WSZTBActivity, this screen also sets onCreateLoad and needBack to true.
        bundle.putBoolean("onCreateLoad", true)
        bundle.putBoolean("needBack", true)
        return ClassInfoData("", bundle, LorlevexCourseListFragment::class.java)
    }
}
