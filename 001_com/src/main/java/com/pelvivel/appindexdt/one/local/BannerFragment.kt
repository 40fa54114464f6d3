/*
 * Shows a list of NewsBean items in a Banner carousel, inside an empty-state view bound in setup.
 * Each loadData call rebuilds the adapter and sets the banner's height and circle indicator. A tap
 * on an item opens its news page and records an analytics event. An empty list or a failure
 * reports 0 to the registered ChageLoadStateCallback.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import com.pelvolin.frame.util.ScreenUtil
import com.blankj.utilcode.util.CollectionUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentBannerBinding
import com.pelvivel.appindexdt.one.local.adapter.LocalBannerAdapter
import com.pelvivel.biz2.bean.dthome.NewsBean
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

import me.jessyan.autosize.utils.AutoSizeUtils

class BannerFragment : SlbBaseDataBindingFragment<FragmentBannerBinding>() {

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // Binding must happen before loadData or loadFaile switch the empty view's state.
        mDataBinding.emptyView.bind(mDataBinding.banner)


    }

    private lateinit var banner: Banner<NewsBean, LocalBannerAdapter>
    fun loadData(bannerLists: List<NewsBean>) {
        // Both branches mark the empty view as successful; only the visibility of the `view`
        // binding depends on the list.
        if (CollectionUtils.isNotEmpty(bannerLists)) {
            mDataBinding.view.visibility = View.VISIBLE
            mDataBinding.emptyView.success()
        } else {
            mDataBinding.view.visibility = View.GONE
            mDataBinding.emptyView.success()
            // Reports 0 for an empty list, the same value loadFaile sends.
            callback?.changeLoadState(0)
        }
        // Setup continues even for an empty list, so the banner is configured with an empty
        // adapter.
        val localBannerAdapter = LocalBannerAdapter(bannerLists)
        // Keeps a 670:360 width-to-height ratio with integer division. For example, a 1080 px
        // screen gives 1080 * 360 / 670 = 580 px.
        mDataBinding.banner.layoutParams.height =
            ScreenUtil.getScreenWidth(requireContext()) * 360 / 670
        // The field is reassigned on every loadData call.
        banner = mDataBinding.banner as Banner<NewsBean, LocalBannerAdapter>
        val indicator = CircleIndicator(activity)
        indicator.indicatorConfig.gravity = IndicatorConfig.Direction.RIGHT
        indicator.indicatorConfig
            .setMargins(IndicatorConfig.Margins(AutoSizeUtils.dp2px(context, 15f)))
        banner.setIndicator(indicator)
        banner.setIntercept(false)
        banner.setAdapter(localBannerAdapter)
        // Opens the tapped item through StartOldAppUtil, then logs its title (passed twice) and id
        // under "dt-local_banner".
        banner.setOnBannerListener { data, position ->
            StartOldAppUtil.startNewsAct(requireActivity(), data)
            val title: String = data.title
            BuriedPointUtils.setBuriedSearchResult(
                "dt-local_banner",
                title,
                "本地banner",
                "cms",
                data.id,
                title,
                "",
                ""
            )
        }
    }

    /**
     * Puts the empty view in its no-data state and reports 0, like an empty loadData.
     */
    fun loadFaile() {
        mDataBinding.emptyView.nodata()

        callback?.changeLoadState(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_banner
    }

    private var callback: ChageLoadStateCallback? = null
    fun setCallback(callback: ChageLoadStateCallback) {
        this.callback = callback
    }

    companion object {
        /**
         * A new fragment has no arguments, so a fresh Bundle holds cityName.
         */
        fun getInstance(cityName: String): BannerFragment {
            val BannerFragment = BannerFragment()
            val bundle = BannerFragment.arguments ?: Bundle()
            if (bundle != null) {
                bundle.putString("cityName", cityName)
                BannerFragment.arguments = bundle
            }
            return BannerFragment
        }
    }
}
