/*
 * Shows year strings as grid items with single selection. Tapping an item stores its position in
 * selIndex and rebinds every row, so only that row's title is selected. getSelItem then returns
 * that year, or an empty string while selIndex is still -1.
 */
package com.pelvivel.appcommon.pop

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.common.R

class SelYearPopwAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_years) {
    private var selIndex = -1

    override fun convert(holder: BaseViewHolder?, item: String?) {
        holder?.setText(R.id.tv_title, item);

        if (holder?.layoutPosition == selIndex) {
            holder?.getView<TextView>(R.id.tv_title)?.setSelected(true)
        } else {
            holder?.getView<TextView>(R.id.tv_title)?.setSelected(false)
        }
        holder?.getView<TextView>(R.id.tv_title)?.setOnClickListener {
            selIndex = holder.layoutPosition
            notifyDataSetChanged()
        }
    }

    fun getSelItem(): String {
        if (selIndex == -1) {
            return ""
        }
        return getData()[selIndex]
    }
}
