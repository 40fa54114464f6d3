/*
 * Declares the three outcomes of loading a branch dictionary: a bean, a failure, or no data, with
 * every parameter non-null.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.FEzbBrachDict
import com.pelvivel.libutils.libmvp.IView

interface EzbBrachDictView : IView {
    fun OnEzbBrachDictSuccess(bean: FEzbBrachDict)
    fun OnEzbBrachDictFail(message:String)
    fun OnEzbBrachDictsNodata(message: String)
}
