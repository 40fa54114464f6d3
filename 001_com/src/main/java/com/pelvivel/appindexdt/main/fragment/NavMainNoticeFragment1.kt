/*
 * Shows two lists of notice items, each in its own section that is shown or hidden by an
 * IdentityUtils.isSHow flag. setup sets the section visibility, then init creates both adapters
 * with empty lists and attaches them, and setClick wires the "more" icons and item taps. setClick
 * must follow init because it registers listeners on those adapters. loadData fills both adapters
 * from a HomeNoticeYeWu result, so it only works after setup has run. A tapped item with a
 * mobileUrl is opened through StartOldAppUtil and recorded with BuriedPointUtils.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavNoticeMain1Binding
import com.pelvivel.appindexdt.main.adapter.NavMainNoticeChildAdapter
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.just.agentweb.geek.hois3.HiosHelperNew

class NavMainNoticeFragment1 : SlbBaseDataBindingFragment<FragmentNavNoticeMain1Binding>(), View.OnClickListener {
    /**
     * Filled from result[1] in loadData; it is lateinit and assigned in init, so any access before
     * setup throws UninitializedPropertyAccessException.
     */
    private lateinit var dwgkAdapter: NavMainNoticeChildAdapter
    /**
     * Filled from result[0] in loadData; same lateinit rule as dwgkAdapter.
     */
    private lateinit var tzggAdapter: NavMainNoticeChildAdapter

    private fun init() {
        // Both adapters start empty, so rows appear only once loadData supplies lists.
        dwgkAdapter = NavMainNoticeChildAdapter(ArrayList())
        tzggAdapter = NavMainNoticeChildAdapter(ArrayList())
        mDataBinding!!.rcyDwgk.adapter = dwgkAdapter
        mDataBinding!!.rcyTzgg.adapter = tzggAdapter
    }

    private fun setClick() {
        mDataBinding!!.ivDwgkMore.setOnClickListener {
            // Builds a dataability URI from the app's own package name, an activity path and a
            // query with title and url parameters, and hands it to HiosHelperNew.resolveAd.
            HiosHelperNew.resolveAd(context as Activity?, requireContext(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DwgkActivity{act}" +
                    "?title={s}党务公开&url={s}/api/index/v1/app/open/affairs/list")
        }
        mDataBinding!!.ivTzgkMore.setOnClickListener {
            HiosHelperNew.resolveAd(context as Activity?, requireContext(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.DtNoticePartyListAct{act}" +
                    "?title={s}通知公告&url={s}/api/index/v1/app/notice/list")
        }
        dwgkAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if ((adapter?.getItem(position) as HomeNoticeYeWu.NoticeBean).mobileUrl == null) {
                ToastUtils.showLong("跳转连接为null")
                return@OnItemClickListener
            }
            val item = adapter!!.getItem(position) as HomeNoticeYeWu.NoticeBean
            StartOldAppUtil.startNewsAct(requireContext(), item)
            val title = item.title
            // The title is passed twice, and the third argument names the section; the two item
            // listeners differ only in that label.
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", title
                    , "首页党务公开详情", "cms", item.id, title, item.media_type, item.channel_id)
        })
        tzggAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if ((adapter?.getItem(position) as HomeNoticeYeWu.NoticeBean).mobileUrl == null) {
                ToastUtils.showLong("跳转连接为null")
                return@OnItemClickListener
            }
            val item = adapter!!.getItem(position) as HomeNoticeYeWu.NoticeBean
            StartOldAppUtil.startNewsAct(requireContext(), item)
            val title = item.title
            BuriedPointUtils.setBuriedSearchResult("dt-cms_details", title
                    , "首页通知公告详情", "cms", item.id, title, item.media_type, item.channel_id)
        })
    }


    fun loadData(p: HomeNoticeYeWu) {
        // Index 1 feeds the dwgk list and index 0 the tzgg list, so result needs at least two
        // entries or this line throws an out-of-bounds exception.
        dwgkAdapter.setNewData(p.result[1].list)
        tzggAdapter.setNewData(p.result[0].list)
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)

        // Each section is shown only when its key passes isSHow; a hidden section still gets its
        // adapter and listeners below.
        if (IdentityUtils.isSHow("YWDWGK")) {
            mDataBinding!!.llDwgk.visibility = View.VISIBLE
        } else {
            mDataBinding!!.llDwgk.visibility = View.GONE
        }
        if (IdentityUtils.isSHow("YWTZGG")) {
            mDataBinding!!.llTzgg.visibility = View.VISIBLE
        } else {
            mDataBinding!!.llTzgg.visibility = View.GONE
        }

        // init must run before setClick, which attaches listeners to the adapters created here.
        init()
        setClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_notice_main1
    }

    override fun onClick(p0: View) {
    }
}
