/*
 * Binds each headline item's title into the fixed item_nav_headline row.
 */
package com.pelvivel.appindexdt.main.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu

class NavHeadlineAdapter() :
	BaseQuickAdapter<HomeHeadLinesYeWu.HeadLinesBean, BaseViewHolder>(R.layout.item_nav_headline) {
	override fun convert(helper: BaseViewHolder, item: HomeHeadLinesYeWu.HeadLinesBean) {
		helper.setText(R.id.tv_name, item.title)
		// TextView marquee text scrolls only while the view is selected, so this keeps it selected
		// for a layout that ellipsizes with a marquee.
		helper.getView<TextView>(R.id.tv_name).isSelected = true
	}

}
