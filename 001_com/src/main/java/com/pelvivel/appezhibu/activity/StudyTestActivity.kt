/*
 * Puts a StudyTestFragment into fl_container and makes the back icon call the normal back action.
 * Because of the findFragmentById check, a fragment that the fragment manager restores after the
 * activity is recreated is kept, and a second one is not added on top of it.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.ImageView
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.fragment.StudyTestFragment
import com.pelvivel.ezhibu.R

class StudyTestActivity : SlbBase() {

    override fun getLayoutId() = R.layout.activity_study_test

    private lateinit var ivBack: ImageView


    override fun setup(bundle: Bundle?) {
        super.setup(bundle)

        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // The study fragment is added into fl_container unless one is already there.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.fl_container,StudyTestFragment())
            beginTransaction.commit()
        }
    }


}
