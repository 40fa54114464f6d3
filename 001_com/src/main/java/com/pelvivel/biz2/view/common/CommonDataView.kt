/*
 * Declares a view that takes raw JSON data on success, or a non-null failure message.
 */
package com.pelvivel.biz2.view.common

import com.pelvivel.libutils.libmvp.IView
import com.google.gson.JsonObject

interface CommonDataView: IView {
    fun OnSuccess(data: JsonObject)
    fun onFail(message: String)
}
