/*
 * Binds HotListBean.ListDataBean items into item_dt_hot rows with a title, a source-and-time line
 * and an optional cover. Each field treats an empty value or the literal text "null" as absent.
 * When a field is absent its view is cleared or hidden, so a recycled row shows nothing from its
 * earlier item.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.ImageView
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class DTHotAdapter : BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_dt_hot) {
    override fun convert(helper: BaseViewHolder?, item: HotListBean.ListDataBean?) {
        // The !! on item and helper throws a NullPointerException if the adapter passes null.
        if (!TextUtils.isEmpty(item!!.title) && "null" != item.title) {
            helper!!.setText(R.id.tv_title, item.title)
        } else {
            helper!!.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(item.date_time) && "null" != item.date_time) {
            // The source appears only when date_time is usable; "Daily" and "10:00" give "Daily
            // 10:00", and a null origin is joined as the text "null".
            helper.setText(R.id.time, item.origin+"   "+item.date_time)
        } else {
            helper.setText(R.id.time, "")
        }
        val ivCover: ImageView = helper.getView(R.id.iv_cover)
        // With no usable URL the cover is set to GONE instead of loading, so the row collapses to
        // text only.
        if (!TextUtils.isEmpty(item.img_url) && "null" != item.img_url) {
            ivCover.visibility = View.VISIBLE
            GlideUtils.loadSmallImage(
                helper.itemView.context,
                item.img_url,
                helper.getView(R.id.iv_cover),
                true,
                true
            )
        } else {
            ivCover.visibility = View.GONE
        }
    }
}
