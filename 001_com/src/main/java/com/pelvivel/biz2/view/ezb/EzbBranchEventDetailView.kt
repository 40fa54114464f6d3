/*
 * Declares the three outcomes of loading a branch event detail: a nullable bean, a failure, or no
 * data, with nullable messages.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.libutils.libmvp.IView

interface EzbBranchEventDetailView : IView {
    fun onBranchEventDetailSuccess(bean: EzbBranchEventDetail?)
    fun onBranchEventDetailFail(message: String?)
    fun onBranchEventDetailNoData(message:String?)
}
