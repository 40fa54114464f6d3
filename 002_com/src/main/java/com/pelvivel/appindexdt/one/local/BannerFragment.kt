/*
 * Shows a carousel of news items with a circle indicator, plus an empty view bound to the banner.
 * setup binds the empty view once. loadData then sets the success or no-data state, sizes the
 * banner from the screen width, and installs the indicator, adapter and click handler. loadFaile
 * only switches to no-data. Both the empty path and the failure path report 0 through the callback
 * if one was set.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.pelvolin.frame.util.ScreenUtil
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

/**
 * 本地banner
 */
class BannerFragment : SlbBaseDataBindingFragment<FragmentBannerBinding>() {
    private lateinit var banner: Banner<NewsBean, LocalBannerAdapter>
    private var callback: ChageLoadStateCallback? = null

    companion object {
        fun getInstance(cityName: String): BannerFragment =
            BannerFragment().apply {
                arguments = (arguments ?: Bundle()).apply { putString("cityName", cityName) }
            }
    }

    fun setCallback(callback: ChageLoadStateCallback) {
        this.callback = callback
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        mDataBinding.emptyView.bind(mDataBinding.banner)
    }

    fun loadData(list: List<NewsBean>) {
        if (CollectionUtils.isNotEmpty(list)) {
            mDataBinding.emptyView.success()
        } else {
            // An empty list still falls through to the setup below, so the banner gets an adapter
            // with no items.
            mDataBinding.emptyView.nodata()
            callback?.changeLoadState(0)
        }
        //设置轮播广告
        val cityLunboAdapter = LocalBannerAdapter(list)
        // Height keeps a 670:360 width ratio using integer math: a 1080 px wide screen gives 1080
        // * 360 / 670 = 580 px.
        mDataBinding.banner.layoutParams.height =
            ScreenUtil.getScreenWidth(requireContext()) * 360 / 670
        banner = mDataBinding.banner
        val circleIndicator = CircleIndicator(activity)
        // 指示器靠右显示
        circleIndicator.getIndicatorConfig().setGravity(2)
        circleIndicator.getIndicatorConfig().setMargins(IndicatorConfig.Margins(AutoSizeUtils.dp2px(context, 15f)))
        banner.setIndicator(circleIndicator)
        banner.setIntercept(false)
        banner.setAdapter(cityLunboAdapter)
        // A tap opens the news screen for that item and records a tracking event with its title
        // and id; position is not used.
        banner.setOnBannerListener { data: NewsBean, position: Int ->
            StartOldAppUtil.startNewsAct(requireActivity(), data)
            BuriedPointUtils.setBuriedSearchResult("dt-local_banner", data.title, "本地banner", "cms", data.id, data.title, "", "")
        }
    }

    fun loadFaile(){
        mDataBinding.emptyView.nodata()
        callback?.changeLoadState(0)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_banner
    }
}
