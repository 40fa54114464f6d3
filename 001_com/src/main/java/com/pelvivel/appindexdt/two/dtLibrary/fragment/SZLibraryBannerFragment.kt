/*
 * Shows a carousel of library banner entries and opens a reader subject page when one is tapped.
 * setup configures the Banner and its ImageNetAdapter, then creates the presenter once and
 * requests banners for FsHttpUrls.library_Selected_Hot_ID. The presenter answers through the
 * DTLibraryBannerView callbacks, all of which go to updateBanner. updateBanner stores the list
 * that the click handler reads and hides the carousel when there is nothing to show. onDestroy
 * releases the presenter.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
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

import com.pelvolin.frame.util.ActivityUtil

class SZLibraryBannerFragment : SlbBaseDataBindingFragment<FragmentSzLibraryBannerBinding>(), DTLibraryBannerView {

    private var presenter: DtLibraryBannerPresenter? = null

    private lateinit var mAdapter: ImageNetAdapter
    private lateinit var banner: Banner<DataBean, ImageNetAdapter>

    /**
     * Latest non-empty banner list, indexed by carousel position in the click listener; null while
     * nothing is shown.
     */
    private var list: List<DtLibraryBannerItemBean>? = null
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_sz_library_banner
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        // initView must run before initData, because the result callbacks call updateBanner, which
        // uses the lateinit mAdapter and banner.
        initView()
        initData()
    }

    private fun initData() {
        // The null check stops a repeated setup from creating a second presenter, while the
        // request is still sent on every call.
        if (presenter==null){
            presenter = DtLibraryBannerPresenter()
            presenter?.onCreate(this)
        }

        presenter?.getDtBanner(FsHttpUrls.library_Selected_Hot_ID)
    }

    private fun initView() {
        banner = mDataBinding.banner as Banner<DataBean, ImageNetAdapter>
        
        mAdapter = ImageNetAdapter(ArrayList())
        banner.setAdapter(mAdapter)
        banner.setIndicator(RectangleIndicator(activity))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                BannerConfig.INDICATOR_MARGIN,
                BannerUtils.dp2px(12f)
            )
        )

        // position indexes list in the same order as the DataBean entries built in updateBanner.
        // The channelId is converted with toInt and sent as the "imgId" extra; a null channelId
        // opens nothing, but the tracking event below is still sent.
        banner.setOnBannerListener { data, position ->
            list?.get(position)?.let {
                it.channelId?.let {
                    val msg: Int = it.toInt()
                    ActivityUtil.startActivity(requireActivity(),ReaderSubjectDetailActivity::class.java,"imgId",msg)
                }
            }

            // 灯塔书柜事件
            BuriedPointUtils.setBuriedSearchResult(
                "dt-dttsg_dtsg",
                list?.get(position)?.title,
                "灯塔书柜首页",
                "dttsg",
                list!![position].channelId.toString(),
                list!![position].title,
                "",
                ""
            )
        }

    }

    /**
     * 更新Banner
     */
    private fun updateBanner(bannerList: List<DtLibraryBannerItemBean>?) {
        // Null and empty results are treated alike. On success, list is set before the adapter
        // data, so taps resolve against the entries being shown.
        if (bannerList == null || bannerList.isEmpty()) {
            list = null
            mAdapter.setDatas(emptyList())
            banner.visibility = View.GONE
        } else {
            list = bannerList
            val datas: MutableList<DataBean> = ArrayList(bannerList.size)
            for (bean in bannerList) {
                datas.add(DataBean(bean.titleImg, bean.channelName, -1))
            }
            mAdapter.setDatas(datas)
            banner.visibility = View.VISIBLE
        }
    }


    override fun onDTLibraryBannerViewSuccess(bean: DtLibraryBannerBean) {
        updateBanner(bean.result)
    }

    /**
     * A failure clears the carousel like an empty result and also shows msg as a long toast when
     * it is non-null.
     */
    override fun onDTLibraryBannerViewFail(msg: String?) {
        updateBanner(null)
        msg?.let {
            ToastUtils.showLong(it)
        }
    }

    override fun onDTLibraryBannerViewNodata(nodata: String?) {
        updateBanner(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestory()
    }


}
