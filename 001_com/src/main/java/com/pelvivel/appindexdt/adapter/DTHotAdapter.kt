/*
 * Binds hot-list entries to item_dt_hot rows. It fills the title and the source/time line, and
 * shows a cover image only when the entry has an image URL.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class DTHotAdapter : BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.item_dt_hot) {
    override fun convert(helper: BaseViewHolder, bean: HotListBean.ListDataBean) {
        // Both an empty value and the literal text "null" count as absent. The view is then set to
        // empty text rather than left alone, so a recycled row never keeps the previous entry's
        // title.
        if (!TextUtils.isEmpty(bean.title) && "null" != bean.title) {
            helper.setText(R.id.tv_title, bean.title)
        } else {
            helper.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(bean.date_time) && "null" != bean.date_time) {
            // Origin and date are joined with three spaces, so origin A and date B give "A   B".
            // The whole line is blank when date_time is absent, whatever origin holds.
            helper.setText(R.id.time, bean.origin + "   " + bean.date_time)
        } else {
            helper.setText(R.id.time, "")
        }

        var coverView = helper.getView<ImageView>(R.id.iv_cover)
        if (!TextUtils.isEmpty(bean.img_url) && "null" != bean.img_url) {
            coverView.setVisibility(View.VISIBLE)
            GlideUtils.loadSmallImage(helper.itemView.context, bean.img_url, helper.getView(R.id.iv_cover), true, true)
        } else {
            coverView.setVisibility(View.GONE)
        }
    }

}
