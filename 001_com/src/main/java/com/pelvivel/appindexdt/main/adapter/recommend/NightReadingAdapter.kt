/*
 * Binds list-data beans to night-reading rows of title, plus origin and time joined by a space.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.DtPartyBean

class NightReadingAdapter : BaseQuickAdapter<DtPartyBean.ListDataBean, BaseViewHolder>(R.layout.item_tj_night_reading) {
    override fun convert(helper: BaseViewHolder, item: DtPartyBean.ListDataBean) {
        val line = helper.getView<View>(R.id.line)

        // The string template turns a null title into the text "null" rather than an empty view.
        helper.setText(R.id.tv_title, "${item.title}")
                .setText(R.id.tv_date, item.origin + " " + item.date_time)
        // The divider is hidden only on the last row, at position mData.size minus 1.
        line.visibility = if (helper.layoutPosition < mData.size - 1) View.VISIBLE else View.GONE
    }
}
