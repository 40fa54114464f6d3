/*
 * Hosts DtListenFragment. After the base setup runs, setup places a new instance of it, built with
 * an empty Bundle, into fragment_item_0.
 */
package com.pelvivel.appindexdt.dtlisten

import android.os.Bundle
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appindexdt.R
import com.pelvivel.libutils.app.FragmentHelper

class DtFragmentDjstAct : SlbBase() {

override fun getLayoutId(): Int {
return R.layout.activity_djst
}

override fun setup(savedInstanceState: Bundle?) {
super.setup(savedInstanceState)
setFragment()
}

private fun setFragment() {
val bundle = Bundle()
val ft = supportFragmentManager.beginTransaction()
val frag = FragmentHelper.newFragment(DtListenFragment::class.java, bundle)
ft.replace(R.id.fragment_item_0, frag, frag.javaClass.name)
// The commit goes through even if the activity state was already saved, so the change may be lost
// on restore.
ft.commitAllowingStateLoss()
}
}
