/*
 * Result callbacks for a DktVideoBean load: the bean on success, otherwise a message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DktVideoBean
import com.pelvivel.libutils.libmvp.IView

interface DktVidoView : IView {

    fun onDktVidoSuccess(bean: DktVideoBean)

    /**
     * Both message parameters are nullable, so implementers must allow null.
     */
    fun onDktVidoNodata(bean: String?)

    fun onDktVidoFail(msg: String?)

}
