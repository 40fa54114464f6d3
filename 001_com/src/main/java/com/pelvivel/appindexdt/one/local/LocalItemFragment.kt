/*
 * Hosts a city's local page: adds banner, apps and news child fragments to their containers, asks
 * three presenters for banner, column and regional app data, and passes each result to the
 * matching child, found by tag. bannerId and clumIds are shared state. They are seeded from the
 * first saved entry in setup, replaced by area-selection events, and read by initData on each
 * refresh. nullSize counts the empty-data reports the children send back through
 * ChageLoadStateCallback. The children must be added in setup before any presenter result arrives,
 * because the result handlers cast the tag lookup without a null check.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentLocalItemBinding
import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean
import com.pelvivel.appindexdt.one.orgSelect.bean.getAppDfaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getSaveDataList
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.bean.local.LocalBnannerBeans
import com.pelvivel.biz2.bean.local.LocalColumnBeans
import com.pelvivel.biz2.presenter.FCate1Presenter
import com.pelvivel.biz2.presenter.local.LocalBannerPresenter
import com.pelvivel.biz2.presenter.local.LocalCloumnPresenter
import com.pelvivel.biz2.view.FCate1View
import com.pelvivel.biz2.view.local.LocalBannerView
import com.pelvivel.biz2.view.local.LocalColumnView
import events.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalItemFragment : SlbBaseDataBindingFragment<FragmentLocalItemBinding>(),
    LocalBannerView, FCate1View, LocalColumnView, ChageLoadStateCallback {
    /**
     * Counts empty-data reports from the children since the last initData; the third report
     * switches this page's empty view to no-data.
     */
    private var nullSize = 0


    /**
     * Codes sent with the banner and column requests; a new code only takes effect on the next
     * initData call.
     */
    private var bannerId = ""
    private var clumIds: Array<String> = arrayOf()

    companion object {
        // Stores the city name under "cityName", the key setFragments reads to build the children.
        fun getInstance(cityName: String): LocalItemFragment {
            val localItemFragment = LocalItemFragment()
            val bundle = Bundle()
            bundle.putString("cityName", cityName)
            localItemFragment.arguments = bundle;
            return localItemFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_item
    }


    private lateinit var localBannerPresenter: LocalBannerPresenter
    private lateinit var appNavPresenter: FCate1Presenter
    private lateinit var clumnPresenter: LocalCloumnPresenter


    /**
     * Order matters here: event registration and the presenters come first, then the children,
     * then the codes, so all are ready before any request can run.
     */
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        EventBusHelper.register(this)
        localBannerPresenter = LocalBannerPresenter()
        localBannerPresenter.onCreate(this)
        appNavPresenter = FCate1Presenter()
        appNavPresenter?.onCreate(this)
        clumnPresenter = LocalCloumnPresenter()
        clumnPresenter?.onCreate(this)
        mDataBinding.emptyView.bind(mDataBinding.llParent)
        setFragments()
        var localStorageBean = getSaveDataList()?.get(0)
        if (localStorageBean != null) {
            localStorageBean.bannercode?.let { bannerId = it }
            // A comma list such as "a,b" becomes ["a","b"].
            localStorageBean.columnscode?.let { clumIds = it.split(",").toTypedArray() }
        }
        // The lambda runs initData, which resets the counter and sends all three requests.
        mDataBinding.smarkLayout.a({
            initData()
        })
        mDataBinding.smarkLayout.e()
    }


    /**
     * Resetting the empty view and the counter first keeps reports from an earlier load from
     * counting toward this one.
     */
    private fun initData() {
        mDataBinding.emptyView.success()
        nullSize = 0
        var areaName = getDefaultCity()
        val cityCode = getAppDfaultCity()
        localBannerPresenter.getBanner("/api/city/county/v1/temp/view/carousel/new", areaName, bannerId)
        clumnPresenter?.getColumn("/api/city/county/v1/local/column", "山东省", areaName, clumIds)
        // The app list is requested by city code, while the banner and column requests use the
        // area name.
        appNavPresenter?.getapplist("/api/workbench/v2/regionalapp", "regional", cityCode, "10", "0")

    }


    override fun OnCate1Success(title: String?, bean: BjyyBeanYewu4?) {
        // The tag is the same class-name expression used in setFragments, so the lookup only finds
        // the child while both stay the same.
        val childFragment = childFragmentManager.findFragmentByTag(AppsNewFragment.javaClass.name)
        val appsFragment = childFragment as AppsNewFragment
        // A null bean leaves the apps child unchanged.
        bean?.run { appsFragment.loadData(this.data) }
    }

    override fun onLocalColumnNodata(msg: String) {
        ToastUtils.showLong(msg)
    }

    override fun onLocalColumnSuccess(bean: LocalColumnBeans) {
        val childFragment = childFragmentManager.findFragmentByTag(RecentlyNewsFragment.javaClass.name)
        (childFragment as RecentlyNewsFragment).loadData(bean.list_data)
    }

    override fun onLocalColumnFail(msg: String) {
        ToastUtils.showLong(msg)
    }

    /**
     * The state value is ignored and only the count matters: the third call since initData shows
     * no-data, and any other count shows success.
     */
    override fun changeLoadState(state: Int) {
        nullSize++
        if (nullSize == 3) {
            mDataBinding.emptyView.nodata()
        } else {
            mDataBinding.emptyView.success()
        }
    }

    //选择地区
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBean) {
        // Only non-null codes replace the current ones, and nothing is reloaded here.
        bean.run {
            bannercode?.run { bannerId = this }
            columnscode?.run { clumIds = this.split(",").toTypedArray() }
        }
    }


    override fun onLocalBannerNodata(msg: String) {
        mDataBinding.smarkLayout.t()
    }

    override fun onLocalBannerSuccess(bean: LocalBnannerBeans) {
        mDataBinding.smarkLayout.t()
        val childFragment = childFragmentManager.findFragmentByTag(BannerFragment.javaClass.name)
        (childFragment as BannerFragment).loadData(bean.result)
    }

    override fun onLocalBannerFail(msg: String) {
        mDataBinding.smarkLayout.t()
        val childFragment = childFragmentManager.findFragmentByTag(BannerFragment.javaClass.name)
        (childFragment as BannerFragment).loadFaile()
    }


    override fun OnCate1Fail(title: String?) {
        ToastUtils.showLong(title)
    }

    override fun OnCate1Nodata(title: String?) {
        ToastUtils.showLong(title)
    }

    /**
     * Releases the three presenters and unregisters from the event bus, undoing what setup set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBannerPresenter.onDestory()
        appNavPresenter.onDestory()
        clumnPresenter.onDestory()
        EventBusHelper.unregister(this)
    }

    /**
     * Does nothing when the "cityName" argument is missing. Otherwise each child gets the city
     * name, this fragment as its load-state callback, and the tag the result handlers look it up
     * by.
     */
    fun setFragments() {
        val areaName = arguments?.getString("cityName")
        areaName?.run {
            val supportTransaction = childFragmentManager.m()

            val bannerFragment = BannerFragment.getInstance(areaName)
            bannerFragment.setCallback(this@LocalItemFragment)
            supportTransaction.v(
                R.id.fl_banner, bannerFragment, BannerFragment.javaClass
                    .name
            )

            val appsFragment = AppsNewFragment.getInstance(areaName)
            appsFragment.setCallback(this@LocalItemFragment)
            supportTransaction.v(
                R.id.fl_apps, appsFragment, AppsNewFragment.javaClass
                    .name
            )

            val civicInformationFragment1 = RecentlyNewsFragment.getInstance(areaName)
            civicInformationFragment1.setCallback(this@LocalItemFragment)
            supportTransaction.v(
                R.id.fl_news, civicInformationFragment1, RecentlyNewsFragment.javaClass
                    .name
            )
            supportTransaction.k()

        }

    }

}
