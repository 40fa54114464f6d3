/*
 * Reads an optional "bundle" extra from the launching intent, shows its "title" string in the
 * title bar, and passes that same bundle to a SZLibraryHotRecommandBookFragment placed in
 * fragment_item_0 through the loadFragment helper.
 */
package com.pelvivel.appindexdt.two.dtLibrary.activity

import android.os.Bundle

import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityDtLibraryHotRecommandBinding
import com.pelvivel.appindexdt.two.dtLibrary.fragment.SZLibraryHotRecommandBookFragment

class DtLibraryHotRecommandBookActivity : SlbBaseDataBinding<ActivityDtLibraryHotRecommandBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_dt_library_hot_recommand_
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }

    private fun setFragment() {
        val bundle = intent.getBundleExtra("bundle")
        // Without the extra the title keeps the layout's text and the fragment is still loaded,
        // with a null bundle; if the bundle has no "title" key, the title becomes an empty string.
        bundle?.let {
            mDataBinding.titleView.titleTextView.text = bundle.getString("title", "")
        }
        supportFragmentManager.loadFragment(
            mapOf(
                R.id.fragment_item_0 to ClassInfoData<Bundle?>(
                    SZLibraryHotRecommandBookFragment::class.java.name,
                    bundle,
                    SZLibraryHotRecommandBookFragment::class.java
                )
            )
        )
    }
}
