/*
 * Delivers a non-null BookColumnYewu on success. Otherwise it passes an empty or failure message,
 * either of which may be null.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.BookColumnYewu
import com.pelvivel.libutils.libmvp.IView

interface BookColumnView : IView {
    fun onBookColumnSuccess(bean: BookColumnYewu)

    fun onBookColumnNodata(msg: String?)

    fun onBookColumnFail(errorMsg: String?)
}
