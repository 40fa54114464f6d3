/*
 * Declares the three outcomes of loading an honor detail: a bean, a failure, or no data, with
 * every parameter non-null.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.HonorDetailBean
import com.pelvivel.libutils.libmvp.IView

interface EZBHonorDetailView:IView {
    fun OnHonorDetailSuccess(bean: HonorDetailBean)
    fun OnHonorDetailFail(message:String)
    fun OnHonorDetailNoData(message:String)
}
