/*
 * Shows one of two tabbed notice lists in a single RecyclerView, with `pos` recording which tab is
 * selected. `loadData` caches the payload and fills the adapter with the list of the current tab.
 * Tapping either tab header switches `pos`, restyles both headers and refills the adapter from the
 * cached payload. Item taps open the news screen and log a tracking event, and the "more" link
 * resolves a route for the current tab through `HiosHelperNew`. `setup` has to run before
 * `loadData`, because the adapter is a lateinit field created in `init`.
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
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavNoticeMainBinding
import com.pelvivel.appindexdt.main.adapter.NavMainNoticeChildAdapter
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu
import com.just.agentweb.geek.hois3.HiosHelperNew

class NavMainNoticeFragment : SlbBaseDataBindingFragment<FragmentNavNoticeMainBinding>(), View.OnClickListener {
    /**
     * Index of the selected tab: 0 for `tvNotice`, 1 for `tvDwgk`. It picks the `result` entry
     * that is shown, the tracking label, and the route used by `tvMore`. It starts at 0, and no
     * header styling is applied here until a tab is clicked.
     */
    private var pos = 0
    private lateinit var adapter: NavMainNoticeChildAdapter
    /**
     * Last payload given to `loadData`, kept so that tab switches can refill the list without new
     * data. While it is null, `onClick` only restyles the headers.
     */
    private var data: HomeNoticeYeWu? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_notice_main
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // `init` must come before `setClick`, because `setClick` registers a listener on the
        // lateinit adapter that `init` creates.
        init()
        setClick()
    }

    private fun init() {
        adapter = NavMainNoticeChildAdapter(arrayListOf())
        mDataBinding!!.recyclerView.adapter = adapter
        mDataBinding!!.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Reads `p.result[pos]`, so the payload needs an entry at the current tab index, either 0 or
     * 1.
     */
    fun loadData(p: HomeNoticeYeWu) {
        data = p
        adapter.setNewData(p.result[pos].list)
    }

    private fun setClick() {
        mDataBinding!!.tvNotice.setOnClickListener(this)
        mDataBinding!!.tvDwgk.setOnClickListener(this)

        // Items with a null `mobileUrl` only show a toast and return early, so no navigation or
        // tracking happens for them.
        adapter.setOnItemClickListener { adapter, view, position ->
            if ((adapter!!.getItem(position) as HomeNoticeYeWu.NoticeBean).mobileUrl == null) {
                ToastUtils.showLong("跳转连接为null")
                return@setOnItemClickListener
            }
            val searchBean = adapter.getItem(position) as HomeNoticeYeWu.NoticeBean
            StartOldAppUtil.startNewsAct(requireContext(), searchBean)
            // The same tracking call is made for both tabs, and only the detail label differs by
            // `pos`.
            if (pos == 0) {
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-cms_details",
                    searchBean.title, "首页通知公告详情", "cms", searchBean.id,
                    searchBean.title, searchBean.media_type, searchBean.channel_id
                )
            } else {
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-cms_details",
                    searchBean.title, "首页党务公开详情", "cms", searchBean.id,
                    searchBean.title, searchBean.media_type, searchBean.channel_id
                )
            }
        }
        mDataBinding!!.tvMore.setOnClickListener {
            // Only 0 and 1 are ever assigned to `pos`, so each tab opens its own list screen. Any
            // other value would make this click do nothing.
            if (pos == 0)
              HiosHelperNew.resolveAd(
                    context as Activity?, requireContext(),
                    "dataability://${AppUtils.getAppPackageName()}.hs.act.slbapp.DtNoticePartyListAct{act}?title={s}通知公告&url={s}/api/index/v1/app/notice/list"
                )
            else if (pos == 1)
             HiosHelperNew.resolveAd(
                    context as Activity?, requireContext(),
                    "dataability://${AppUtils.getAppPackageName()}.hs.act.slbapp.DwgkActivity{act}?title={s}党务公开&url={s}/api/index/v1/app/open/affairs/list"
                )
        }
    }

    /**
     * Each tab click sets `pos` first, so later item and "more" clicks use the new tab. It then
     * refills the list from `result[0]` or `result[1]`.
     */
    override fun onClick(p0: View) {
        if (p0.id == R.id.tv_notice) {
            pos = 0
            click(mDataBinding!!.tvNotice)
            clickno(mDataBinding!!.tvDwgk)
            if (data != null)
                adapter.setNewData(data!!.result[0].list)
        } else if (p0.id == R.id.tv_dwgk) {
            pos = 1
            click(mDataBinding!!.tvDwgk)
            clickno(mDataBinding!!.tvNotice)
            if (data != null)
                adapter.setNewData(data!!.result[1].list)
        }

    }

    /**
     * Applies the selected style: red colour, 16sp bold text, and an indicator drawable under the
     * text. `setBounds` is needed because `setCompoundDrawables` uses the drawable's own bounds,
     * and without them it would draw at zero size.
     */
    private fun click(tvone: TextView) {
        tvone.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_E50D18))
        tvone.textSize = 16f
        tvone.setTypeface(null, Typeface.BOLD)
        val drawable1 = ContextCompat.getDrawable(requireContext(), R.drawable.ic_notice_sel)
        drawable1!!.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
        tvone.setCompoundDrawables(null, null, null, drawable1)
    }

    /**
     * Reverses `click`: grey 14sp normal text with the bottom drawable removed.
     */
    private fun clickno(textView: TextView) {
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
        textView.textSize = 14f
        textView.setTypeface(null, Typeface.NORMAL)
        textView.setCompoundDrawables(null, null, null, null)
    }
}
