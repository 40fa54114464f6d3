/*
 * Declares the three outcomes of loading branch info: a nullable detail bean, a failure, or no
 * data, with nullable messages.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbDetailBean
import com.pelvivel.libutils.libmvp.IView

interface EzbBranchInfoView : IView {
    fun onBranchInfoSuccess(bean: EzbDetailBean?)
    fun onBranchInfoFail(message: String?)
    fun onBranchInfoNoData(message:String?)
}
