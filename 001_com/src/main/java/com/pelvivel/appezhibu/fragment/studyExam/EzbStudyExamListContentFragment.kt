/*
 * Builds the tabbed exam list. One second after initData, it posts a single "全部" tab whose page is
 * a new EzbStudyExamListContentChildListFragment. The tab bar is hidden straight away, and
 * onDestroy clears the handler so the delayed setup cannot run after the fragment is destroyed.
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
  private val mHandler = Handler(Looper.getMainLooper())
  override fun initData() {
    mHandler.postDelayed(Runnable {
      val list = mutableListOf<String>("全部")
      getDataComplete(list,arrayOf("全部"),object :CommonViewPagerListener{
        override fun handleFragment(datas: MutableList<*>, pos: Int): Fragment {
         return EzbStudyExamListContentChildListFragment()
        }
      })
    }, 1000)
    // Runs right away, before the delayed tab data arrives.
    setTablayoutVis(View.GONE)
  }

  override fun setup(rootView: View, bundle: Bundle?) {
    super.setup(rootView, bundle)
    // Converts 10dp to pixels for the view pager's top margin.
    setViewPagerMarginTop(null, AutoSizeUtils.dp2px(context, 10F))
  }

  override fun onDestroy() {
    mHandler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }
}
