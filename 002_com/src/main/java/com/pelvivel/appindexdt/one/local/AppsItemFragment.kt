/*
 * Builds a tab pager whose pages are AppsItemListFragment instances, each one given this
 * fragment's cityName. initData does nothing, so the tabs are built only when loadData is called.
 * Only the size of the list matters: the elements themselves are never passed on to the pages.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.biz2.bean.BjyyBeanYewu3

class AppsItemFragment : TabFragment<String>() {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        // do nothing
    }

    fun loadData(list: List<BjyyBeanYewu3>) {
        val titles = ArrayList<String>()
        val strings = ArrayList<String>()
        // An empty list gives one tab with an empty title and hides the tab strip. A non-empty
        // list leaves titles and strings empty and shows the tab strip.
        if(list.size <= 0){
            titles.add("")
            strings.add("")
            showOrHideTab(false)
        } else{
            showOrHideTab(true)
        }

        val multiFragmentManager = childFragmentManager
        // The inherited fragmengManager is set to this fragment's child manager before
        // getDataComplete is called.
        fragmengManager = multiFragmentManager
        getDataComplete(
            strings,
            titles.toTypedArray(),
            object : CommonViewPagerListener<String> {
                // The list and position are not read, so every page is built the same way.
                override fun handleFragment(list: List<String>, position: Int): Fragment {
                    val cityName = requireArguments().getString("cityName", "")
                    return AppsItemListFragment.getInstance(cityName)

                }
            })
        setTransparentWithView()
        setMinHeight(250f)
    }


    companion object{
        fun getInstance(cityName: String) : AppsItemFragment {
            val args = Bundle()
            args.putString("cityName", cityName)
            val appsFragment = AppsItemFragment()
            appsFragment.arguments = args
            return appsFragment
        }
    }



}
