/*
 * Declares the three outcomes of loading a Dktdetail: a non-null bean, or a nullable failure or
 * no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.DktdetailYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtDktdetailView : IView {
    fun onDktdetailSuccess(bean: DktdetailYeWu)
    fun onDktdetailFail(message: String?)
    fun onDktdetailNodata(message: String?)
}
