/*
 * Shows the branch honor screen: ZBHonorFragment is placed into fl_container, and tapping the back
 * icon closes the activity.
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
    
    override fun getLayoutId() = R.layout.activity_zbhonor

    private  var ivBack: ImageView? = null


    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        ivBack = findViewById(R.id.iv_back)
        ivBack?.setOnClickListener {
            // finish() closes the activity directly instead of going through onBackPressed as the
            // other screens do.
            finish()
        }
        // Skipped when the fragment manager has already restored a fragment into the container, so
        // recreation does not add a second one.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            val beginTransaction = supportFragmentManager.beginTransaction()

            // The honor fragment is added into fl_container when none is there yet.
            beginTransaction.add(R.id.fl_container,ZBHonorFragment())
            beginTransaction.commit()
        }
    }
}
