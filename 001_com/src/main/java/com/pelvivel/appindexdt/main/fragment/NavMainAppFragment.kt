package com.pelvivel.appindexdt.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.beans.MkFCateBean
import com.pelvivel.appindexdt.databinding.FragmentNavAppMainFragmentBinding
import com.pelvivel.appindexdt.main.adapter.NavMainAppAdapter
import com.pelvivel.biz2.bean.BjyyActFragment251Bean
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.just.agentweb.geek.hois3.HiosHelperNew

class NavMainAppFragment : SlbBaseDataBindingFragment<FragmentNavAppMainFragmentBinding>() {
    private lateinit var mAdapter: NavMainAppAdapter
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        init()
        setClick()
    }

    override fun getLayoutId() = R.layout.fragment_nav_app_main_fragment

    private fun init(){
        mAdapter = NavMainAppAdapter()
        // Five items per row.
        val mManager = GridLayoutManager(requireContext(), 5)
        mDataBinding.recyclerView.layoutManager = mManager
        mDataBinding.recyclerView.adapter = mAdapter
    }

    private fun setClick() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = (adapter.getItem(position) as MkFCateBean)
            // Items with an appCode go through AppJump.jumpWithCheck, wrapped in a
            // BjyyActFragment251Bean. Items without one open their url directly.
            if (!data.appCode.isNullOrEmpty()) {
                val yw = BjyyActFragment251Bean()
                val yw3 = BjyyBeanYewu3()
                yw3.setName(data.text_content)
                yw3.setId(data.text_id)
                yw3.setUrl(data.url)
                yw3.appCode = data.appCode
                yw3.type = data.type
                yw.setmBean(yw3)
                AppJump.jumpWithCheck(requireActivity(), yw)
                BuriedPointUtils.setBuriedSearchResult("dt-cms_application",yw.getmBean().name,"首页应用","cms",yw.getmBean().id,yw.getmBean().name,"","")
            } else {
                // The "更多" item ignores its own url and opens a fixed category page.
                if (!data.text_content.equals("更多")) {
                    HiosHelperNew.resolveAd(activity, activity, data.url)
                } else {
                    HiosHelperNew.resolveAd(
                        activity,
                        activity,
                        "dataability://com.pelvolin.lighthouse.hs.act.slbapp.FenleiAct2{act}?condition=login&query1={s}1&query2={s}更多&query3={s}5"
                    )
                }
                // For url items the record carries the item's url, id and name, since no bean is
                // built in this branch.
                BuriedPointUtils.setBuriedSearchResult("dt-cms_application",data.url,"首页应用","cms",data.id,data.name,"","")
            }
        }
    }
    fun loadData(datas:MutableList<MkFCateBean>){
        // This replaces the whole list; it does not append.
        mAdapter.setNewData(datas)
    }
}
