/*
 * Declares callbacks that pass a raw Gson JsonObject on success, or a non-null message on failure.
 */
package com.pelvivel.biz2.view.common

import com.pelvivel.libutils.libmvp.IView
import com.google.gson.JsonObject

interface CommonDataView : IView {
    fun OnSuccess(data: JsonObject)
    fun onFail(message: String)
}
