/*
 * Declares callbacks for headlines: success gets a non-null HomeHeadLinesYeWu, while the fail and
 * no-data strings may be null.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtHeadlinesView : IView {
    fun onHeadlinesSuccess(bean: HomeHeadLinesYeWu)
    fun onHeadlinesFail(msg: String?)
    fun onHeadlinesNodata(bean: String?)

}
