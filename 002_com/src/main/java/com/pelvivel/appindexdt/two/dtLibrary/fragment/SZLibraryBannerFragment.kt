/*
 * Shows a carousel of library banners fetched through DtLibraryBannerPresenter and opens
 * ReaderSubjectDetailActivity when a banner is tapped. setup first builds the banner with an empty
 * ImageNetAdapter. It then creates the presenter with this fragment as its view and requests
 * banners for FsHttpUrls.library_Selected_Hot_ID. On success the raw items are kept in list and
 * mapped, in the same order, to DataBean images, so one click position indexes both. No-data and
 * failure results are shown as long toasts.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.frame.util.ActivityUtil
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSubjectDetailActivity
import com.pelvivel.appcommon.adapter.ImageNetAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentSzLibraryBannerBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerBean
import com.pelvivel.biz2.bean.propaganda.DtLibraryBannerItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibraryBannerPresenter
import com.pelvivel.biz2.view.propagandad.DTLibraryBannerView
import com.pelvivel.libbase.viewpager2.bean.DataBean
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

class SZLibraryBannerFragment : SlbBaseDataBindingFragment<FragmentSzLibraryBannerBinding>(), DTLibraryBannerView {

    private var list: List<DtLibraryBannerItemBean>? = null
    private lateinit var banner: Banner<DataBean, ImageNetAdapter>
    private var presenter: DtLibraryBannerPresenter? = null
    private lateinit var mAdapter: ImageNetAdapter


    /**
     * initView must run before initData, because the success callback writes to mAdapter, a
     * lateinit property that is set only in initView.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        // The null check means the presenter is created only once. onCreate gives it this fragment
        // as the view that receives its callbacks.
        if (presenter == null) {
            presenter = DtLibraryBannerPresenter().apply {
                this.onCreate(this@SZLibraryBannerFragment)
            }
        }
        presenter?.getDtBanner(FsHttpUrls.library_Selected_Hot_ID)
    }

    private fun initView() {
        banner = mDataBinding.banner
        mAdapter = ImageNetAdapter(ArrayList())
        banner.setAdapter(mAdapter)
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12F)
            )
        )

        // Until a success callback arrives, list is null and a tap opens nothing. A null item or a
        // null channelId also skips navigation. When present, the channelId is sent as the "imgId"
        // extra.
        banner.setOnBannerListener { _, position ->
            list?.let {
                it[position]?.let {
                    it.channelId?.let {
                        ActivityUtil.startActivity(
                            requireActivity(), ReaderSubjectDetailActivity::class.java,
                            "imgId", it
                        )
                    }
                }
            }
            // Each tap also records a tracking event. The item's title is used for both title
            // fields, and its channelId is used as the element id.
            var readbook_title = list?.get(position)?.title
            val element_id = list?.get(position)!!.channelId.toString()
            var element_name = list?.get(position)?.title
            BuriedPointUtils.setBuriedSearchResult(
                "dt-dttsg_dtsg",
                readbook_title,
                "灯塔书柜首页",
                "dttsg",
                element_id,
                element_name,
                "",
                ""
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter together with the fragment so that it stops delivering callbacks
        // to a destroyed view.
        presenter?.onDestory()
    }

    override fun getLayoutId() = R.layout.fragment_sz_library_banner

    override fun onDTLibraryBannerViewSuccess(bean: DtLibraryBannerBean) {
        bean.result?.let { result ->
            list = result
            mAdapter.setDatas(
                result.map {
                    DataBean(it.titleImg, it.channelName, -1)
                }
            )
        }
    }

    override fun onDTLibraryBannerViewNodata(bean: String?) {
        ToastUtils.showLong(bean)
    }

    override fun onDTLibraryBannerViewFail(msg: String?) {
        ToastUtils.showLong(msg)
    }

}
