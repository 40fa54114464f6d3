/*
 * Hosts a single SZLibraryFragment and passes it the "index" extra from the launching intent. The
 * title bar's right text opens ReaderSearchActivity through SlbLoginUtil's loginTowhere.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.activity

import android.content.Intent
import android.os.Bundle

import com.pelvolin.lighthouse10.reader.amodule.activity.ReaderSearchActivity
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityAppsDtlibrarynBinding
import com.pelvivel.appindexdt.educate.SZLibraryFragment
import com.pelvivel.libutils.SlbLoginUtil

class DtLibraryNActivity : SlbBaseDataBinding<ActivityAppsDtlibrarynBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_apps_dtlibraryn
    }

    private fun setFragment() {
        // A missing "index" extra defaults to 0.
        val index = this.intent.getIntExtra("index", 0)
        // The fragment goes into fragment_item_0 under a tag equal to its canonical class name,
        // and its arguments carry the index under the same "index" key.
        val pair = R.id.fragment_item_0 to
            ClassInfoData(
                SZLibraryFragment::class.java.canonicalName,
                Bundle().apply {
                    this.putInt("index", index)
                },
                SZLibraryFragment::class.java
            )
        loadFragment(supportFragmentManager, mutableMapOf(pair))
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
        mDataBinding.titleBar.rightTextView.setOnClickListener {
            // The search screen is started from the Runnable handed to loginTowhere, not directly
            // from the click.
            SlbLoginUtil.get().loginTowhere(this, Runnable {
                val ReaderSearchActivity = Intent(this, ReaderSearchActivity::class.java)
                startActivity(ReaderSearchActivity)
            })
        }
    }
}
