/*
 * Displays a list of hot news items and routes each tap either to a web page or to a native news
 * page. setup shows or hides the section by an identity flag, then calls init to create the
 * adapter and its item listener, then calls setClick to wire the more icon. loadData replaces the
 * adapter contents and needs setup to have run first, because mAdapter is lateinit. Navigation
 * uses HiosHelperNew.resolveAd with URIs that start with the app package name.
 */
package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavMainNewsBinding
import com.pelvivel.appindexdt.main.adapter.NavMainNewsAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.libutils.app.ClickUtil

import com.just.agentweb.geek.hois3.HiosHelperNew

class NavMainNewsFragment : SlbBaseDataBindingFragment<FragmentNavMainNewsBinding>() {

    private lateinit var mAdapter: NavMainNewsAdapter
    override fun getLayoutId() = R.layout.fragment_nav_main_news

    private fun init() {
        mAdapter = NavMainNewsAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
        // The whole handler, including the analytics call, runs only when ClickUtil.isFastClick
        // returns true; other taps are dropped.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            if (ClickUtil.isFastClick()) {
                val item = mAdapter.data[i] as HotListBean.ListDataBean
                // Items with a link open in the web page, the others in the news detail page
                if (item.link_url != null) {
                    // A null or an empty link_url both fall back to startNewsAct. Only a non-empty
                    // link takes the web route, appended after the url={s} marker.
                    if ("" != item.link_url) {
                        HiosHelperNew.resolveAd(
                            activity, this,
                            "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}" + item.link_url
                        )
                    } else {
                        StartOldAppUtil.startNewsAct(requireContext(), item)
                    }
                } else {
                    StartOldAppUtil.startNewsAct(requireContext(), item)
                }
                // Logged after either navigation path; link_url is passed as it is, so it may be
                // null here.
                BuriedPointUtils.setBuriedSearchResult("dt-cms_details", item.title,"灯塔热点党建要闻详情","cms",item.id,
                    item.title,item.link_url,item.channel_id)
            }
        }
    }

    private fun setClick() {
        mDataBinding.ivMore.setOnClickListener {
            // The list URI carries a title, the channel id from FsHttpUrls.homepage_Djyw and an
            // API path, each placed after its own {s} marker.
            HiosHelperNew.resolveAd(
                requireActivity(),
                requireContext(),
                "dataability://" + AppUtils.getAppPackageName()
                        + ".hs.act.slbapp.DtHouListAct{act}?title={s}党建要闻&channelId={s}" + FsHttpUrls.homepage_Djyw + "&url={s}/api/index/v1/app/hotspot"
            )
        }
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        if (IdentityUtils.isSHow("YWDJYW")) {
            mDataBinding.llDjyw.visibility = View.VISIBLE
        } else {
            mDataBinding.llDjyw.visibility = View.GONE
        }
        init()
        setClick()
    }

    /**
     * Replaces the whole list with datas rather than appending; it throws if called before setup
     * has assigned mAdapter.
     */
    fun loadData(datas: MutableList<HotListBean.ListDataBean>) {
        mAdapter.setNewData(datas)
    }

}
