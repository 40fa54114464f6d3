/*
 * Shows a hot-topic section made of a cover image sized to the screen width, a titled header and a
 * list fed by HomeHotListPresenter. setup reads the module entry from arguments, loads the cover,
 * binds the presenter, attaches ZpzbAdapter and requests the hotspot list with the module params.
 * Every presenter callback ends with notifyRefresh, but only success replaces the adapter rows.
 * The cover and the header's more action open the module link, and list taps open either the item
 * link or a news page.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjYxzpzbBinding
import com.pelvivel.appindexdt.main.adapter.recommend.ZpzbAdapter
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.libutils.app.ClickUtil
import com.pelvolin.frame.util.ScreenUtil

class YxzpzbFragment : SlbBaseDataBindingFragment<FragmentTjYxzpzbBinding>(), HomehotList {

    /**
     * lateinit is assigned in setup, and onDestroyView checks isInitialized before releasing it.
     */
    private lateinit var mNewsPresenter: HomeHotListPresenter
    private lateinit var mAdapter: ZpzbAdapter
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null // 保存模块数据

    private fun doNetwork() {
        mNewsPresenter.getHotList1(
            "/api/index/v1/app/hotspot",
            moduleData?.params,
        )
    }

    override fun onhotlistSuccess(answerBean: HotListBean) {
        // setNewData in loadData replaces the previous rows instead of appending.
        val beans: List<HotListBean.ListDataBean> = answerBean.list_data
        loadData(beans)

        // Success, failure and no-data all call this, so the refresh state ends whatever the
        // outcome.
        notifyRefresh()
    }

    override fun onhotlistFail(msg: String?) {
        notifyRefresh()
    }

    override fun onhotlistNodata(msg: String?) {
        notifyRefresh()
    }
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        arguments?.let {
            moduleData = it.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean
        }
        // Hides the whole section, yet the cover load and the request below still run.
        if (IdentityUtils.isSHow("YXZPZB")) {
            mDataBinding.llYxzpzb.visibility = View.VISIBLE
        } else {
            mDataBinding.llYxzpzb.visibility = View.GONE
        }

        val width = ScreenUtil.getScreenWidth(mActivity)
        // Keeps a 670:160 width-to-height ratio in pixels; for example, a width of 1080 gives
        // 1080*160/670 = 257 after integer division.
        val height = width*160/670  //单位（px）
        val layoutParams: ViewGroup.LayoutParams = mDataBinding.ivyxzpzb.layoutParams
        layoutParams.height = height
        mDataBinding.ivyxzpzb.layoutParams = layoutParams

        GlideUtils.loadLargeImage(requireActivity(), moduleData?.moduleCover, mDataBinding.ivyxzpzb)


        mNewsPresenter = HomeHotListPresenter()
        mNewsPresenter.onCreate(this)


        mAdapter = ZpzbAdapter()
        mDataBinding?.recyclerView!!.adapter = mAdapter


        // This is the initial request; refresh later sends the same call through doNetwork.
        mNewsPresenter.getHotList1(
            "/api/index/v1/app/hotspot",
            moduleData?.params,
        )

        mDataBinding.ivyxzpzb.setOnClickListener { activity?.let {
            // A missing module link is passed as an empty string instead of null.
            StartUtil.startWebAct1(it, moduleData?.moduleLink?:"", false)
        } }

        mDataBinding.title.setTitle(moduleData?.moduleTitle?:"")

        mDataBinding.title.setListener(object : OnMoreListener{
            override fun showMore() {
                activity?.let {
                    StartUtil.startWebAct1(it, moduleData?.moduleLink?:"", false)
                }
            }

        })


        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (ClickUtil.isFastClick()) {
                val homeCMS_Info =
                    mAdapter.data[position] as HotListBean.ListDataBean
                val home_type_link = homeCMS_Info.link_url
                // A null or empty link_url falls back to the in-app news page.
                if (home_type_link != null && "" != home_type_link) {
                    activity?.let { StartUtil.startWebAct1(it, home_type_link, false) }
                } else {
                    StartOldAppUtil.startNewsAct(requireContext(), homeCMS_Info)
                }
                val title = homeCMS_Info.title
                // Records every handled tap, whichever page opened it, with the title, item id,
                // link and channel.
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-cms_details",
                    title,
                    "灯塔热点党建要闻详情",  //ext_search
                    "cms",  //ext_tag_id
                    homeCMS_Info.id,  //ext_tag_name
                    title,  //ext_tag_recommend
                    homeCMS_Info.link_url,
                    homeCMS_Info.channel_id
                )
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_yxzpzb
    }

    override fun onDestroyView() {
        if (::mNewsPresenter.isInitialized) {
            mNewsPresenter.onDestory()
        }
        super.onDestroyView()
    }

    fun loadData(datas: List<HotListBean.ListDataBean>) {

        mAdapter.setNewData(datas)


    }

    /**
     * Returns right after starting the request, and the rows arrive later through the callbacks.
     */
    override fun refresh(): Boolean {
        // 在这里处理刷新逻辑
        doNetwork()
        return true // 返回 true 表示已经处理了刷新事件
    }

}
