/*
 * Declares a view, generic over T, that receives data of type T or a failure message.
 */
package com.pelvivel.biz2.view.education

import com.pelvivel.libutils.libmvp.IView

interface EducationQueryView<T>: IView {
    fun OnSuccess(data: T)
    fun onFail(message: String)
}
