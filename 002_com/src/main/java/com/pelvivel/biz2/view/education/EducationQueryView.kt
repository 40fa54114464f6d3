/*
 * Declares generic callbacks whose success payload type T is fixed by the implementer, with a
 * string message on failure.
 */
package com.pelvivel.biz2.view.education

import com.pelvivel.libutils.libmvp.IView

interface EducationQueryView<T> : IView {
    fun OnSuccess(data: T)
    fun onFail(message: String)
}
