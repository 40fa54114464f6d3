/*
 * Builds the home page from child fragments, fetches every section through its own presenter, and
 * hands each successful reply to the child that shows it. setup first reads the parent category
 * and commits the children, then creates the presenters and starts a refresh whose listener runs
 * doNetwork. Each child is placed under a tag equal to its class name, and each success callback
 * finds its child by that tag. Most no-data and failure callbacks leave the screen unchanged; only
 * the banner ones stop the refresh indicator.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean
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

import java.io.Serializable

class NavMainFragment : SlbBaseDataBindingFragment<FragmentNavMainBinding>(), DtHomeBannerView1, DtHeadlinesView,
        DtSpecialView, FCate1View, DtHomeNoticeView, HomeWordList, DTLibrarySelectedView, DTLibraryView, HomehotList {
    override fun onWordListSuccess(bean: GroupWordListBean) {
    }

    override fun onWordListNodata(bean: String?) {
    }

    override fun onWordListFail(msg: String?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_main
    }

    private lateinit var mBannerPresenter: HomePresenter1
    private lateinit var mPresenter: HomePresenter
    private lateinit var fCate1Presenter: FCate1Presenter
    private var addList2: BjyyBeanYewu3? = null
    private lateinit var mHomeWorkPresenter: HomeWorkListPresenter
    private lateinit var mLibrarySelectedPresenter: DtLibrarySelectedPresenter
    private lateinit var homeHotListPresenter: HomeHotListPresenter
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // The argument may be absent, giving null, and whichever value results is passed on to
        // every child in setFragment.
        addList2 = arguments?.getSerializable("parentCategory") as BjyyBeanYewu3?
        setFragment()
        // The presenters are created only after the child transaction is queued, so replies are
        // routed to children that have at least been submitted.
        init()
        setClick()
        // The refresh listener must be set before this call because the first load comes only from
        // that listener.
        mDataBinding.smarkLayout.autoRefresh()
    }

    private fun setClick() {
        mDataBinding.smarkLayout.setOnRefreshListener {
            doNetwork()
        }
    }

    private fun init() {
        mBannerPresenter = HomePresenter1()
        // onCreate registers this fragment as the view that receives the presenter's callbacks.
        this.mBannerPresenter!!.onCreate(this)
        mPresenter = HomePresenter()
        // HomePresenter takes one view per section, each through its own setter, instead of
        // through onCreate.
        mPresenter.setDtHeadlinesV(this)
        mPresenter.setDtSpecialView(this)
        mPresenter.setDtHomeNoticeView(this)
        fCate1Presenter = FCate1Presenter()
        this.fCate1Presenter!!.onCreate(this)
        mHomeWorkPresenter = HomeWorkListPresenter()
        this.mHomeWorkPresenter!!.onCreate(this)
        mLibrarySelectedPresenter = DtLibrarySelectedPresenter()
        mLibrarySelectedPresenter.onCreate(this)
        // This presenter reports to two of this fragment's interfaces, one for each list request
        // made in doNetwork.
        mLibrarySelectedPresenter.setDtLibraryView(this)
        homeHotListPresenter = HomeHotListPresenter()
        this.homeHotListPresenter!!.onCreate(this)
    }


    /**
     * Every section is requested at once and answers in any order. Only the banner replies end
     * the refresh indicator.
     */
    private fun doNetwork() {
        mBannerPresenter!!.getBanner("/api/index/v1/app/carousel")
        mPresenter!!.getSpecials("/api/index/v1/app/fixed/topic")
        fCate1Presenter!!.getcate1list("/api/workbench/v2/search/first", AppModel.getUserId(), "", "10", "1", "regional", "", "")
        mPresenter!!.getNotcies("/api/index/v1/app/notice")
        mHomeWorkPresenter!!.getShouyeGroupWork("/api/index/v1/app/cmsAndVideo/list", FsHttpUrls.homepage_Wonderful_Pic_ChannelId, AppModel.getUUid(), AppModel.getUserId())
        mLibrarySelectedPresenter.getSelectedData("/api/index/v1/app/voice/list", FsHttpUrls.homepage_Wonderful_Audio_CategoryId)
        mLibrarySelectedPresenter.getLibraryData("/api/edu/v1/app/library/resource/list", FsHttpUrls.homepage_Wonderful_Book_CategoryId)
        homeHotListPresenter!!.getHotList1("/api/index/v1/app/hotspot", FsHttpUrls.homepage_Wonderful_Pic_ChannelId, "0", "6")
    }

    override fun onBannerSuccess(bean: NewsBean) {
        mDataBinding.smarkLayout.finishRefresh()
        // The lookup tag is the canonical class name, which matches the name used in setFragment
        // for top-level classes; the non-null cast throws if the factory did not add this child.
        val fragment = childFragmentManager.findFragmentByTag(NavMainBannerFreagment::class.java.canonicalName) as NavMainBannerFreagment
        fragment.loadData(bean)

    }

    override fun onBannerNodata(bean: String?) {
        mDataBinding.smarkLayout.finishRefresh()
    }

    override fun onBannerFail(msg: String?) {
        mDataBinding.smarkLayout.finishRefresh()
    }

    override fun onHeadlinesSuccess(bean: HomeHeadLinesYeWu) {

    }

    override fun onHeadlinesNodata(bean: String?) {

    }

    override fun onHeadlinesFail(msg: String?) {

    }

    override fun onNoticeSuccess(bean: HomeNoticeYeWu) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainHeadlinesFragment::class.java.canonicalName) as NavMainHeadlinesFragment
        // Only the first result group is shown, so an empty result list throws here.
        val list: MutableList<HomeNoticeYeWu.NoticeBean> = bean.result.get(0).list
        fragment.loadData(list)
    }

    override fun onNoticeNodata(bean: String?) {

    }

    override fun onNoticeFail(msg: String?) {

    }

    override fun OnCate1Success(authorizedType: String?, bean: BjyyBeanYewu4?) {
        var mList = mutableListOf<MkFCateBean>()
        // A null bean throws here; with 3 items the loop runs for i = 0, 1, 2 and produces 3
        // entries.
        var size = bean!!.data.size
        for (i in 0..size - 1) {
            // Each entry copies id, appCode, name, url and img from the reply, and the last three
            // constructor values are always 0, 0 and false.
            val itemBean = MkFCateBean(bean.data.get(i).id, bean.data.get(i).appCode, bean.data.get(i).name, bean.data.get(i).url, bean.data.get(i).img, 0, 0, false)
            mList.add(itemBean)
        }
        val fragment = childFragmentManager.findFragmentByTag(NavMainAppFragment::class.java.canonicalName) as NavMainAppFragment
        fragment.loadData(mList)
    }

    override fun OnCate1Nodata(bean: String?) {

    }

    override fun OnCate1Fail(msg: String?) {
    }

    override fun onSpecialSuccess(bean: List<DtSpecialYeWu.SpecialBean>) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainDtTopFragment::class.java.canonicalName) as NavMainDtTopFragment
        // The cast only changes the static type; the child receives the same list object.
        fragment.loadData(bean as MutableList<DtSpecialYeWu.SpecialBean>)
    }

    override fun onSpecialNodata(bean: String?) {

    }

    override fun onSpecialFail(msg: String?) {
    }

    override fun onhotlistSuccess(bean: HotListBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainWonderfulFragment::class.java.canonicalName) as NavMainWonderfulFragment
        fragment.loadData(bean.list_data)
    }

    override fun onhotlistNodata(bean: String?) {
    }

    override fun onhotlistFail(msg: String?) {
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainAudioFragment::class.java.canonicalName) as NavMainAudioFragment
        // The audio child gets the selected-list reply, while the book child below gets the
        // library reply, and both go through the same loading method.
        fragment.loadDataNoRefresh(bean.list_data as MutableList<DtLibrarySelectedItemBean>)
    }

    override fun onDTLibrarySelectedViewNodata(bean: String?) {

    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {

    }

    override fun onDTLibraryViewSuccess(bean: DtLibrarySelectedBean) {
        val fragment = childFragmentManager.findFragmentByTag(NavMainBookFragment::class.java.canonicalName) as NavMainBookFragment
        fragment.loadDataNoRefresh(bean.list_data as MutableList<DtLibrarySelectedItemBean>)
    }

    override fun onDTLibraryViewNodata(bean: String?) {

    }

    override fun onDTLibraryFail(msg: String?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // All six presenters are lateinit and set in init, so this requires setup to have run
        // first.
        mBannerPresenter.onDestory()
        mPresenter.onDestory()
        fCate1Presenter.onDestory()
        mHomeWorkPresenter.onDestory()
        mLibrarySelectedPresenter.onDestory()
        homeHotListPresenter.onDestory()
    }

    private fun setFragment() {
        val ft = childFragmentManager.beginTransaction()
        val array = MainNavFragmentFactory.get()
        // The factory gives pairs of container id and fragment class, and each pair gets its own
        // fresh Bundle holding the same parent category.
        for (i in 0 until array.size()) {
            val bundle = Bundle()
            bundle.putSerializable("parentCategory", addList2 as Serializable?);
            val item = FragmentHelper.newFragment(array.valueAt(i), bundle as Bundle)
            // replace puts the new child into its container, in place of whatever child is already
            // there, and tags it with the class name used by the callbacks.
            ft.replace(array.keyAt(i), item, item.javaClass.name)
        }
        // The commit runs later and is allowed even after state is saved, so a child can be found
        // by tag only once the transaction has run.
        ft.commitAllowingStateLoss()
    }

}
