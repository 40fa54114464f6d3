/*
 * Hosts one WonderfulAudioFragment: the base setup runs first, then setFragment builds the
 * fragment from an empty Bundle and places it in the fragment_item_0 container of the
 * activity_dtlibrary_more layout.
 */
package com.pelvivel.appindexdt.main.activity

import android.os.Bundle
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityDtlibraryMoreBinding
import com.pelvivel.appindexdt.main.fragment.WonderfulAudioFragment
import com.pelvivel.libutils.app.FragmentHelper

class WonderfulAudioActivity : SlbBaseDataBinding<ActivityDtlibraryMoreBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_dtlibrary_more
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setFragment()
    }

    private fun setFragment() {
        val bundle = Bundle()

        // replace removes whatever fragment is already in fragment_item_0, so calling setup again
        // leaves one fragment in the container, not two.
        val ft = supportFragmentManager.beginTransaction()
        val frag = FragmentHelper.newFragment(WonderfulAudioFragment::class.java, bundle)
        ft.replace(R.id.fragment_item_0, frag!!, frag.javaClass.name)
        // Commits even after the activity state is saved, so the swap is not rejected, though it
        // can be lost on restore.
        ft.commitAllowingStateLoss()
    }
}
