/*
 * Declares callbacks for a branch member list, with only success and failure and no separate
 * no-data case.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.BranchMemberListBean
import com.pelvivel.libutils.libmvp.IView

interface BrisaNixMemberView : IView {
    fun onBranchMemberSuccess(bean: BranchMemberListBean)
    fun onBranchMemberFaile(msg: String)
}
