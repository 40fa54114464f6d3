package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

/**
 * convert binds nothing, so each row shows item_lorlevex_index_special as inflated.
 */
class LorlevexIndexSpecialAdapter() :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_lorlevex_index_special) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
