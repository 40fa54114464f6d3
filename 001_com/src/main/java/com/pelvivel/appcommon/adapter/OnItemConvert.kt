/*
 * Callback that adapters use to fill a row from its JSON object.
 */
package com.pelvivel.appcommon.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject

interface OnItemConvert {
    fun onItemConvert(item: JsonObject,holder: BaseViewHolder)
}
