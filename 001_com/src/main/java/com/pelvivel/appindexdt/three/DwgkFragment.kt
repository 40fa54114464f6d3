/*
 * Defines a fixed three-tab screen. initData hands TabFragment the tab titles and data list, and
 * the listener turns each tab position into a DwgkListFragment. Each fragment's channel_id Bundle
 * entry comes from an FsHttpUrls constant.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.libutils.app.FragmentHelper

/**
 * 功能：单位概况模块
 */
class DwgkFragment : TabFragment<String>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_dwgk
    }

    override fun initData() {
        // The tabs are fixed rather than fetched, so the empty view is marked as success at once.
        mEmptyView.success()

        var titles = listOf(
            "会议活动",
            "公告公示",
            "通报曝光"
        )
        // channelIds are passed as the data list alongside titles, but handleFragment chooses by
        // pos only. The titles must stay in the same order as the when branches.
        val channelIds = listOf(
            "0",
            "1",
            "2"
        )
        getDataComplete(channelIds,titles.toTypedArray(),object : CommonViewPagerListener<String> {
            override fun handleFragment(datas: List<String>, pos: Int):
                    Fragment {
                // Positions 0, 1 and 2 map to the first, second and third title. Any other
                // position falls back to the same constant as position 2.
                return when (pos) {
                    0 -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Hyhd)
                        FragmentHelper.newFragment(
                            DwgkListFragment::class.java,
                            bundle
                        )
                    }
                    1 -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Gggs)
                        FragmentHelper.newFragment(
                            DwgkListFragment::class.java,
                            bundle
                        )
                    }
                    2 -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Tbbg)
                        FragmentHelper.newFragment(
                            DwgkListFragment::class.java,
                            bundle
                        )
                    }
                    else -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Tbbg)
                        FragmentHelper.newFragment(
                            DwgkListFragment::class.java,
                            bundle
                        )
                    }

                }
            }

        })
    }
}
