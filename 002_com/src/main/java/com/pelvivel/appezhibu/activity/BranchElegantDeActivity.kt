/*
 * Shows a list of attachment items passed in through the intent extra "bean" and opens a detail
 * screen for the tapped item. setup reads and casts the extra, then switches a placeholder view on
 * or off depending on whether the list has entries. It then hands the list to a
 * BranchDetailAdapter whose item-click handler starts the next screen.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBinding
import com.pelvivel.appezhibu.adapter.BranchDetailAdapter
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R
import com.pelvivel.ezhibu.databinding.ActivityBranchElegantDeBinding

class BranchElegantDeActivity: SlbBaseDataBinding<ActivityBranchElegantDeBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_branch_elegant_de
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        // If the "bean" extra is missing, a NullPointerException is thrown, so the screen fails
        // during setup instead of showing an empty list.
        val list=intent.getSerializableExtra("bean") ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.MutableList<com.pelvivel.biz2.bean.ezb.FEzbInfoBean.AttachmentParamsBean>")
        // The cast is unchecked: the element type is not verified here, so a list of another
        // element type only fails later, at the cast on item click.
        val newList=list as MutableList<FEzbInfoBean.AttachmentParamsBean>?
        if (null != newList && newList!!.size > 0) {
            mDataBinding.llzanweitu.visibility = View.GONE
        } else {
            mDataBinding.llzanweitu.visibility = View.VISIBLE
        }

        val mAdapter=BranchDetailAdapter()
        mAdapter.setNewData(newList)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (MultiClickUtils.Muitilick()) {

                val item = adapter.getData()[position] as FEzbInfoBean.AttachmentParamsBean
                // Intent(String) sets an action, not a class, so the target is whatever declares
                // the action made of the app package name plus this suffix.
                val intent= Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BranchDemeanourActivity")
                intent.putExtra("data",item)
                startActivity(intent)
            }

        }
        mDataBinding.recyclerView.setAdapter(mAdapter)
    }
}
