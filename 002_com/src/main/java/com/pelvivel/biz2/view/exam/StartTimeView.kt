/*
 * Declares callbacks for a start time result, which arrives as a plain String rather than as a
 * bean.
 */
package com.pelvivel.biz2.view.exam

import com.pelvivel.libutils.libmvp.IView

interface StartTimeView : IView {
    fun onStartTimeSuccess(bean: String)
    fun onStartTimeFail(msg: String)
    fun onStartTimeNodata(bean: String)
}
