/*
 * Builds one tab page per activity category from a list handed in through getInstance, without any
 * network request despite doNetWork's name. Tab titles come from each category's name in list
 * order, so title i and page i refer to the same category.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean

/**
 * 支部活动 子tab
 */
class BranchActivityChildFragment : TabFragment<EzbActivityTypesBean.EzbActivityTypeBean>() {
    companion object {
        fun getInstance(list: List<EzbActivityTypesBean.EzbActivityTypeBean>): BranchActivityChildFragment {
            var bundle = Bundle()
            // The list must implement java.io.Serializable, or this cast throws
            // ClassCastException.
            bundle.putSerializable("list", list as java.io.Serializable)
            return BranchActivityChildFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initData() {
        fragmengManager = childFragmentManager
        doNetWork()
    }

    private fun doNetWork() {
        var list: MutableList<EzbActivityTypesBean.EzbActivityTypeBean> =
            arguments?.getSerializable("list") as MutableList<EzbActivityTypesBean.EzbActivityTypeBean>
        var names: MutableList<String> = ArrayList()
        list.forEach {
            names.add(it.name)
        }
        getDataComplete(list,names.toTypedArray(),object :CommonViewPagerListener<EzbActivityTypesBean.EzbActivityTypeBean>{
            override fun handleFragment(datas: List<EzbActivityTypesBean.EzbActivityTypeBean>, pos: Int): Fragment {
                // Pages built here get no idCardHash or branchId.
                return BranchActivityItemFragment.getInstance(list[pos], null,null)
            }
        })
    }

}
