/*
 * Shows a list of honor entries that the caller passes under the "bean" extra, and shows
 * llzanweitu only when that list is empty. Tapping an entry opens a detail screen through an
 * implicit intent whose action is built from the app package name.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appezhibu.adapter.BranchHonorAdapter
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchHonorBinding

class BranchHonorActivity : SlbBaseDataBinding<ActivityBranchHonorBinding>(){
    override fun getLayoutId(): Int =  R.layout.activity_branch_honor

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // The cast assumes a serializable list of ResultBean under "bean". If the extra is missing
        // or holds another type, this line throws.
        var list = intent.getSerializableExtra("bean") as MutableList<FEzbRankBean.ResultBean>
        if (list.size > 0) mDataBinding.llzanweitu.visibility = View.GONE else mDataBinding.llzanweitu.visibility = View.VISIBLE
        val rv = mDataBinding.recyclerView
        val adapter = BranchHonorAdapter()
        adapter.setNewData(list)
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            if (MultiClickUtils.Muitilick()) {
                val bean = baseAdapter.data[position] as FEzbRankBean.ResultBean
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchHonorDetailActivity" )
                intent.putExtra("data",bean)
                startActivity(intent)
            }
        }
        rv.adapter = adapter
    }
}
