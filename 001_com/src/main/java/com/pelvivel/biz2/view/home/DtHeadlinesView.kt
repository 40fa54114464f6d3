/*
 * Declares the three outcomes of loading headlines: a non-null bean, or a nullable failure or
 * no-data message, for the view.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtHeadlinesView:IView {
    fun onHeadlinesSuccess(bean: HomeHeadLinesYeWu)
    fun onHeadlinesFail(message: String?)
    fun onHeadlinesNodata(message: String?)
}
