/*
 * Fills a headline row with the bean's title, a source-and-date line and an optional cover image.
 * Each part is cleared or hidden when its field is empty or is the literal string "null".
 */
package com.pelvivel.appindexdt.adapter.main.crew

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu

/***
 * 业务数据列表适配器
 */
class NavHeadlineAdapter : BaseQuickAdapter<HomeHeadLinesYeWu.HeadLinesBean, BaseViewHolder>(R.layout.item_dt_hot) {
    override fun convert(holder: BaseViewHolder?, bean: HomeHeadLinesYeWu.HeadLinesBean?) {
        // An empty value and the text "null" both count as missing, and either one sets the title
        // to empty text.
        if (!TextUtils.isEmpty(bean!!.title) && "null" != bean.title) {
            holder!!.setText(R.id.tv_title, bean.title)
        } else {
            holder!!.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(bean.date_time) && "null" != bean.date_time) {
            // Origin appears only alongside a date. For example, origin "X" and date "Y" give "X ·
            // Y".
            holder.setText(R.id.time, bean.origin + " · " + bean.date_time)
        } else {
            holder.setText(R.id.time, "")
        }
        val ivCover: ImageView = holder.getView(R.id.iv_cover)
        // Visibility is set in both branches because rows are reused, so a cover hidden for one
        // item would otherwise stay hidden for the next.
        if (TextUtils.isEmpty(bean.img_url) || "null" == bean.img_url) {
            ivCover.visibility = View.GONE
        } else {
            ivCover.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(holder.itemView.context, bean.img_url, holder.getView(R.id.iv_cover), true, true)
        }
    }
}
