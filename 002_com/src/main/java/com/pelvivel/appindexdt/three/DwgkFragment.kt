/*
 * Shows three fixed tabs. Each tab's page is a DwgkListFragment whose channel_id argument is a
 * FsHttpUrls constant picked by the tab position.
 */
package com.pelvivel.appindexdt.three

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.libutils.app.FragmentHelper

class DwgkFragment : TabFragment<String>() {
    override fun getLayoutId() = R.layout.fragment_tab_dwgk


    override fun initData() {
        // Nothing is fetched at this level, so the empty view is cleared right away.
        mEmptyView.success()

        val titles = mutableListOf("会议活动","公告公示","通报曝光")
        // One key per title at the same index; pages are chosen by position, not by these values.
        val datas = mutableListOf("0","1","2")

        getDataComplete(datas, titles.toTypedArray(), object : CommonViewPagerListener {

            // Each call builds a fresh Bundle with a single channel_id string, so pages share no
            // arguments.
            override fun handleFragment(datas: MutableList<*>, pos: Int): Fragment {
                when (pos) {
                    0 -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Hyhd)
                        return FragmentHelper.newFragment(DwgkListFragment::class.java, bundle)
                    }
                    1 -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Gggs)
                        return FragmentHelper.newFragment(DwgkListFragment::class.java, bundle)
                    }
                    2 -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Tbbg)
                        return FragmentHelper.newFragment(DwgkListFragment::class.java, bundle)
                    }
                    else -> {
                        val bundle = Bundle()
                        bundle.putString("channel_id", FsHttpUrls.homepage_Dwkg_Tbbg)
                        return FragmentHelper.newFragment(DwgkListFragment::class.java, bundle)
                    }

                }
            }

        })
    }

}
