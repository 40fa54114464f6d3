/*
 * Exam screen whose back button calls onBackPressed and which shows a new StudyTestFragment in
 * fl_container.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.fragment.StudyTestFragment
import com.pelvivel.ezhibu.R

/**
 * @Description 考试页面
 */
class StudyTestActivity: SlbBase() {

    private lateinit var ivBack: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_study_test
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener { onBackPressed() }

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_container, StudyTestFragment())
        // commitAllowingStateLoss does not throw if the activity state is already saved, but then
        // the change may be lost.
        beginTransaction.commitAllowingStateLoss()
    }
}
