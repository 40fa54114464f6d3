package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

/**
 * Shares item_lorlevex_index_class with LorlevexIndexClassAdapter and binds nothing from the item.
 */
class LorlevexIndexCourseAdapter() :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_lorlevex_index_class) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
