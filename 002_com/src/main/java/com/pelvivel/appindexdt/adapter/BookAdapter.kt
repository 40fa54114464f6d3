/*
 * Declares a list adapter over String items with item_wonderful_book rows; convert binds nothing,
 * so rows show the layout as inflated.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class BookAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wonderful_book) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
