/*
 * Inflates item_lorlevex_index_dxjy for each string. convert binds nothing, so every row shows the
 * layout unchanged.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class LorlevexIndexDxjyjdAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lorlevex_index_dxjy) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
