/*
 * Binds Gson JSON elements to a quick-adapter list and hands the drawing of each row to a
 * listener.
 */
package com.pelvivel.appcommon.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonElement

class CommonDataAdapter(
    val list: List<JsonElement>,
    val resLayout: Int,
    val listener: OnItemConvert)
    :
    BaseQuickAdapter<JsonElement, BaseViewHolder>(resLayout,list){

    override fun convert(helper: BaseViewHolder, item: JsonElement) {
        // asJsonObject throws if an element is not a JSON object.
        listener.onItemConvert(item.asJsonObject,helper)
    }
}
