/*
 * Adapter over a fixed list of strings supplied at construction, with each row inflated from
 * item_hszg.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class HszgAdapter (data:List<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hszg,data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        TODO("Not yet implemented")
    }

}
