/*
 * Binds each ResultBean to a checkbox row that shows the item's name and checked flag. The rows
 * themselves do no selection logic.
 */
package com.pelvivel.appezhibu.widget

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.ResultBean
import com.pelvivel.ezhibu.R

class ZBShareTypeAdapter :
    BaseQuickAdapter<ResultBean, BaseViewHolder>(R.layout.item_zb_share_type) {
    override fun convert(helper: BaseViewHolder, item: ResultBean) {
        val checkbox = helper.getView<CheckBox>(R.id.check)
        checkbox.text = item.name
        checkbox.isChecked = item.checked
        // Sends checkbox taps to the item-child listener, and the model refresh then sets each
        // box's state.
        helper.addOnClickListener(R.id.check)
    }
}
