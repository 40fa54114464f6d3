/*
 * Declares the three outcomes of fetching a start time: a nullable time string, a failure, or no
 * data.
 */
package com.pelvivel.biz2.view.exam

import com.pelvivel.libutils.libmvp.IView

interface StartTimeView : IView {
    fun onStartTimeSuccess(time: String?)

    fun onStartTimeFail(message: String?)

    fun onStartTimeNodata(message: String?)
}
