/*
 * Builds a library screen from five stacked fragments and refreshes them through two presenters.
 * setup attaches both presenters to this activity as their view, adds the fragments, installs
 * listeners and starts an automatic refresh, whose listener runs doNetwork. doNetwork sends one
 * banner request and four selected-type requests tagged "0" to "3". The success callbacks pass
 * each result to the fragment at the matching position in supportFragmentManager.fragments. Only
 * the banner callbacks end the refresh indicator.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.apps.dtlibrary.fragment.DtLibraryBannerFragment
import com.pelvivel.appindexdt.apps.dtlibrary.fragment.DtLibraryBookSelectedFragment
import com.pelvivel.appindexdt.apps.dtlibrary.fragment.DtLibraryHotRecommandFragment
import com.pelvivel.appindexdt.apps.dtlibrary.fragment.DtLibraryNewspaperSelectedFragment
import com.pelvivel.appindexdt.apps.dtlibrary.fragment.DtLibraryQKSelectedFragment
import com.pelvivel.appindexdt.databinding.ActivityAppsDtlibraryBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.presenter.propaganda.DtLibraryBannerPresenter
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibraryBannerView
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedTypeView
import com.pelvivel.libutils.SlbLoginUtil

class DtLibraryActivity : SlbBaseDataBinding<ActivityAppsDtlibraryBinding>(), DTLibraryBannerView,
    DTLibrarySelectedTypeView {


    /**
     * Both presenters are assigned in setup, and doNetwork and onDestroy read them, so neither may
     * run before setup.
     */
    private lateinit var bannerPresenter: DtLibraryBannerPresenter
    private lateinit var dtSelectPresenter: DtLibrarySelectedPresenter

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        bannerPresenter = DtLibraryBannerPresenter()
        bannerPresenter.onCreate(this)
        dtSelectPresenter = DtLibrarySelectedPresenter()
        dtSelectPresenter.setLibrarySelectedTypeView(this)
        setFragments()
        setClick()
        // autoRefresh comes after setClick so that the refresh listener, and with it doNetwork, is
        // already installed when the refresh starts.
        mDataBinding.smartRefresh.autoRefresh()
    }

    private fun setClick() {
        mDataBinding.smartRefresh.setOnRefreshListener {
            doNetwork()
        }

        mDataBinding.tvBookShelter.setOnClickListener {
            SlbLoginUtil.get().loginTowhere(this) {
                // The target is named by an action string built from the package name, so it opens
                // only if some activity declares that action.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyBookActivity"))
            }
        }
    }

    /**
     * Tags "0" and "3" use the same category id. The tag, not the id, decides which fragment the
     * when in onDTLibrarySelectedTypeViewSuccess picks.
     */
    private fun doNetwork() {
        bannerPresenter.getDtBanner(FsHttpUrls.library_Selected_Hot_ID);
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.homepage_Wonderful_Book_CategoryId,
            "0"
        );
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.library_Book_CategoryId,
            "1"
        )
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.library_Selected_CategoryId,
            "2"
        )
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.homepage_Wonderful_Book_CategoryId,
            "3"
        )
    }


    override fun onDTLibraryBannerViewSuccess(bean: DtLibraryBannerBean) {
        mDataBinding.smartRefresh.finishRefresh()

        // Position 0 is the banner fragment because setFragments adds it first.
        val fragment = this.supportFragmentManager.fragments[0] as DtLibraryBannerFragment?
        if (fragment != null)
            fragment.loadData(bean)
    }

    /**
     * No-data and failure from the banner request only end the refresh, and the fragments keep
     * their current content.
     */
    override fun onDTLibraryBannerViewNodata(bean: String?) {
        mDataBinding.smartRefresh.finishRefresh()

    }

    override fun onDTLibraryBannerViewFail(msg: String?) {
        mDataBinding.smartRefresh.finishRefresh()

    }

    /**
     * Tags map to fragment positions: "0" goes to 1 (hot recommend), "1" to 2, "2" to 3 and "3" to
     * 4. An unknown tag is ignored. These positions hold only while the fragment manager lists
     * exactly the fragments from setFragments, in insertion order.
     */
    override fun onDTLibrarySelectedTypeViewSuccess(bean: DtLibrarySelectedBean, categoryId: String) {
        when (categoryId) {
            "0" -> {
                (this.supportFragmentManager.fragments[1] as DtLibraryHotRecommandFragment?)?.loadData(bean)

            }
            "1" -> {
                //期刊
                (this.supportFragmentManager.fragments[2] as DtLibraryQKSelectedFragment?)?.loadData(bean)
            }
            "2" -> {
                val fragment2 = this.supportFragmentManager.fragments[3] as DtLibraryNewspaperSelectedFragment?
                if (fragment2 != null)
                    fragment2.loadData(bean)
            }
            "3" -> {
                val fragment3 = this.supportFragmentManager.fragments[4] as DtLibraryBookSelectedFragment?
                if (fragment3 != null)
                    fragment3.loadData(bean)
            }
        }
    }

    /**
     * Selected-type no-data and failure leave the fragments unchanged and do not end the refresh.
     */
    override fun onDTLibrarySelectedTypeViewNodata(bean: String?) {


    }

    override fun onDTLibrarySelectedTypeViewFail(msg: String?) {

    }

    /**
     * Releases both presenters after the base class teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerPresenter.onDestory()
        dtSelectPresenter.onDestory();
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_apps_dtlibrary
    }

    private fun setFragments() {

        // mutableMapOf keeps insertion order, which fixes the order the fragments are added and so
        // the positions used by the callbacks.
        val fragments = mutableMapOf(
            R.id.fl_library_zero to ClassInfoData("", null, DtLibraryBannerFragment::class.java),
            R.id.fl_library_one to ClassInfoData("", null, DtLibraryHotRecommandFragment::class.java),
            R.id.fl_library_two to ClassInfoData("", null, DtLibraryQKSelectedFragment::class.java),
            R.id.fl_library_three to ClassInfoData("", null, DtLibraryNewspaperSelectedFragment::class.java),
            R.id.fl_library_four to ClassInfoData("", null, DtLibraryBookSelectedFragment::class.java)
        )
        val ft = supportFragmentManager.beginTransaction()

        for ((k, v) in fragments) {
            //加载fragment
            val fragment = v.clazz.newInstance() as Fragment
            fragment.arguments = v.bundle
            ft.replace(k, fragment, v.tag)

        }
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost on restore. The commit is asynchronous, so the fragments appear in the
        // manager only after it executes.
        ft.commitAllowingStateLoss()

    }

}
