/*
 * Declares callbacks for a branch event dictionary, passing EzbBrachEventDict on success or a
 * non-null message through fail or no-data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict
import com.pelvivel.libutils.libmvp.IView

interface EzbBrachEventDictView : IView {
    fun OnBrachEventDictSuccess(bean: EzbBrachEventDict)
    fun OnBrachEventDictFail(message: String)
    fun OnBrachEventDictNoData(message: String)
}
