/*
 * Shows a module of works: a cover image plus a list loaded from "/api/index/v1/app/estudy/list",
 * using the params of the module bean from the "moduleData" argument. The fragment registers
 * itself as the presenter's EstudyListView before starting the request. The success, fail and
 * no-data callbacks fill the adapter where there is data and then call notifyRefresh, and
 * refresh() sends the same request again. The cover and the title's more button open the module
 * link through startWebActdsp. A list tap opens the item's link chosen by resolveLinkUrl and
 * records a tracking event.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjHjzpzbBinding
import com.pelvivel.appindexdt.main.adapter.recommend.HjzpzbAdapter
import com.pelvivel.biz2.bean.home.EstudyListBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.EstudyListView
import com.pelvivel.libutils.app.ClickUtil
import com.pelvolin.frame.util.ScreenUtil

/**
 * 获奖作品展播
 */
class HjzpzbFragment : SlbBaseDataBindingFragment<FragmentTjHjzpzbBinding>(), EstudyListView {

    private lateinit var mNewsPresenter: HomeHotListPresenter
    private lateinit var mAdapter: HjzpzbAdapter

    // 模块数据
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? =null

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // moduleData stays null when the argument is missing or of another type, and the title and
        // links then fall back to "".
        moduleData = arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean

        if (IdentityUtils.isSHow("HJZPZB")) {
            mDataBinding.llHjzpzb.visibility = View.VISIBLE
        } else {
            mDataBinding.llHjzpzb.visibility = View.GONE
        }

        // 适配不同尺寸的手机
        val newHeight = ScreenUtil.getScreenWidth(mActivity) * 160 / 670
        val layoutParams = mDataBinding.ivHjzpzb.layoutParams
        layoutParams.height = newHeight
        mDataBinding.ivHjzpzb.layoutParams = layoutParams

        val hostActivity = requireActivity()
        GlideUtils.loadLargeImage(hostActivity, moduleData?.moduleCover, mDataBinding.ivHjzpzb)

        //创建网络请求
        mNewsPresenter = HomeHotListPresenter()
        // Must run before getEstudyList so the results reach onEstudyListSuccess and the other
        // callbacks of this fragment.
        mNewsPresenter.setEstudyListView(this)
        //创建适配器
        mAdapter = HjzpzbAdapter()
        //设置适配器
        mDataBinding.recyclerView.adapter = mAdapter
        //发起网络请求
        val params = moduleData?.params
        mNewsPresenter.getEstudyList("/api/index/v1/app/estudy/list", params)

        mDataBinding.ivHjzpzb.setOnClickListener {
            // The click is dropped once the fragment has no activity. Otherwise the module link,
            // "" when the module has none, is opened with false as the last argument.
            if (activity != null) {
                val moduleLink = moduleData?.moduleLink ?: ""
                StartUtil.startWebActdsp(mActivity,moduleLink , false)
            }
        }
        mDataBinding.title.setTitle(moduleData?.moduleTitle ?: "")
        mDataBinding.title.setListener(object : OnMoreListener {
            override fun showMore() {
                val activity = activity
                if (activity != null) {
                    val moduleLink = moduleData?.moduleLink ?: ""
                    StartUtil.startWebActdsp(activity,moduleLink , false)
                }
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtil.isFastClick()) {
                val bean = mAdapter.data[position] as EstudyListBean.EstudyItemBean
                val url = resolveLinkUrl(bean)
                // No page is opened when every link is empty and there is no id. The tracking
                // event below is still recorded, with a null url and an empty channel.
                if (!url.isNullOrEmpty()) {
                    val activity = activity
                    if (activity != null) {
                        StartUtil.startWebAct1(activity, url, false)
                    }
                }
                val cmsdetails = bean.name
                BuriedPointUtils.setBuriedSearchResult("dt-cms_details", cmsdetails,
                    "获奖作品展播详情", "cms", bean.id, cmsdetails, url, "")
            }
        }
    }
    private fun doNetwork() {

        val params = moduleData?.params
        mNewsPresenter.getEstudyList("/api/index/v1/app/estudy/list", params)
    }

    // 依次取第一个非空的链接，都没有时按作品 id 拼接详情页
    private fun resolveLinkUrl(item: EstudyListBean.EstudyItemBean): String? {
        // Picks the first non-empty field in the order shown. For example, linkUrl "" and
        // newMediaUrl "x" returns "x". If all four links are empty but id is "12", the result is
        // the detail page with productionId=12.
        return when {
            !item.linkUrl.isNullOrEmpty() -> item.linkUrl
            !item.newMediaUrl.isNullOrEmpty() -> item.newMediaUrl
            !item.mobileUrl.isNullOrEmpty() -> item.mobileUrl
            !item.linkMobile.isNullOrEmpty() -> item.linkMobile
            !item.id.isNullOrEmpty() ->
                "https://www.portal.example/web/portal/zhuanti/dsp2025/2025gmjlhddetails.html?productionId=${item.id}"
            else -> null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_hjzpzb
    }
    fun loadData(datas: MutableList<EstudyListBean.EstudyItemBean>) {
        mAdapter!!.setNewData(datas)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the base class has run its own teardown.
        mNewsPresenter?.onDestory()
    }

    override fun refresh(): Boolean {
        doNetwork()
        return true
    }

    override fun onEstudyListSuccess(bean: EstudyListBean) {
        val rows = bean.rows
        loadData(rows)
        // Every outcome calls notifyRefresh, so a refresh ends even when the request fails or
        // returns nothing. On success, rows replaces the whole adapter list.
        notifyRefresh()
    }

    override fun onEstudyListFail(message: String?) {
        notifyRefresh()
    }

    override fun onEstudyListNodata(message: String?) {
        notifyRefresh()
    }

}
