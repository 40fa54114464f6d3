/*
 * Result callbacks for an OpenClassYewu load: the bean on success, otherwise a message string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.OpenClassYewu
import com.pelvivel.libutils.libmvp.IView

interface OpenClassView : IView {

    fun onOpenClassSuccess(bean: OpenClassYewu)

    /**
     * The parameter named bean holds a String message.
     */
    fun onOpenClassNodata(bean: String)

    fun onOpenClassFail(msg: String)

}
