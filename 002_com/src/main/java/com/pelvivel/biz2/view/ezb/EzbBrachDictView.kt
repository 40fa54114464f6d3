/*
 * Declares callbacks for a branch dictionary result, passing FEzbBrachDict on success or a string
 * on failure or no data.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.libutils.libmvp.IView

interface EzbBrachDictView : IView {
    fun OnEzbBrachDictSuccess(bean: FEzbBrachDict)
    fun OnEzbBrachDictFail(msg: String)
    fun OnEzbBrachDictsNodata(bean: String)
}
