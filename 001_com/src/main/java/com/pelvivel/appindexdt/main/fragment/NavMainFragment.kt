/*
 * Hosts the main navigation page as a container of child fragments and feeds them network data.
 * setup reads the parent category from the arguments and adds one child for each entry of the
 * MainNavFragmentFactory table, tagging each child with its class name. It then creates the
 * presenters with this fragment as their view and hooks doNetwork to the smarkLayout handler.
 * doNetwork sends the requests, and each success callback finds the matching child by its
 * class-name tag and hands it the data. onDestroy releases every presenter created in init.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainBinding
import com.pelvivel.appindexdt.main.factory.MainNavFragmentFactory
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.bean.dthome.NewsBean
import com.pelvivel.biz2.bean.home.DtSpecialYeWu
import com.pelvivel.biz2.bean.home.GroupWordListBean
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.FCate1Presenter
import com.pelvivel.biz2.presenter.dthome.DtHomeBannerView1
import com.pelvivel.biz2.presenter.dthome.HomePresenter1
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.presenter.home.HomePresenter
import com.pelvivel.biz2.presenter.home.HomeWorkListPresenter
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.FCate1View
import com.pelvivel.biz2.view.home.DtHeadlinesView
import com.pelvivel.biz2.view.home.DtHomeNoticeView
import com.pelvivel.biz2.view.home.DtSpecialView
import com.pelvivel.biz2.view.home.HomeWordList
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView
import com.pelvivel.biz2.view.propagandad.DTLibraryView
import com.pelvivel.libutils.app.FragmentHelper

/**
 * Implements many view callback interfaces so that one fragment can act as the view for several
 * presenters; the callbacks whose bodies are empty drop their results.
 */
