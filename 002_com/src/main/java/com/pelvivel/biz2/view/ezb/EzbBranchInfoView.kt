/*
 * Declares callbacks for branch information, passing EzbDetailBean on success or a non-null string
 * on failure or no data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbDetailBean
import com.pelvivel.libutils.libmvp.IView

interface EzbBranchInfoView : IView {
    fun onBranchInfoSuccess(bean: EzbDetailBean)
    fun onBranchInfoFail(msg: String)
    fun onBranchInfoNoData(msg: String)
}
