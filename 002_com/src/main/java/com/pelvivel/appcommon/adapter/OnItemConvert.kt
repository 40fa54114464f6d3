/*
 * Callback that fills one row's views from its JSON object.
 */
package com.pelvivel.appcommon.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject

interface OnItemConvert {
    fun onItemConvert(t: JsonObject, helper: BaseViewHolder)
}
