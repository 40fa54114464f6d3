/*
 * Declares the three outcomes of committing share content: a nullable result bean, a failure, or
 * no data, with nullable messages.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbCommintShareContentBean
import com.pelvivel.libutils.libmvp.IView

interface EzbCommitShareContentView : IView {
    fun onCommintShareContentSuccess(bean: EzbCommintShareContentBean?)
    fun onCommintShareContentFail(message: String?)
    fun onCommintShareContentNoData(message:String?)
}
