/*
 * Presents two tabbed lists, notices and party affairs, from a single HomeNoticeYeWu response.
 * loadData stores the response and shows the list at index pos of result. onClick switches pos
 * between 0 and 1, restyles both tab labels and swaps the adapter list using the stored data. Item
 * taps open a news page and log an analytics event whose label depends on pos, and the more button
 * opens a list page chosen by pos. setup must run before loadData or onClick, because the adapter
 * is lateinit.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavNoticeMainBinding
import com.pelvivel.appindexdt.main.adapter.NavMainNoticeChildAdapter
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu

import com.just.agentweb.geek.hois3.HiosHelperNew

class NavMainNoticeFragment : SlbBaseDataBindingFragment<FragmentNavNoticeMainBinding>(), View.OnClickListener {

    private lateinit var adapter: NavMainNoticeChildAdapter
    override fun getLayoutId() = R.layout.fragment_nav_notice_main

    // 0: notices tab, 1: party affairs tab
    private var pos = 0
    /**
     * Last response passed to loadData. While it is null, a tab switch only restyles the labels
     * and leaves the list empty.
     */
    private var data: HomeNoticeYeWu? = null

    /**
     * Selected-tab style: red, 16sp, bold, with ic_notice_sel drawn below the text. setBounds is
     * needed because setCompoundDrawables draws with the drawable's current bounds. The !! throws
     * if the drawable cannot be loaded.
     */
    private fun click(view: TextView) {
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_E50D18))
        view.setTextSize(16f)
        view.setTypeface(null, Typeface.BOLD)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_notice_sel
        )!!
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, null, drawable)
    }

    /**
     * Unselected-tab style, the counterpart of click; it also removes the bottom drawable.
     */
    private fun clickno(view: TextView) {
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
        view.setTextSize(14f)
        view.setTypeface(null, Typeface.NORMAL)
        view.setCompoundDrawables(null, null, null, null)
    }

    private fun init() {
        adapter = NavMainNoticeChildAdapter(ArrayList<HomeNoticeYeWu.NoticeBean>())
        mDataBinding.recyclerView.adapter = adapter
        // Turns off nested scrolling for the list, so it does not scroll separately from an
        // enclosing scroll container.
        mDataBinding.recyclerView.isNestedScrollingEnabled = false

    }

    private fun setClick() {
        mDataBinding.tvNotice.setOnClickListener(this)
        mDataBinding.tvDwgk.setOnClickListener(this)

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // An item whose mobileUrl is null only shows a toast, so neither navigation nor
                // analytics happens for it.
                if ((adapter?.getItem(i) as HomeNoticeYeWu.NoticeBean).mobileUrl == null) {
                    ToastUtils.showLong("跳转连接为null")
                    return
                }
                StartOldAppUtil.startNewsAct(requireContext(), adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean)
                // The two analytics calls differ only in the page label: pos 0 logs a notice
                // detail, and any other value logs party affairs.
                if(pos == 0){
                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details", (adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).title,"首页通知公告详情","cms",
                        (adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).id,(adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).title,
                        (adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).media_type,(adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).channel_id)

                }else{

                    BuriedPointUtils.setBuriedSearchResult("dt-cms_details",(adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).title,"首页党务公开详情","cms",
                        (adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).id,(adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).title,
                        (adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).media_type,(adapter!!.getItem(i) as HomeNoticeYeWu.NoticeBean).channel_id)
                }
            }
        })

        mDataBinding.tvMore.setOnClickListener {
            // pos 0 opens the notice list page and pos 1 the party affairs page. Both URIs pass a
            // title and an API path after {s} markers.
            if (pos == 0) {
                HiosHelperNew.resolveAd(
                    context as Activity,
                    requireContext(),
                    "dataability://" + AppUtils.getAppPackageName()
                            + ".hs.act.slbapp.DtNoticePartyListAct{act}?title={s}通知公告&url={s}/api/index/v1/app/notice/list"
                )

            } else if (pos == 1) {
                HiosHelperNew.resolveAd(
                    context as Activity,
                    requireContext(),
                    "dataability://" + AppUtils.getAppPackageName()
                            + ".hs.act.slbapp.DwgkActivity{act}?title={s}党务公开&url={s}/api/index/v1/app/open/affairs/list"
                )
            }

        }
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        init()
        setClick()
    }

    /**
     * p.result must have an entry at index pos. For example, when the party affairs tab is
     * selected (pos 1), it needs at least two entries, or get throws IndexOutOfBoundsException.
     */
    fun loadData(p: HomeNoticeYeWu) {
        data = p
        if (data != null) {
            adapter.setNewData(p.result.get(pos).list)
        }
    }

    /**
     * Only the two tab ids are handled. Changing pos here also decides which list a later loadData
     * shows, which analytics label is used and which page the more button opens.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tv_notice) {
            pos = 0
            click(mDataBinding.tvNotice)
            clickno(mDataBinding.tvDwgk)
            if (data != null) {
                adapter.setNewData(data!!.result.get(0).list)
            }

        } else if (view.id == R.id.tv_dwgk) {
            pos = 1
            click(mDataBinding.tvDwgk)
            clickno(mDataBinding.tvNotice)
            if (data != null) {
                adapter.setNewData(data!!.result.get(1).list)
            }
        }
    }


}
