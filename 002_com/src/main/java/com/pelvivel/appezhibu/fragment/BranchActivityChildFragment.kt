/*
 * Builds a tab pager from an activity-type list passed in through its arguments, without fetching
 * anything. getInstance stores the list under "list". initData binds the child fragment manager
 * and then reads the list back. Each type's name becomes a tab title, and each page is a
 * BranchActivityItemFragment for that type, with a null idCardHash.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean
import java.io.Serializable

class BranchActivityChildFragment : TabFragment<EzbActivityTypesBean.EzbActivityTypeBean>() {

    override fun initData() {
        setFragmengManager(childFragmentManager)
        doNetWork()
    }

    private fun doNetWork() {
        val bean = arguments?.getSerializable("list") as MutableList<EzbActivityTypesBean.EzbActivityTypeBean>
        val titles = arrayListOf<String>()
        bean.forEach {
            titles.add(it.name)
        }
        getDataComplete(bean, titles.toTypedArray(), CommonViewPagerListener { lists, pos ->
            BranchActivityItemFragment.getInstance(bean[pos], null)
        })
    }

    companion object {
        fun getInstance(list: List<EzbActivityTypesBean.EzbActivityTypeBean>): BranchActivityChildFragment {
            val fragment = BranchActivityChildFragment()
            val bundle = Bundle()
            // The caller's List must itself be Serializable, such as an ArrayList, or this cast
            // throws ClassCastException.
            bundle.putSerializable("list", list as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
