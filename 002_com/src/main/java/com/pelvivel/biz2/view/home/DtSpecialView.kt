/*
 * Declares callbacks for special items; success receives the List of DtSpecialYeWu.SpecialBean
 * directly instead of a wrapper bean.
 */
package com.pelvivel.biz2.view.home

import com.pelvivel.biz2.bean.home.DtSpecialYeWu
import com.pelvivel.libutils.libmvp.IView

interface DtSpecialView : IView {
    fun onSpecialSuccess(bean: List<DtSpecialYeWu.SpecialBean>)
    fun onSpecialFail(msg: String?)
    fun onSpecialNodata(bean: String?)

}
