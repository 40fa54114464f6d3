/*
 * Shows the branch honours screen by placing a ZBHonorFragment in fl_container during setup; the
 * back icon finishes the activity.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.fragment.ZBHonorFragment
import com.pelvivel.ezhibu.R

/**
 * 支部荣誉
 */
class ZBHonorActivity : SlbBase() {

    private var ivBack: ImageView? = null

    override fun getLayoutId(): Int = R.layout.activity_zbhonor

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        ivBack = findViewById(R.id.iv_back)
        ivBack?.setOnClickListener { finish() }

        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.replace(R.id.fl_container, ZBHonorFragment())
        // The commit still goes through if the activity's state has already been saved, at the
        // risk of that state being lost.
        beginTransaction.commitAllowingStateLoss()
    }
}
