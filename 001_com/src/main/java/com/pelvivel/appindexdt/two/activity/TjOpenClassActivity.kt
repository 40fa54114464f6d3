/*
 * Hosts a single TjOpenClassFrangment in the container layout and wires the back icon to the
 * normal back action.
 */
package com.pelvivel.appindexdt.two.activity

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.two.education.TjOpenClassFrangment

class TjOpenClassActivity : SlbBase(){
    override fun getLayoutId(): Int {
        return R.layout.activity_tj_openclass
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        findViewById<View>(R.id.iv_back).setOnClickListener{ onBackPressed() }
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) return
        val f = TjOpenClassFrangment()
        supportFragmentManager.beginTransaction()
            .add(R.id.container_framelayout, f, TjOpenClassFrangment::class.java.name)
            .show(f)
            .commit()
    }
}
