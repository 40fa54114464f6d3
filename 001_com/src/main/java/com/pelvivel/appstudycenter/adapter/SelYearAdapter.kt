/*
 * A single-choice list of year strings. A tap stores the row's position in selIndex and rebinds
 * every row, so only that row's title is marked selected. getSelItem returns the chosen year, or
 * an empty string while nothing is chosen.
 */
package com.pelvivel.appstudycenter.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appstudycenter.R

class SelYearAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_year) {

    /**
     * -1 means no selection; any other value is an index into data.
     */
    private var selIndex = -1
    fun getSelItem(): String {
        return if (selIndex == -1) "" else data[selIndex]
    }
    override fun convert(helper: BaseViewHolder?, year: String?) {
        helper?.setText(R.id.tv_title, year)
        if (helper != null && helper.layoutPosition == selIndex) {
            helper.getView<TextView>(R.id.tv_title).isSelected = true
        } else {
            helper?.getView<TextView>(R.id.tv_title)?.isSelected = false
        }
        if (helper != null) {
            helper.getView<TextView>(R.id.tv_title)?.setOnClickListener {
                // layoutPosition is read at tap time, not bind time, so it stays correct after
                // rows move.
                selIndex = helper.layoutPosition
                notifyDataSetChanged()
            }
        }
    }

}
