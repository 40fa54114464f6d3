/*
 * A tab fragment whose pages are AppsItemListFragment instances, each loading its own data and all
 * sharing this fragment's cityName argument. loadData here decides whether the tab bar is visible,
 * rebuilds the pages through getDataComplete and sets the pager to be transparent with a minimum
 * height.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.biz2.bean.BjyyBeanYewu3

/**
 * desc : 应用item的 周边,指
 */
class AppsItemFragment : TabFragment<String>() {
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initData() {
    }

    fun loadData(listData: List<BjyyBeanYewu3>) {
        val datas: MutableList<String> = ArrayList()
        val titles: MutableList<String> = ArrayList()
        //获取数据
        if (listData.size <= 0) {
            datas.add("")
            titles.add("")
            showOrHideTab(false)
        } else {
            showOrHideTab(true)
        }
       setFragmengManager(childFragmentManager)
        getDataComplete(datas, titles.toTypedArray(), object : CommonViewPagerListener {
            // Each page, at any position, is a new AppsItemListFragment. The "" default means the
            // !! never sees null when the key is missing.
            override fun handleFragment(datas: MutableList<out Any?>, pos: Int): Fragment {
                 val cityName: String? = requireArguments().getString("cityName", "")

               return AppsItemListFragment.getInstance(cityName!!)
            }

        })
        setTransparentWithView()
        setMinHeight(250f)
    }

    companion object{
        fun getInstance(cityName : String): AppsItemFragment {
            val fragment = AppsItemFragment()
            val bundle = Bundle()
            bundle.putString("cityName",cityName) // 传递城市名称
            fragment.arguments = bundle
            return fragment
        }
    }
}
