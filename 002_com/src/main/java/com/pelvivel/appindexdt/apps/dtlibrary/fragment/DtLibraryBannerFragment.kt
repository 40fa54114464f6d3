/*
 * Shows a carousel of library banner images and opens a reader subject detail screen when one is
 * tapped. setup builds the banner with an empty adapter, and loadData fills it afterwards.
 * loadData must not run before setup, because it uses the lateinit adapter that initView assigns.
 * The raw items are kept in list in the same order as the adapter pages, so a tapped position maps
 * straight back to its item and its channelId.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View
import com.pelvolin.frame.util.ActivityUtil
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSubjectDetailActivity
import com.pelvivel.appcommon.adapter.ImageNetAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentDtLibraryBannerBinding
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerItemBean
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils

class DtLibraryBannerFragment : SlbBaseDataBindingFragment<FragmentDtLibraryBannerBinding>() {

    private lateinit var banner: Banner<DataBean, ImageNetAdapter>

    /**
     * Holds the items from the last non-null result, with indices matching the banner pages. It
     * stays null until loadData gets a result, so a tap before then opens nothing, and a tapped
     * item with a null channelId opens nothing either.
     */
    private var list: List<DtLibraryBannerItemBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_library_banner
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        initView()
    }

    private lateinit var mAdapter: ImageNetAdapter

    private fun initView() {
        // This is an unchecked cast: generic types are erased at runtime, so it only checks that
        // the view is a Banner.
        banner = mDataBinding.banner as Banner<DataBean, ImageNetAdapter>
        // Starts empty; the pages arrive later through setDatas in loadData.
        mAdapter = ImageNetAdapter(arrayListOf())
        banner.setAdapter(mAdapter)
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12f)
            )
        )
        // 设置监听
        banner.setOnBannerListener(OnBannerListener<DataBean> { _, position ->
            list?.get(position)?.channelId?.let { channelId ->
                ActivityUtil.startActivity(
                    requireActivity(),
                    ReaderSubjectDetailActivity::class.java,
                    "imgId", channelId
                )
            }
        })
    }

    fun loadData(bean: DtLibraryBannerBean) {
        val result = bean.result
        // A null result leaves both list and the shown pages as they were.
        if (result != null) {
            this.list = result
            // Each item becomes one page built from titleImg and channelName. A result of two
            // items gives pages at positions 0 and 1, which match list indices 0 and 1 in the
            // click listener.
            val map: List<DataBean> = result.map { DataBean(it.titleImg, it.channelName, -1) }
            mAdapter.setDatas(map)
        }
    }
}
