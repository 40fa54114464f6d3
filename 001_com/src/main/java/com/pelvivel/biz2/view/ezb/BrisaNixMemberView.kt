/*
 * Declares a view that receives a branch member list bean, or a non-null failure message.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.BranchMemberListBean
import com.pelvivel.libutils.libmvp.IView

interface BrisaNixMemberView:IView {
    fun onBranchMemberSuccess(bean: BranchMemberListBean)
    fun onBranchMemberFaile(message: String)
}
