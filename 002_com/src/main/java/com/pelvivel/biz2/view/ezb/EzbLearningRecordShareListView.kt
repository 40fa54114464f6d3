/*
 * Declares callbacks for a learning record share list, passing EzbLearningRecordShareListBean on
 * success or a non-null message through the fail or no-data callback.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareListBean
import com.pelvivel.libutils.libmvp.IView

interface EzbLearningRecordShareListView : IView {
    fun onLearningRecordShareListSuccess(bean: EzbLearningRecordShareListBean)
    fun onLearningRecordShareListFail(message: String)
    fun onLearningRecordShareNoData(message: String)
}
