/*
 * Declares callbacks for an honor detail request: a HonorDetailBean on success, or a message
 * through the fail or no-data callback.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.HonorDetailBean
import com.pelvivel.libutils.libmvp.IView

interface EZBHonorDetailView : IView {
    fun OnHonorDetailSuccess(bean: HonorDetailBean)
    fun OnHonorDetailFail(message: String)
    fun OnHonorDetailNoData(message: String)
}
