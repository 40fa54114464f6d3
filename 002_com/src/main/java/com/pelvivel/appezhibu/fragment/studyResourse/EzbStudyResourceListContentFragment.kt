/*
 * Hosts the study resource list in a tab pager with three titled tabs. After a one-second delay,
 * initData passes the titles to getDataComplete. The listener ignores pos and returns a new
 * EzbStudyResourceListContentChildListFragment for every tab, so each tab sends the same request.
 */
package com.pelvivel.appezhibu.fragment.studyResourse

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener

class EzbStudyResourceListContentFragment : TabFragment<String>() {
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    override fun initData() {
        mHandler.postDelayed({
            val datas = arrayListOf("全部", "图文", "文件")
            val titles = arrayOf("全部", "图文", "文件")
            getDataComplete(datas, titles, object : CommonViewPagerListener<String> {
                override fun handleFragment(datas: List<String>, pos: Int): Fragment {
                    return EzbStudyResourceListContentChildListFragment()
                }
            })
        }, 1000)
    }
}
