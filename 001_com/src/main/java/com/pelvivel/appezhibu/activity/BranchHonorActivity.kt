/*
 * Lists the honor records passed in the intent under "bean", and shows an empty-state view when
 * the list is empty. Tapping a row opens the honor detail screen through an action string and
 * passes the tapped record under "data", the key that BranchHonorDetailActivity reads.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appezhibu.adapter.BranchHonorAdapter
import com.pelvivel.biz2.bean.ezb.FEzbRankBean
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchHonorBinding

class BranchHonorActivity: SlbBaseDataBinding<ActivityBranchHonorBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_honor
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // The extra must be a list of FEzbRankBean.ResultBean; the cast is not checked against the
        // element type.
        val list: MutableList<FEzbRankBean.ResultBean> =  intent.getSerializableExtra("bean") as MutableList<FEzbRankBean.ResultBean>

        // llzanweitu is hidden when there is at least one record and shown when the list is empty.
        if (list!= null && list.size > 0){
            mDataBinding.llzanweitu.visibility = View.GONE
        }else{
            mDataBinding.llzanweitu.visibility = View.VISIBLE
        }

        val recyclerView = mDataBinding.recyclerView
        val adapter = BranchHonorAdapter().apply {
            setNewData(list)
        }
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener{ adapter,view,position ->
            if (MultiClickUtils.Muitilick()){
                val bean = adapter.data[position] as FEzbRankBean.ResultBean
                // The target screen is reached through an action string made from the running
                // app's package name and a fixed suffix, not through a class reference.
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BranchHonorDetailActivity")
                intent.putExtra("data",bean)
                startActivity(intent)
            }
        }

        recyclerView.adapter = adapter
    }

}
