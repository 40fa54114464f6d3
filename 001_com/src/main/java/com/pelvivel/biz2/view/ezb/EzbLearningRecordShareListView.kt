/*
 * Declares the three outcomes of loading a learning record share list: a non-null bean, a failure,
 * or no data, with non-null messages.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbLearningRecordShareListBean
import com.pelvivel.libutils.libmvp.IView

interface EzbLearningRecordShareListView:IView {
    fun onLearningRecordShareListSuccess(bean: EzbLearningRecordShareListBean)
    fun onLearningRecordShareListFail(message:String)
    fun onLearningRecordShareNoData(message:String)
}
