/*
 * Fills the shared child-fragment layout with two fragments. CommonTitleFragment goes into
 * R.id.fl_title with the title "学习测试" passed in a Bundle. EzbStudyExamListContentFragment goes
 * into R.id.fl_container.
 */
package com.pelvivel.appezhibu.fragment.studyExam

import android.os.Bundle
import com.pelvivel.appcommon.base.BaseFragmentWithChildFragment
import com.pelvivel.appcommon.base.CommonTitleFragment
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.common.databinding.FragmentBaseFragmentWithChildBinding
import com.pelvivel.ezhibu.R

class EzbStudyExamListFragment :
        BaseFragmentWithChildFragment<FragmentBaseFragmentWithChildBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_fragment_with_child
    }

    /**
     * Each key is a container view id and each value holds the fragment class and its arguments.
     * The content fragment gets null arguments.
     */
    override fun organzeFragments(): Map<Int, ClassInfoData> {
        return mapOf(
                R.id.fl_title to ClassInfoData(
                        "",
                        Bundle().apply { putString("title", "学习测试") },
                        CommonTitleFragment::class.java
                ),
                R.id.fl_container to ClassInfoData(
                        "",
                        null,
                        EzbStudyExamListContentFragment::class.java
                )
        )

    }

}
