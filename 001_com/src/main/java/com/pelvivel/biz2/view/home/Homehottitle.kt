/*
 * Declares the three outcomes of loading a hot title: a non-null bean, or a nullable failure or
 * no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.HotTitlebean
import com.pelvivel.libutils.libmvp.IView

interface Homehottitle :IView{
    fun onhottitleSuccess(bean: HotTitlebean)
    fun onhottitleFail(message: String?)
    fun onhottitleNodata(message: String?)
}
