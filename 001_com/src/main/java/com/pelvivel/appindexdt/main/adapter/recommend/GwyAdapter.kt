/*
 * Binds each NewsBean to a text row of title, plus origin and time joined by a space.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.master.entity.NewsBean
import com.pelvivel.appindexdt.R

class GwyAdapter : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_tj_gwy) {
    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        val line = helper.getView<View>(R.id.line)

        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.origin + " " + item.date_time)
        // The divider hides only on the final row. For 4 items, layoutPosition 3 is not below 3,
        // so that row's divider is gone.
        line.visibility = if (helper.layoutPosition < mData.size - 1) View.VISIBLE else View.GONE
    }
}
