/*
 * Delivers a non-null DktVideoBean on success. Otherwise it passes a nullable message for an empty
 * or failed load.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DktVideoBean
import com.pelvivel.libutils.libmvp.IView

interface DktVidoView : IView {
    fun onDktVidoSuccess(bean: DktVideoBean)

    fun onDktVidoNodata(msg: String?)

    fun onDktVidoFail(errorMsg: String?)
}
