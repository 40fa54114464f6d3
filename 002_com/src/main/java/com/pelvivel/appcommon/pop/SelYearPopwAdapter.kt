/*
 * Keeps a list of year strings where tapping one marks it as the only selected item, and reports
 * that year back to the owning popup.
 */
package com.pelvivel.appcommon.pop

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.common.R

class SelYearPopwAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_years) {

    // 选取的下标（默认-1）
    private var selIndex = -1

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_title, item)

        val isSel = helper?.layoutPosition == selIndex
        if (isSel) {
            helper?.getView<TextView>(R.id.tv_title)?.isSelected =true
        }else {
            helper?.getView<TextView>(R.id.tv_title)?.isSelected =false
        }

        // Tapping stores this row's position and rebinds every row, so the previous pick loses
        // isSelected and only the tapped one keeps it.
        helper?.getView<TextView>(R.id.tv_title)?.setOnClickListener {
            selIndex = helper.layoutPosition
            notifyDataSetChanged()
        }
    }

    fun getSelItem(): String {
        // Returns an empty string while nothing has been tapped, so callers must treat empty as no
        // choice.
        return if (selIndex == -1) ""
        else data.get(selIndex)
    }
}
