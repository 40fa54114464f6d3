/*
 * Shows one row per string. convert reads nothing from the string itself and only toggles the
 * divider, which stays visible on every row except the last.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R

class HkeqxAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tj_hkeqx) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val line = helper.getView<View>(R.id.line)
        line.visibility = if (helper.layoutPosition < mData.size - 1) View.VISIBLE else View.GONE
    }
}
