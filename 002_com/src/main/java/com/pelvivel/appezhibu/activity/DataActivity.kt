/*
 * Hosts a single DataFragment inside fl_container and wires the back image to onBackPressed.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appezhibu.fragment.DataFragment
import com.pelvivel.ezhibu.R

class DataActivity: SlbBase(){

    private lateinit var flContainer: FrameLayout
    private lateinit var ivBack: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_data
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        flContainer = findViewById(R.id.fl_container)
        ivBack = findViewById(R.id.iv_back)
        // Each setup call replaces the container's content with a new DataFragment. It commits
        // with state loss allowed, so the commit does not throw if state was already saved.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = DataFragment()
        transaction.replace(R.id.fl_container,fragment)
        transaction.commitAllowingStateLoss()
        ivBack.setOnClickListener {
            onBackPressed()
        }
    }
}
