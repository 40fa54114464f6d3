/*
 * Shows one home-page module: a cover image and a list of hot items loaded from
 * "/api/index/v1/app/hotspot". The title, cover, link and request params come from the module bean
 * passed in the "moduleData" argument. setup works in order: it registers the fragment with
 * HomeHotListPresenter, attaches the adapter, then starts the request, so the presenter's success,
 * fail and no-data callbacks can fill the adapter. refresh() repeats the same request. Tapping the
 * title's more button or the cover opens the module link, and tapping an item opens its link or a
 * news page and records a tracking event.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjFxbyBinding
import com.pelvivel.appindexdt.main.adapter.recommend.FxbyAdapter
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.libutils.app.ClickUtil
import com.just.agentweb.geek.hois3.HiosHelperNew
import com.pelvolin.frame.util.ScreenUtil

class FxbyFragment : SlbBaseDataBindingFragment<FragmentTjFxbyBinding>(),HomehotList {
    private lateinit var mAdapter: FxbyAdapter
    private lateinit var mNewsPresenter: HomeHotListPresenter

    // 模块数据
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? =null

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // A missing argument, or a bean of another type, leaves moduleData null. Every later use
        // goes through ?., so the title falls back to "" and no module link is opened.
        moduleData = arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean


        if (IdentityUtils.isSHow("FXBY")) {
            mDataBinding.llFxby.visibility = View.VISIBLE
        } else {
            mDataBinding.llFxby.visibility = View.GONE
        }
        // 适配不同尺寸的手机
        val newHeight = ScreenUtil.getScreenWidth(mActivity) * 160 / 670
        val layoutParams = mDataBinding.ivFxby.layoutParams
        layoutParams.height = newHeight
        mDataBinding.ivFxby.layoutParams = layoutParams

        //创建网络请求
        mNewsPresenter = HomeHotListPresenter()
        // Registers this fragment as the HomehotList view. This must happen before getHotList1 so
        // the results reach the callbacks below.
        mNewsPresenter.onCreate(this)
        //创建适配器
        mAdapter = FxbyAdapter()
        //设置适配器
        mDataBinding.recyclerView.adapter = mAdapter
        //发起网络请求
        mNewsPresenter!!.getHotList1("/api/index/v1/app/hotspot",moduleData?.params)

        mDataBinding.title.setTitle(moduleData?.moduleTitle ?: "")
        GlideUtils.loadLargeImage(requireActivity(),moduleData?.moduleCover,mDataBinding.ivFxby)

        mDataBinding.title.setListener(object : OnMoreListener {
            override fun showMore() {
                startFxby(requireActivity(), moduleData?.moduleLink, true)
            }
        })
        mDataBinding.ivFxby.setOnClickListener { startFxby(requireActivity(), moduleData?.moduleLink , true) }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtil.isFastClick()) {
                val bean = mAdapter.data[position] as HotListBean.ListDataBean
                val linkUrl = bean.link_url
                // An item whose link_url is null or "" opens through startNewsAct with the whole
                // bean. Any other value is appended to the H5WebAct address and handed to
                // resolveAd.
                if (linkUrl == null || "" == linkUrl) {
                    StartOldAppUtil.startNewsAct(requireContext(), bean)
                } else {
                    HiosHelperNew.resolveAd(
                        activity,
                        this,
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}" + linkUrl)

                }
                // The tracking event is recorded on both branches, with the raw link_url, which
                // may be null.
                val cmsdetails = bean.title
                BuriedPointUtils.setBuriedSearchResult("dt-cms_details", cmsdetails,
                    "灯塔热点党建要闻详情", "cms", bean.id, cmsdetails, bean.link_url, bean.channel_id)
            }
        }
    }

    fun startFxby1() {
    }

    private fun doNetwork() {
        mNewsPresenter!!.getHotList1("/api/index/v1/app/hotspot",moduleData?.params)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_fxby
    }

    fun startFxby(activity: Activity, linkUrl: String?, needLogin: Boolean) {
        // A null link does nothing, but any non-null value, even "", goes to startWebActfxby.
        if (linkUrl != null) {
            StartUtil.startWebActfxby(activity, linkUrl, true)
        }

    }

    /**
     * 加载新闻列表数据
     */
    fun loadData(datas: MutableList<HotListBean.ListDataBean?>) {
        //传递数据
        mAdapter!!.setNewData(datas)
    }

    override fun onhotlistSuccess(bean: HotListBean) {
        val datas = bean.list_data
        //加载新闻列表数据
        loadData(datas)
        // Success, failure and no data all call notifyRefresh, so the refresh state ends whatever
        // the outcome.
        notifyRefresh()
    }

    override fun onhotlistFail(message: String?) {
        notifyRefresh()
    }

    override fun onhotlistNodata(message: String?) {
        notifyRefresh()
    }

    override fun refresh(): Boolean {
        doNetwork()
        return true
    }

    override fun onDestroy() {
        mNewsPresenter.onDestory()
        super.onDestroy()
    }

}
