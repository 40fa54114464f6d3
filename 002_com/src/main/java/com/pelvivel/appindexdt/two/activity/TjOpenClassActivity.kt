/*
 * Hosts TjOpenClassFrangment in the layout's container and makes the back icon call onBackPressed.
 */
package com.pelvivel.appindexdt.two.activity

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.two.education.TjOpenClassFrangment

class TjOpenClassActivity : SlbBase() {
    override fun getLayoutId(): Int {
        return R.layout.activity_tj_openclass
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        val ivBack = findViewById<View>(R.id.iv_back)
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = TjOpenClassFrangment()
        // Tagged with the fragment's class name so it can later be found by that tag.
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout,
            fragment,
            TjOpenClassFrangment::class.java.name
        ).show(
            fragment
        ).commit()
    }
}
