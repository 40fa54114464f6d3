/*
 * Shows a list with fixed content: setup attaches an HkeqxAdapter and fills it at once, with no
 * request, arguments or refresh handling.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjHkeqxBinding
import com.pelvivel.appindexdt.main.adapter.recommend.HkeqxAdapter

class HkeqxFragment : SlbBaseDataBindingFragment<FragmentTjHkeqxBinding>() {
    private lateinit var mAdapter: HkeqxAdapter

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        //创建适配器
        mAdapter = HkeqxAdapter()
        //设置适配器
        mDataBinding.recyclerView.adapter = mAdapter
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tj_hkeqx
    }

    fun loadData() {
        //传递数据
        val strings = listOf("", "")
        mAdapter!!.setNewData(strings)
    }



}
