/*
 * Result callbacks for a DduResourcesYewu load: the bean on success, otherwise a message string.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu
import com.pelvivel.libutils.libmvp.IView

interface DduResourcesView : IView {
    fun onDduResourcesSuccess(bean: DduResourcesYewu)

    /**
     * The parameter named bean holds a String message.
     */
    fun onDduResourcesNodata(bean: String)

    fun onDduResourcesFail(msg: String)
}
