package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

/**
 * convert binds nothing, so each row shows item_lorlevex_index_dxjy as inflated.
 */
class LorlevexIndexDxjyjdAdapter() :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_lorlevex_index_dxjy) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
