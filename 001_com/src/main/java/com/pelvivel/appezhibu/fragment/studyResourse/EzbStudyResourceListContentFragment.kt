/*
 * Builds three resource tabs, "全部", "图文" and "文件", one second after initData. handleFragment
 * ignores datas and pos, so each tab gets a new EzbStudyResourceListContentChildListFragment that
 * sends the same request. onDestroy clears the handler so the delayed setup cannot run after
 * destruction.
 */
package com.pelvivel.appezhibu.fragment.studyResourse

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener

class EzbStudyResourceListContentFragment : TabFragment<String>() {
  private val mHandler = Handler(Looper.getMainLooper())
  override fun initData() {
    mHandler.postDelayed({
      val list = mutableListOf<String>("全部", "图文", "文件")
      // The list and the array carry the same three titles.
      getDataComplete(list,arrayOf("全部", "图文", "文件"),object :CommonViewPagerListener{
        override fun handleFragment(datas: MutableList<*>, pos: Int): Fragment {
          return EzbStudyResourceListContentChildListFragment()
        }
      })
    }, 1000)
  }

  override fun onDestroy() {
    mHandler.removeCallbacksAndMessages(null)
    super.onDestroy()
  }
}
