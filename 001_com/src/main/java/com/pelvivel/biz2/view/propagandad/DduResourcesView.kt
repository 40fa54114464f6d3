/*
 * Delivers a non-null DduResourcesYewu on success. Otherwise it passes a nullable empty or failure
 * message.
 */
package com.pelvivel.biz2.view.propagandad

import com.pelvivel.biz2.bean.propaganda.DduResourcesYewu
import com.pelvivel.libutils.libmvp.IView

interface DduResourcesView : IView {
    fun onDduResourcesSuccess(bookYewuN: DduResourcesYewu)

    fun onDduResourcesNodata(msg: String?)

    fun onDduResourcesFail(errorMsg: String?)
}
