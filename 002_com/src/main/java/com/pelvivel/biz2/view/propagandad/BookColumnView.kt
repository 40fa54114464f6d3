/*
 * Result callbacks for loading a BookColumnYewu: the bean on success, otherwise a message string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.BookColumnYewu
import com.pelvivel.libutils.libmvp.IView

interface BookColumnView : IView {
    /**
     * 读书月宣传页
     */
    fun onBookColumnSuccess(bean: BookColumnYewu)

    /**
     * Here bean is a String message, not a bean object.
     */
    fun onBookColumnNodata(bean: String)

    fun onBookColumnFail(msg: String)
}
