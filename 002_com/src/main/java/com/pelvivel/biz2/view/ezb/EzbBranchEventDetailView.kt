/*
 * Declares callbacks for a branch event detail request, passing EzbBranchEventDetail on success or
 * a non-null message on failure or no data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.libutils.libmvp.IView

interface EzbBranchEventDetailView : IView {
    fun onBranchEventDetailSuccess(bean: EzbBranchEventDetail)
    fun onBranchEventDetailFail(message: String)
    fun onBranchEventDetailNoData(message: String)
}
