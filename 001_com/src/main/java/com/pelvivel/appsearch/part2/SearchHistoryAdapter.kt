/*
 * Binds search-history entries into item_search_history rows, showing each title and showing the
 * view_line divider only at even layout positions (0, 2, 4…).
 */
package com.pelvivel.appsearch.part2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appsearch.R
import com.pelvivel.biz2.bean.search.SearchBean

class SearchHistoryAdapter : BaseQuickAdapter<SearchBean.ListBean, BaseViewHolder>(R.layout.item_search_history) {

    override fun convert(helper: BaseViewHolder, item: SearchBean.ListBean) {
        helper.setText(R.id.tv_name, item.title)
        helper.setVisible(R.id.view_line, helper.layoutPosition % 2 == 0)
    }
}
