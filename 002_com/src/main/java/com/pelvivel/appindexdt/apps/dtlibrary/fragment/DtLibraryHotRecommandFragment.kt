/*
 * Shows hot recommended books as a gallery-style banner of covers and opens the library for the
 * tapped book. initViews wires the title's more action and sets up the banner with an empty
 * adapter. loadData then refills both mutableList and the adapter pages from the same list,
 * keeping them index-aligned so a click position picks the matching item. loadData must not run
 * before setup, because the adapter is lateinit.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.adapter.ImageWithMarginNetAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentDtHotRecommandBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 图书馆首页 热门推荐
 */
class DtLibraryHotRecommandFragment : SlbBaseDataBindingFragment<FragmentDtHotRecommandBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_hot_recommand
    }

    private lateinit var titleView: TitleView

    private lateinit var banner: Banner<DataBean, ImageWithMarginNetAdapter>

    private lateinit var mAdapter: ImageWithMarginNetAdapter

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        titleView = mDataBinding.titleView
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // Opens the more list with the same category id that the selected-books section
                // uses.
                StartUtil.startDtLibraryMore(requireContext(), "热门推荐", FsHttpUrls.homepage_Wonderful_Book_CategoryId)
            }
        })

        // This is an unchecked cast: generic types are erased at runtime, so it only checks that
        // the view is a Banner.
        banner = mDataBinding.banner as Banner<DataBean, ImageWithMarginNetAdapter>
        mAdapter = ImageWithMarginNetAdapter(arrayListOf())
        banner.setAdapter(mAdapter)
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        // Switches the banner to its gallery effect, with a 25 dp value converted to pixels
        // through AutoSizeUtils.
        banner.setBannerGalleryMZ(AutoSizeUtils.dp2px(context, 25f))
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12f)
            )
        )
        // 设置监听
        banner.setOnBannerListener(object : OnBannerListener<DataBean> {
            override fun OnBannerClick(data: DataBean, position: Int) {
                // position indexes mutableList directly. With three items loaded, tapping the
                // third page gives position 2, and mutableList[2] is converted to a book bean and
                // opened.
                StartOldAppUtil.startLibrary(requireContext(), mutableList.get(position).convertToBookBean())
            }

        })
    }

    // 全部加入
    private var mutableList: MutableList<DtLibrarySelectedItemBean> = mutableListOf()


    fun loadData(bean: DtLibrarySelectedBean) {
        // Cleared up front so that a null sub() result leaves no old items behind for clicks.
        mutableList.clear()
        val list = bean.sub()
        if (list != null) {
            mutableList.addAll(list)
            // A null cover becomes an empty string, so every item still yields a page and
            // positions stay aligned with mutableList.
            val mapTo = list.map { DataBean(it.originalCover ?: "", "", 0) }
            mAdapter.setDatas(mapTo)
        } else {
            // Empties the banner as well, matching the cleared mutableList.
            mAdapter.setDatas(arrayListOf())
        }

    }

}
