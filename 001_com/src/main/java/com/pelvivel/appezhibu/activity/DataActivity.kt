/*
 * Hosts a single DataFragment in fl_container and makes the back icon act like the system back
 * press.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentTransaction
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.fragment.DataFragment
import com.pelvivel.ezhibu.R

class DataActivity : SlbBase() {
    override fun getLayoutId(): Int {
        return R.layout.activity_data
    }

    private lateinit var flContainer: FrameLayout
    private lateinit var ivBack: ImageView


    override fun setup(bundle: Bundle?) {
        super.setup(bundle)
        flContainer = findViewById(R.id.fl_container)
        ivBack = findViewById(R.id.iv_back)
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in the container, so each setup leaves exactly one
        // DataFragment there.
        transaction.replace(R.id.fl_container, DataFragment())
        transaction.commit()
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }
}
