/*
 * Declares callbacks for committing share content, passing EzbCommintShareContentBean on success
 * or a non-null message on failure or no data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbCommintShareContentBean
import com.pelvivel.libutils.libmvp.IView

interface EzbCommitShareContentView : IView {
    fun onCommintShareContentSuccess(bean: EzbCommintShareContentBean)
    fun onCommintShareContentFail(msg: String)
    fun onCommintShareContentNoData(msg: String)
}
