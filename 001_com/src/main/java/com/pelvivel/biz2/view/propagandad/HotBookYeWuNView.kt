/*
 * Delivers a non-null HotBookYeWu on success. Otherwise it passes a nullable empty or failure
 * message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.HotBookYeWu
import com.pelvivel.libutils.libmvp.IView

interface HotBookYeWuNView : IView {
    fun onHotBookSuccess(zzsrBirthDayBean: HotBookYeWu)

    fun onHotBookNodata(msg:String?)

    fun onHotBookFail(errorMsg:String?)
}
