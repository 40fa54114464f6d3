/*
 * Declares the three outcomes of loading a branch event dictionary, where the bean and both
 * messages may be null.
 */
package com.pelvivel.biz2.view.ezb

import com.pelvivel.biz2.bean.ezb.EzbBrachEventDict
import com.pelvivel.libutils.libmvp.IView

interface EzbBrachEventDictView : IView {
    fun OnBrachEventDictSuccess(bean: EzbBrachEventDict?)
    fun OnBrachEventDictFail(message: String?)
    fun OnBrachEventDictNoData(message:String?)
}
