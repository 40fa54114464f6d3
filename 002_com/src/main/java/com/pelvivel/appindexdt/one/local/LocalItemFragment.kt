/*
 * Hosts a local page that places three child fragments (banner, apps, news) into their containers,
 * then fills them from three presenters each time the refresh layout refreshes. Saved area data
 * and event-bus AreaBean messages set bannerId and clumIds, which the next refresh sends with its
 * requests. Each presenter reports back through the view interfaces, and the handler finds the
 * matching child by the same tag used when it was added. Children report empty content through
 * changeLoadState, and the page shows its empty state once three such reports arrive after a
 * refresh.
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
import com.pelvivel.biz2.presenter.FCate1Presenter
import com.pelvivel.biz2.presenter.local.LocalBannerPresenter
import com.pelvivel.biz2.presenter.local.LocalCloumnPresenter
import com.pelvivel.biz2.view.FCate1View
import com.pelvivel.biz2.view.local.LocalBannerView
import com.pelvivel.biz2.view.local.LocalColumnView
import com.pelvivel.biz2.bean.local.LocalBnannerBeans
import com.pelvivel.biz2.bean.local.LocalColumnBeans
import event.EventUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalItemFragment : SlbBaseDataBindingFragment<FragmentLocalItemBinding>(), LocalBannerView,
    FCate1View, LocalColumnView,ChageLoadStateCallback {
    private lateinit var localBannerPresenter: LocalBannerPresenter
    private lateinit var appNavPresenter: FCate1Presenter
    private lateinit var clumnPresenter: LocalCloumnPresenter
    /**
     * Counts empty-content reports from children since the last refresh; initData resets it and
     * changeLoadState compares it with 3.
     */
    private var nullSize = 0;
    private var bannerId = "";
    /**
     * Column ids sent with each column request, filled by splitting a comma-separated code.
     */
    private var clumIds = arrayOf<String>()
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Registration lets getMessage receive AreaBean events; onDestroy unregisters.
        EventUtil.register(this)
        localBannerPresenter = LocalBannerPresenter()
        localBannerPresenter.onCreate(this)
        appNavPresenter = FCate1Presenter()
        appNavPresenter.onCreate(this)
        clumnPresenter = LocalCloumnPresenter()
        clumnPresenter.onCreate(this)
        mDataBinding.emptyView.bind(mDataBinding.llParent)
        // Children are added before the first refresh so the response handlers can find them by
        // tag.
        setFragments()
        // Only the first saved entry supplies the starting banner and column codes.
        val saveDataList = getSaveDataList()
        if (saveDataList!=null){
            val areaBeanLocalSaveBean = saveDataList.get(0);
            if (areaBeanLocalSaveBean != null) {
                areaBeanLocalSaveBean.bannercode?.let {
                    bannerId = it;
                }
                areaBeanLocalSaveBean.columnscode?.let {
                    // A code such as "12,15" becomes the array ["12", "15"].
                    val split = it.split(",");
                    clumIds = split.toTypedArray()
                }
            }
        }

        // Each pull or automatic refresh sends all three requests again with the current ids and
        // city.
        mDataBinding.smarkLayout.setOnRefreshListener {
            initData()
        }

        // Starts a refresh at once, which runs the listener above and so performs the first load.
        mDataBinding.smarkLayout.autoRefresh()
    }

    private fun initData() {
        // Clears any empty state left from an earlier refresh and restarts the count, so only
        // reports from this round of requests can reach 3.
        mDataBinding.emptyView.success()
        nullSize = 0
        var cityName = getDefaultCity();
        // The app list uses a different default-city value from the one used by the banner and
        // column requests.
        var appcityName = getAppDfaultCity();
        localBannerPresenter.getBanner("/api/city/county/v1/temp/view/carousel/new", cityName,bannerId)
        clumnPresenter.getColumn("/api/city/county/v1/local/column","山东省",cityName,clumIds)
        appNavPresenter.getapplist(
            "/api/workbench/v2/regionalapp",
            "regional", appcityName, "10", "1"
        )
    }

    /**
     * Runs on the main thread and only stores the new codes, so they take effect at the next
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(bean: AreaBean) {
       bean.bannercode?.let {
           bannerId = it;
        }
        bean.columnscode?.let {
            val split = it.split(",");
            clumIds = split.toTypedArray()
        }

    }
    override fun onLocalBannerSuccess(bean: LocalBnannerBeans) {
        // Only the banner callbacks end the refresh animation, so the other two responses may
        // still be pending when it stops.
        mDataBinding.smarkLayout.finishRefresh();
        // The tag is the class name of BannerFragment's companion object, which is the same value
        // setFragments used when adding the child.
        val bannerFragment = childFragmentManager.findFragmentByTag(
            BannerFragment.javaClass.name
        ) as BannerFragment
        bannerFragment.loadData(bean.result)

    }

    override fun onLocalBannerNodata(msg: String) {
        mDataBinding.smarkLayout.finishRefresh();
    }

    override fun onLocalBannerFail(msg: String) {
        mDataBinding.smarkLayout.finishRefresh();
        val bannerFragment = childFragmentManager.findFragmentByTag(
            BannerFragment.javaClass.name
        ) as BannerFragment
        bannerFragment.loadFaile()
    }

    override fun OnCate1Success(authorizedType: String?, bean: BjyyBeanYewu4?) {
        val appsFragment = childFragmentManager.findFragmentByTag(
            AppsNewFragment.javaClass.name
        ) as AppsNewFragment
        // A null bean leaves the apps child unchanged.
        bean?.let { appsFragment.loadData(it.data)  }
    }

    /**
     * Empty or failed app and column results only show a toast and leave the page's empty state as
     * it is.
     */
    override fun OnCate1Nodata(bean: String?) {
        ToastUtils.showLong(bean)
    }

    override fun OnCate1Fail(msg: String?) {
        ToastUtils.showLong(msg)
    }

    override fun onLocalColumnSuccess(bean: LocalColumnBeans) {
        val newsFragment = childFragmentManager.findFragmentByTag(
            RecentlyNewsFragment.javaClass.name
        ) as RecentlyNewsFragment
        newsFragment.loadData(
            bean.list_data
        )

    }

    override fun onLocalColumnNodata(msg: String) {
        ToastUtils.showLong(msg);
    }

    override fun onLocalColumnFail(msg: String) {
        ToastUtils.showLong(msg)
    }

    /**
     * Nothing is added when arguments or cityName is missing.
     */
    fun setFragments() {
        arguments?.let { args ->
            args.getString("cityName")?.let { city ->
                val transaction = childFragmentManager.beginTransaction()

                val bannerFragment = BannerFragment.getInstance(city)
                // Each child gets this fragment as its callback, so that child's empty data
                // reaches changeLoadState.
                bannerFragment.setCallback(this)
                transaction.replace(
                    R.id.fl_banner,
                    bannerFragment,
                    BannerFragment.javaClass.name
                )
                val appsFragment = AppsNewFragment.getInstance(city)
                appsFragment.setCallback(this)
                transaction.replace(
                    R.id.fl_apps,
                    appsFragment,
                    AppsNewFragment.javaClass.name
                )

                val newsFragment = RecentlyNewsFragment.getInstance(city)
                newsFragment.setCallback(this)
                transaction.replace(
                    R.id.fl_news,
                    newsFragment,
                    RecentlyNewsFragment.javaClass.name
                )
                // Commits even after the fragment state has been saved, without throwing; such a
                // change may be lost when the state is restored.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Stores the city under the "cityName" key that setFragments reads back.
         */
        fun getInstance(cityName: String): LocalItemFragment {
            val fragment = LocalItemFragment()
            val bundle = Bundle()
            bundle.putString("cityName", cityName)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_item
    }

    /**
     * Releases the three presenters created in setup and stops event-bus delivery.
     */
    override fun onDestroy() {
        super.onDestroy()
        localBannerPresenter.onDestory()
        appNavPresenter.onDestory()
        clumnPresenter.onDestory()
        EventUtil.unregister(this);
    }

    /**
     * pos is ignored, and each call counts one empty child. Example: after a refresh, banner, apps
     * and news each report empty, so nullSize goes 1, 2, 3; the third call shows the empty view,
     * and the first two keep the content visible.
     */
    override fun changeLoadState(pos: Int) {
        nullSize++;
        if (nullSize == 3) {
            mDataBinding.emptyView.nodata()
        }else{
            mDataBinding.emptyView.success()
        }

    }
}
