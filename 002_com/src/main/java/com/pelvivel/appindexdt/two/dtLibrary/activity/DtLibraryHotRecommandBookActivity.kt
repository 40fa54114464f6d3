/*
 * Hosts one fragment that lists hot recommended library books. The activity reads the "bundle"
 * extra from its launching intent, shows that bundle's "title" string in the title bar, and passes
 * the same bundle to the fragment it loads into the fragment_item_0 container.
 */
package com.pelvivel.appindexdt.two.dtLibrary.activity

import android.os.Bundle

import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ActivityDtLibraryHotRecommandBinding
import com.pelvivel.appindexdt.two.dtLibrary.fragment.SZLibraryHotRecommandBookFragment

/**
 * 图书馆-热门推荐书籍
 * */
class DtLibraryHotRecommandBookActivity : SlbBaseDataBinding<ActivityDtLibraryHotRecommandBinding>() {


    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setFragment()
    }

    /**
     * 设置fragment
     * */
    private fun setFragment() {
        // A missing bundle leaves the title text unchanged, but the fragment is still loaded and
        // receives a null bundle.
        val bundle = intent.getBundleExtra("bundle")
        bundle?. let {
            mDataBinding.titleView.titleTextView.text = it.getString("title","")
        }
        loadFragment(
            supportFragmentManager, mutableMapOf(
                R.id.fragment_item_0 to ClassInfoData(
                    tag = SZLibraryHotRecommandBookFragment::class.java.name,
                    bundle = bundle,
                   clazz = SZLibraryHotRecommandBookFragment::class.java
                )
            )
        )
    }

    override fun getLayoutId() = R.layout.activity_dt_library_hot_recommand_
}
