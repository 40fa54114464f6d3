/*
 * Shows a list of special topics with the first one as a large cover header and the rest in a
 * two-column grid, and opens the tapped topic's detail page through StartOldAppUtil. setup builds
 * the header and adapter and then wires the clicks, so loadData must only run after setup, because
 * it writes to both lateinit fields. The title's more button posts a SwitchDtSpecial event instead
 * of navigating here.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.pelvolin.frame.util.ScreenUtil
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.event.SwitchDtSpecial
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavDttopMainBinding
import com.pelvivel.appindexdt.main.adapter.NavMainTopAdapter
import com.pelvivel.biz2.bean.home.DtSpecialYeWu

import org.greenrobot.eventbus.EventBus

class NavMainDtTopFragment :
    SlbBaseDataBindingFragment<FragmentNavDttopMainBinding>() {
    private lateinit var iv_cover: ImageView
    private lateinit var mAdapter: NavMainTopAdapter
    /**
     * The topic shown in the cover. It stays null until loadData receives a non-empty list, and
     * until then cover taps do nothing.
     */
    var oneBean: DtSpecialYeWu.SpecialBean? = null
    /**
     * After loadData this is the same list object the caller passed in, not a copy.
     */
    private var list: MutableList<DtSpecialYeWu.SpecialBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_nav_dttop_main
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        init()
        setClick()
    }

    private fun init() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_nav_dttop_header_main, null)
        iv_cover = view.findViewById(R.id.iv_cover)
        val screenWidth = ScreenUtil.getScreenWidth(requireContext())
        // Keeps a 670:280 width-to-height ratio with integer division, e.g. a 1080 px wide screen
        // gives 1080 * 280 / 670 = 451 px.
        iv_cover.layoutParams.height = screenWidth * 280 / 670

        mAdapter = NavMainTopAdapter()
        mAdapter.addHeaderView(view)

        // The two here sets the grid's column count.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding.recyclerView.let {
            it.layoutManager = gridLayoutManager
            it.adapter = mAdapter
        }
    }


    private fun setClick() {
        iv_cover.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                oneBean?.let {
                    //老首页    老版详情
                    StartOldAppUtil.startSpecial(requireActivity() as Activity, it)
                }
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            //老首页    老版详情
            StartOldAppUtil.startSpecial(
                    requireActivity() as Activity,
                    adapter.getItem(position) as DtSpecialYeWu.SpecialBean
            )
        }
        // Child clicks open the same detail page as item clicks and also record a buried point
        // built from the tapped bean's title, id, media type and channel id.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            //老首页    老版详情
            StartOldAppUtil.startSpecial(
                    requireActivity() as Activity,
                    adapter.getItem(position) as DtSpecialYeWu.SpecialBean
            )

            //埋点：首页专题详情
            BuriedPointUtils.setBuriedSearchResult(
                "dt-cms_details",
                (adapter.getItem(position) as DtSpecialYeWu.SpecialBean).title,
                "首页专题详情页",
                "cms",
                (adapter.getItem(position) as DtSpecialYeWu.SpecialBean).id,
                (adapter.getItem(position) as DtSpecialYeWu.SpecialBean).title,
                (adapter.getItem(position) as DtSpecialYeWu.SpecialBean).media_type,
                (adapter.getItem(position) as DtSpecialYeWu.SpecialBean).channel_id.toString()
            )
        }

        mDataBinding.titleView.setListener(object :
            OnMoreListener {
            override fun showMore() {
                EventBus.getDefault().post(SwitchDtSpecial())
            }
        })
    }


    /**
     * An empty list returns early and keeps the current cover and grid. Otherwise the caller's
     * list is changed: e.g. 5 beans put bean 0 on the cover and the other 4 in the grid.
     */
    fun loadData(p: MutableList<DtSpecialYeWu.SpecialBean>) {
        if (p.isEmpty()) {
            return
        }

        list = p
        oneBean = p[0]

        GlideUtils.loadLargeImage(requireContext(), p[0].img_url, iv_cover)
        // Runs after the image load because p[0] is needed first. Since list is the same object as
        // p, the adapter gets the list without the cover item.
        p.removeAt(0)
        mAdapter.setNewData(list)
    }

}
