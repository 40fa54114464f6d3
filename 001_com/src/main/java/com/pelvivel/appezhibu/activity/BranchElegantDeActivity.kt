/*
 * Lists every attachment item received in the "bean" extra and shows the llzanweitu layout only
 * when that list is empty. Tapping an item opens the same action-based detail screen that the
 * branch detail preview uses.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appezhibu.adapter.BranchDetailAdapter
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchElegantDeBinding

/**
 *@Description:支部仪容仪表
 */
class BranchElegantDeActivity : SlbBaseDataBinding<ActivityBranchElegantDeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_branch_elegant_de
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // The list comes from the branch detail screen's "more" button, which sends an empty list
        // in place of null.
        val bean = intent.getSerializableExtra("bean") as MutableList<FEzbInfoBean.AttachmentParamsBean>
        // A non-empty list hides llzanweitu, and an empty list shows it.
        if (bean.isNotEmpty()) {
            mDataBinding.llzanweitu.visibility = View.GONE
        } else {
            mDataBinding.llzanweitu.visibility = View.VISIBLE
        }
        val recyclerView = mDataBinding.recyclerView
        val mAdapter = BranchDetailAdapter()
        // Unlike the three-item preview on the branch detail page, the whole list is shown here.
        mAdapter.setNewData(bean)
        // The item click passes the tapped attachment as "data" to the BranchDemeanourActivity
        // action intent, and only when Muitilick() returns true.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (MultiClickUtils.Muitilick()) {
                val data = adapter.data[position] as FEzbInfoBean.AttachmentParamsBean
                val s = AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchDemeanourActivity"
                val intent = Intent(s)
                intent.putExtra("data", data)
                startActivity(intent)
            }
        }
        recyclerView.adapter = mAdapter
    }
}
