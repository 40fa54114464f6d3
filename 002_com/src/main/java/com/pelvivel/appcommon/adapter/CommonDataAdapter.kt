/*
 * Binds each JSON list element to a row by handing it, as a JsonObject, to the supplied
 * OnItemConvert callback.
 */
package com.pelvivel.appcommon.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonElement

class CommonDataAdapter(val list: List<JsonElement>, val resLayout: Int, val listener: OnItemConvert) : BaseQuickAdapter<JsonElement, BaseViewHolder>(resLayout, list) {
    override fun convert(helper: BaseViewHolder, item: JsonElement) {
        // Gson's asJsonObject throws if an element is not an object.
        var data = item.asJsonObject
        listener.onItemConvert(data, helper)
    }

}
