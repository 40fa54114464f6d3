/*
 * Declares the three outcomes of loading specials: a non-null list of SpecialBean items, or a
 * nullable failure or no-data message.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.DtSpecialYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtSpecialView:IView {
    fun onSpecialSuccess(list: List<DtSpecialYeWu.SpecialBean>)
    fun onSpecialFail(message: String?)
    fun onSpecialNodata(message: String?)
}
