/*
 * Binds each DwlmBean to a text-only row, writing its name and description through chained setText
 * calls. No image is loaded for these rows.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.dthome.DwlmBean

class DwlmAdapter : BaseQuickAdapter<DwlmBean, BaseViewHolder>(R.layout.item_tj_dwlm) {
    override fun convert(helper: BaseViewHolder, item: DwlmBean) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_desc, item.desc)

    }
}
