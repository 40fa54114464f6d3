/*
 * Declares a list adapter over plain String items that inflates item_wonderful_book for each row.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class BookAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wonderful_book) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
