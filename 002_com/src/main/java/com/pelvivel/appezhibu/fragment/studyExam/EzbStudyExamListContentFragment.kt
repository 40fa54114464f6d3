/*
 * Hosts the exam list in a tab pager with a single page and a hidden tab bar. setup moves the
 * pager 10 dp down from the top. initData waits one second, then passes the page data to
 * getDataComplete, whose listener creates an EzbStudyExamListContentChildListFragment for that
 * page.
 */
package com.pelvivel.appezhibu.fragment.studyExam

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener

import me.jessyan.autosize.utils.AutoSizeUtils

class EzbStudyExamListContentFragment : TabFragment<String>() {
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        val marginTop = AutoSizeUtils.dp2px(context, 10f)
        setViewPagerMarginTop(null, marginTop,null,null)
    }

    override fun initData() {
        mHandler.postDelayed({
            val datas = arrayListOf("全部")
            val titles = arrayOf("全部")
            getDataComplete(datas, titles, object : CommonViewPagerListener<String> {
                override fun handleFragment(datas: List<String>, pos: Int): Fragment {
                    return EzbStudyExamListContentChildListFragment()
                }
            })
        }, 1000)
        setTablayoutVis(View.GONE)
    }

    override fun onDestroy() {
        // Drops the pending delayed post so it cannot build pages after this fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
