/*
 * Declares callbacks for the SWGK list, passing FEzbSWGKListBean on success or a non-null message
 * on failure or no data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.FEzbSWGKListBean
import com.pelvivel.libutils.libmvp.IView

interface EzbSWGKListView : IView {
    fun onSWGKListSuccess(bean: FEzbSWGKListBean)
    fun onSWGKListFail(message: String)
    fun onSWGKListNoData(message: String)
}
