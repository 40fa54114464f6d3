/*
 * Hosts a single SZLibraryFragment and a search shortcut. setup loads the fragment with the
 * caller's "index" intent extra and makes the title bar's right text open ReaderSearchActivity
 * through SlbLoginUtil's loginTowhere.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.activity

import android.content.Intent
import android.os.Bundle

import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity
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

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
        mDataBinding.titleBar.rightTextView.setOnClickListener {
            SlbLoginUtil.get().loginTowhere(this) {
                val intent = Intent(this@DtLibraryNActivity, ReaderSearchActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun setFragment() {

        // A missing extra defaults to 0.
        val index  = intent.getIntExtra("index",0)

        val fragment = SZLibraryFragment::class.java
        // The fragment goes into fragment_item_0, tagged with its canonical class name, with a
        // bundle that carries index under the same "index" key.
        val fragments = mutableMapOf(
            R.id.fragment_item_0 to ClassInfoData(fragment.canonicalName,
                Bundle().apply {
                    putInt("index",index)
                }
                ,fragment)
        )
        supportFragmentManager.loadFragment(fragments)
    }

}
