/*
 * Binds each ResultBean to a checkbox that shows its name and checked flag. It registers the
 * checkbox as a child click, so the popup's item-child listener handles selection.
 */
package com.pelvivel.appezhibu.widget

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.ResultBean
import com.pelvivel.ezhibu.R

class ZBShareTypeAdapter : BaseQuickAdapter<ResultBean, BaseViewHolder>(
    R.layout.item_zb_share_type
) {
    override fun convert(helper: BaseViewHolder, item: ResultBean) {
        val checkBox = helper.getView<CheckBox>(R.id.check)
        checkBox.text = item.name
        checkBox.isChecked = item.checked
        helper.addOnClickListener(R.id.check)
    }
}
