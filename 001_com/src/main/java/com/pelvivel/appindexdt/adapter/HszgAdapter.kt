/*
 * Backs a list of strings passed in at construction and inflates item_hszg for each row through
 * BaseQuickAdapter.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class HszgAdapter(data: List<String>) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_hszg, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        TODO("Not yet implemented")
    }
}
