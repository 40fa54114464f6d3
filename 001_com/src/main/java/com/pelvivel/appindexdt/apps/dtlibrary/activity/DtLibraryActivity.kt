/*
 * Shows a digital-library screen built from five fragments in fixed containers, and fills them
 * from two presenters. One presenter fetches the banner, and the other fetches four resource lists
 * through one shared endpoint. setup creates the presenters, adds the fragments and then starts a
 * refresh, and the refresh listener calls doNetwork. Each list request carries a tag from "0" to
 * "3", which comes back as categoryId and picks a fragment by its position in
 * supportFragmentManager.fragments. Only the banner callbacks end the pull-to-refresh.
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

/**
 * 数字图书馆
 */
class DtLibraryActivity : SlbBaseDataBinding<ActivityAppsDtlibraryBinding>(), DTLibraryBannerView,
    DTLibrarySelectedTypeView {

    /**
     * Both presenters are assigned in setup before any refresh starts. doNetwork and onDestroy use
     * them, so reading them before setup would throw.
     */
    private lateinit var bannerPresenter: DtLibraryBannerPresenter
    private lateinit var dtSelectPresenter: DtLibrarySelectedPresenter

    /**
     * 初始化获取请求网络数据
     */
    private fun doNetwork() {

        // banner
        bannerPresenter.getDtBanner(FsHttpUrls.library_Selected_Hot_ID)

        // 热门推荐和书籍推荐是共用接口
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.homepage_Wonderful_Book_CategoryId, "0"
        )
        // The last argument is a tag that comes back as categoryId. Tag "1" routes to
        // fragments[2], the DtLibraryQKSelectedFragment.
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.library_Book_CategoryId, "1"
        )
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.library_Selected_CategoryId, "2"
        )
        // Tag "3" reuses the category id sent with tag "0", so two fragments receive results for
        // the same category.
        dtSelectPresenter.getSelectedTypeData(
            "/api/edu/v1/app/library/resource/list",
            FsHttpUrls.homepage_Wonderful_Book_CategoryId, "3"
        )
    }

    /**
     * 点击事件
     */
    private fun setClick() {
        // 刷新
        mDataBinding.smartRefresh.setOnRefreshListener { doNetwork() }

        // 我的书架
        mDataBinding.tvBookShelter.setOnClickListener {
            // The action string is built from the app's package name, so this Intent resolves to
            // whichever activity declares that action, not to a fixed class.
            SlbLoginUtil.get().loginTowhere(this) {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyBookActivity"))
            }
        }
    }


    /**
     * 初始化Fragment
     */
    private fun setFragments() {
        // mutableMapOf keeps insertion order, so the fragments are added in this order and land at
        // indexes 0 to 4, which the success callbacks depend on.
        val beans: MutableMap<Int, ClassInfoData> = mutableMapOf(
            R.id.fl_library_zero to ClassInfoData("", null, DtLibraryBannerFragment::class.java),
            R.id.fl_library_one to ClassInfoData("", null, DtLibraryHotRecommandFragment::class.java),
            R.id.fl_library_two to ClassInfoData("", null, DtLibraryQKSelectedFragment::class.java),
            R.id.fl_library_three to ClassInfoData("", null, DtLibraryNewspaperSelectedFragment::class.java),
            R.id.fl_library_four to ClassInfoData("", null, DtLibraryBookSelectedFragment::class.java)
        )
        val transaction = supportFragmentManager.beginTransaction()
        for (entry in beans.entries) {
            val classInfoData = entry.value
            // newInstance needs each fragment class to have a public no-argument constructor.
            val fragment = classInfoData.clazz.newInstance() as Fragment
            fragment.arguments = classInfoData.bundle
            transaction.add(entry.key, fragment, classInfoData.tag)
        }
        // commit is asynchronous, so the fragments exist only once the transaction runs, not right
        // after this call.
        transaction.commit()
    }

    /* 数字图书馆 BANNER SUCCESS */
    override fun onDTLibraryBannerViewSuccess(bean: DtLibraryBannerBean) {
        /*关闭刷新*/
        mDataBinding.smartRefresh.finishRefresh()
        /*Banner*/
        (supportFragmentManager.fragments[0] as DtLibraryBannerFragment?)?.loadData(bean)
    }

    /**
     * No-data and failure still end the refresh so the indicator stops spinning, and the banner
     * fragment keeps its previous content.
     */
    override fun onDTLibraryBannerViewNodata(msg: String?) {
        mDataBinding.smartRefresh.finishRefresh()
    }

    override fun onDTLibraryBannerViewFail(msg: String?) {
        mDataBinding.smartRefresh.finishRefresh()
    }

    /*数字图书馆主题列表 success*/
    override fun onDTLibrarySelectedTypeViewSuccess(bean: DtLibrarySelectedBean, categoryId: String) {
        // For example, a result tagged "2" goes to fragments[3], the
        // DtLibraryNewspaperSelectedFragment; tags outside "0" to "3" are ignored.
        when (categoryId) {
            "0" -> { //热门推荐和书籍推荐是共用接口
                (supportFragmentManager.fragments[1] as DtLibraryHotRecommandFragment?)?.loadData(bean)
            }
            "1" -> {
                (supportFragmentManager.fragments[2] as DtLibraryQKSelectedFragment?)?.loadData(bean)
            }
            "2" -> {
                (supportFragmentManager.fragments[3] as DtLibraryNewspaperSelectedFragment?)?.loadData(bean)
            }
            "3" -> {
                (supportFragmentManager.fragments[4] as DtLibraryBookSelectedFragment?)?.loadData(bean)
            }
        }
    }
    /**
     * List failures change nothing on screen, and the refresh indicator is closed only by the
     * banner callbacks.
     */
    override fun onDTLibrarySelectedTypeViewFail(msg: String?) {
    }

    override fun onDTLibrarySelectedTypeViewNodata(msg: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are released here, matching their creation in setup.
        bannerPresenter.onDestory()
        dtSelectPresenter.onDestory()
    }

    /**
     * Order matters here: the presenters must exist and the refresh listener must be set before
     * autoRefresh, because the refresh it starts calls doNetwork.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        bannerPresenter = DtLibraryBannerPresenter()
        bannerPresenter.onCreate(this)

        dtSelectPresenter = DtLibrarySelectedPresenter()
        dtSelectPresenter.setLibrarySelectedTypeView(this)

        setFragments()
        setClick();

        mDataBinding.smartRefresh.autoRefresh() // 触发刷新
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apps_dtlibrary
    }
}