class NavMainFragment : SlbBaseDataBindingFragment<FragmentNavMainBinding>(), DtHomeBannerView1
        , DtHeadlinesView, DtSpecialView, FCate1View, DtHomeNoticeView, HomeWordList, DTLibrarySelectedView, DTLibraryView, HomehotList{

    private lateinit var mPresenter: HomePresenter
    //banner presenter
    private lateinit var mBannerPresenter: HomePresenter1
    // Parent category read from the arguments under "parentCategory"; it stays null when no
    // arguments were given and is then passed on to each child as null.
    private var addList2: BjyyBeanYewu3? = null
    private lateinit var fCate1Presenter: FCate1Presenter
    private lateinit var mHomeWorkPresenter: HomeWorkListPresenter
    private lateinit var mLibrarySelectedPresenter: DtLibrarySelectedPresenter
    private lateinit var mNewsPresenter: HomeHotListPresenter

    override fun getLayoutId(): Int = R.layout.fragment_nav_main

    // The order matters: the children must exist before any callback looks them up, and init must
    // assign the lateinit presenters before the handler registered in setClick can call doNetwork,
    // or an UninitializedPropertyAccessException would follow.
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The cast to a nullable type lets a missing key leave addList2 null instead of
            // throwing.
            addList2 = bundle.getSerializable("parentCategory") as BjyyBeanYewu3?
        }
        setFragment()
        init()
        setClick()
        // Called last, once the handler that runs doNetwork is already in place.
        mDataBinding.smarkLayout.e()
    }

    // Walks the factory table by index with keyAt and valueAt, so an empty table adds nothing;
    // each child gets a fresh Bundle carrying addList2 under the same key it arrived with.
    private fun setFragment() {
        val fmt = childFragmentManager.beginTransaction()
        val tabConfig = MainNavFragmentFactory.get()
        var i = 0
        val l = tabConfig.size()
        while (i < l) {
            val bundle = Bundle()
            bundle.putSerializable("parentCategory", addList2)
            val fragment = FragmentHelper.newFragment(tabConfig.valueAt(i), bundle)
            // The tag is the child's class name; the success callbacks rely on this when they look
            // children up by canonical name, which is the same string for a top-level class.
            fmt.v(tabConfig.keyAt(i), fragment, fragment.javaClass.name)

            i++
        }
        fmt.k()
    }


    // Sends the banner, headline, notice and hot-list requests; it runs again each time the
    // smarkLayout handler fires.
    private fun doNetwork(){
        mBannerPresenter.getBanner("/api/index/v1/app/carousel")
        mPresenter.getHeadLines("/api/index/v2/app/headlines",0,3)
        mPresenter.getNotcies("/api/index/v1/app/notice")
        mNewsPresenter.getHotList1("/api/index/v1/app/hotspot", FsHttpUrls.homepage_Djyw,"0","5")
    }

    private fun setClick() {
        mDataBinding.smarkLayout.a {
            doNetwork()
        }
    }

    // Each presenter is attached to this fragment before any request can go out; HomePresenter
    // gets its three views through separate setters rather than onCreate, and the library
    // presenter gets this fragment both through onCreate and as its library view.
    private fun init() {
        mBannerPresenter = HomePresenter1()
        mBannerPresenter.onCreate(this)
        mPresenter = HomePresenter()
        mPresenter.setDtHeadlinesV(this)
        mPresenter.setDtSpecialView(this)
        mPresenter.setDtHomeNoticeView(this)

        fCate1Presenter = FCate1Presenter()
        fCate1Presenter.onCreate(this)

        mHomeWorkPresenter = HomeWorkListPresenter()
        mHomeWorkPresenter.onCreate(this)

        mLibrarySelectedPresenter = DtLibrarySelectedPresenter()
        mLibrarySelectedPresenter.onCreate(this)
        mLibrarySelectedPresenter.setDtLibraryView(this)

        mNewsPresenter = HomeHotListPresenter()
        mNewsPresenter.onCreate(this)
    }


    // Rule for this and the other success callbacks: the factory table must have added a child of
    // the looked-up class, since a missing tag yields null and the as-cast then throws.
    override fun onBannerSuccess(bean: NewsBean) {
        mDataBinding.smarkLayout.t()
        val fragment = childFragmentManager.findFragmentByTag(NavMainBannerFreagment::class.java.getCanonicalName())
        (fragment as NavMainBannerFreagment).loadData(bean)

    }

    // Failure and no-data callbacks leave each child showing whatever it last showed; the banner
    // ones only finish the refresh.
    override fun onBannerNodata(msg: String?) {
        mDataBinding.smarkLayout.t()
    }

    override fun onBannerFail(msg: String?) {
        mDataBinding.smarkLayout.t()
    }

    // Releases all six presenters; because they are lateinit, this relies on init having run in
    // setup.
    override fun onDestroy() {
        super.onDestroy()
        mBannerPresenter.onDestory()
        mPresenter.onDestory()
        fCate1Presenter.onDestory()
        mHomeWorkPresenter.onDestory()
        mLibrarySelectedPresenter.onDestory()
        mNewsPresenter.onDestory()
    }

    override fun OnCate1Success(t: String?, bean: BjyyBeanYewu4?) {

    }

    override fun OnCate1Fail(msg: String?) {

    }

    override fun OnCate1Nodata(msg: String?) {

    }

    // Sends the first group's items to the wonderful child and the second group's to the video
    // child, so the result needs at least two groups or get(1) throws IndexOutOfBoundsException.
    override fun onWordListSuccess(bean: GroupWordListBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainWonderfulFragment::class.java.getCanonicalName())
        (fragment as NavMainWonderfulFragment).loadData(bean.result.get(0).result)
        val fragment1 = childFragmentManager.findFragmentByTag(NavMainVideoFragment::class.java.getCanonicalName())
        (fragment1 as NavMainVideoFragment).loadData(bean.result.get(1).result)
    }

    override fun onWordListFail(msg: String?) {

    }

    override fun onWordListNodata(msg: String?) {

    }

    // Selected library items go to the audio child and plain library items
    // (onDTLibraryViewSuccess) go to the book child; both use loadDataNoRefresh with list_data
    // cast to a mutable list.
    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainAudioFragment::class.java.getCanonicalName())
        (fragment as NavMainAudioFragment).loadDataNoRefresh(bean.list_data as MutableList<DtLibrarySelectedItemBean>)
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {

    }

    override fun onDTLibrarySelectedViewNodata(msg: String?) {

    }

    override fun onDTLibraryViewSuccess(bean: DtLibrarySelectedBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainBookFragment::class.java.getCanonicalName())
        (fragment as NavMainBookFragment).loadDataNoRefresh(bean.list_data as MutableList<DtLibrarySelectedItemBean>)
    }

    override fun onDTLibraryViewNodata(msg: String?) {

    }

    override fun onDTLibraryFail(msg: String?) {

    }

    override fun onhotlistSuccess(bean: HotListBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainNewsFragment::class.java.getCanonicalName())
        (fragment as NavMainNewsFragment).loadData(bean.list_data)
    }

    override fun onhotlistFail(msg: String?) {

    }

    override fun onhotlistNodata(msg: String?) {

    }

    override fun onHeadlinesSuccess(bean: HomeHeadLinesYeWu) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainHeadlinesFragment1::class.java.getCanonicalName())
        (fragment as NavMainHeadlinesFragment1).loadData(bean)
    }

    override fun onHeadlinesNodata(msg: String?) {

    }

    override fun onHeadlinesFail(msg: String?) {

    }

    override fun onSpecialSuccess(bean: List<DtSpecialYeWu.SpecialBean>) {

    }

    override fun onSpecialNodata(msg: String?) {

    }

    override fun onSpecialFail(msg: String?) {

    }

    override fun onNoticeSuccess(bean: HomeNoticeYeWu) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainNoticeFragment1::class.java.getCanonicalName())
        (fragment as NavMainNoticeFragment1).loadData(bean)
    }

    override fun onNoticeNodata(msg: String?) {
    }

    override fun onNoticeFail(msg: String?) {

    }
}
