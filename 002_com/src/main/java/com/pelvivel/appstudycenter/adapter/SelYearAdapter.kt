/*
 * Shows a single-choice list of year strings. selIndex stores the clicked position, and convert
 * marks tv_title as selected only on that row. getSelItem returns "" until a row is clicked.
 */
package com.pelvivel.appstudycenter.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appstudycenter.R

class SelYearAdapter:BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_year) {
    //当前选中的第几个item，-1为未选中
    private var selIndex = -1
    fun getSelItem(): String = if (selIndex == -1) "" else data[selIndex]

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_title, item)

        if (helper?.layoutPosition == selIndex) {
            helper?.getView<TextView>(R.id.tv_title)?.isSelected = true
        } else {
            helper?.getView<TextView>(R.id.tv_title)?.isSelected = false
        }
        if (helper != null) {
            helper.getView<TextView>(R.id.tv_title)?.setOnClickListener {
                selIndex = helper.layoutPosition
                // Rebinds every row so that the previous selection is cleared.
                notifyDataSetChanged()
            }
        }
    }
}
